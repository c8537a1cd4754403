/**
 * Holds a keystroke count, a character count and the upper/lower case flag in static fields, so
 * every instance shares one state. Constructing an instance resets both counts to zero and the
 * case to upper, and getCaseLabel returns "ABC" or "abc" to match the flag.
 */
public final class CaseState {

    
    private static int keyStrokes,
            charCount;
    private static boolean upperCase;

    private static String upperLabel = "ABC",
            lowerLabel = "abc";

    public CaseState() {
        keyStrokes = 0;
        charCount = 0;
        upperCase = true;
    }

    public final void setStatistics(final int strokes, final int chars) {
        keyStrokes = strokes;
        charCount = chars;
    }

    public final int getKeyStrokes() {
        return keyStrokes;
    }

    public final int getCharCount() {
        return charCount;
    }

    public final boolean isUpperCase() {
        return upperCase;
    }

    public final void setUpperCase(final boolean upper) {
        upperCase = upper;
    }

    public final String getCaseLabel() {
        if (upperCase) 
            return upperLabel;
         else 
            return lowerLabel;
    }
}
