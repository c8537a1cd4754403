public final class CaseState {

    
    private static int cursorX,
            cursorY;
    private static boolean upperCase;

    private static String upperLabel = "ABC",
            lowerLabel = "abc";

    public CaseState() {
        cursorX = 0;
        cursorY = 0;
        upperCase = true;
    }

    public final void setCursor(final int horizontal, final int vertical) {
        cursorX = horizontal;
        cursorY = vertical;
    }

    public final int getCursorX() {
        return cursorX;
    }

    public final int getCursorY() {
        return cursorY;
    }

    public final boolean isUpperCase() {
        return upperCase;
    }

    public final void setUpperCase(final boolean upper) {
        upperCase = upper;
    }

    public final String getLabel() {
        if (upperCase) 
            return upperLabel;
         else 
            return lowerLabel;
    }
}
