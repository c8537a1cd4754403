/*
 * Keeps twelve languages in parallel arrays indexed 0 to 11: display name, three-character code,
 * enabled flag, glyph table class and a lazily created glyph table. The constructor reads the
 * enabled set from LanguageStore and falls back to the first four languages when nothing is
 * stored, then creates tables for the enabled slots. Character and image lookups go through the
 * current index. nextLanguage cycles that index over enabled slots, and attachTables moves it off
 * a disabled one.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStoreException;

public final class LanguageManager {

    public static String[] languageNames = null;
    public static String[] languageCodes = null;

    /**
     * Slot i is non-null only while enabled[i] is true after attachTables; getImages and the
     * character getters need the current slot to be filled.
     */
    private static GlyphTable[] charTables = null;
    private int currentIndex;
    private static LanguageStore store;
    public static boolean[] enabled = null;
    private static int enabledCount;
    private static SMS_Typer typer;
    /**
     * The order must match languageNames and languageCodes, because attachTables instantiates
     * languageClasses[i] for slot i. A class that fails to load leaves null in its slot.
     */
    private Class[] languageClasses = {
        loadClass("LatinGlyphTable"),  loadClass("CyrillicGlyphTable"),  loadClass("SymbolSet"),
        loadClass("SymbolButtonCharset"),  loadClass("GermanSet"),  loadClass("FrenchSet"),
        loadClass("SpanishSet"),  loadClass("ItalianSet"),  loadClass("BelarusianSet"),
        loadClass("PolishSet"),  loadClass("LatinSet"),  loadClass("CyrillicCharset")
    };

    // Main methods

    public LanguageManager() {
        this.typer = SMS_Typer.getInstance();
        languageNames = new String[12];
        languageCodes = new String[12];
        languageNames[0] = Strings.languageEnglish;
        languageCodes[0] = "EN ";
        languageNames[1] = Strings.languageRussian;
        languageCodes[1] = "RU ";
        languageNames[2] = Strings.languageNumbers;
        languageCodes[2] = "123";
        languageNames[3] = Strings.languageSymbols;
        languageCodes[3] = "Sym";
        languageNames[4] = Strings.languageGerman;
        languageCodes[4] = "DE ";
        languageNames[5] = Strings.languageFrench;
        languageCodes[5] = "FR ";
        languageNames[6] = Strings.languageSpanish;
        languageCodes[6] = "ES ";
        languageNames[7] = Strings.languageItalian;
        languageCodes[7] = "IT ";
        languageNames[8] = Strings.languageBelarusian;
        languageCodes[8] = "BY ";
        languageNames[9] = Strings.languagePolish;
        languageCodes[9] = "PL ";
        languageNames[10] = Strings.languageSwedish;
        languageCodes[10] = "SE ";
        languageNames[11] = Strings.languageUkrainian;
        languageCodes[11] = "UA ";

        charTables = new GlyphTable[12];

        for (int lan = 0; lan < 12; lan++) {
            charTables[lan] = null;
        }

        currentIndex = 0;
        enabled = new boolean[12];

        // Loading selection
        try {
            store = new LanguageStore();
            // loadSelection returns the number of saved records, not the number of matched
            // languages, so only an empty store triggers the defaults here.
            enabledCount = store.loadSelection(enabled);

            if (enabledCount == 0) 
                enableDefaults();
             
        } catch (RecordStoreException rse) {
            System.out.println(rse.getClass().getName() + ": " + rse.getMessage());
            rse.printStackTrace();
            enableDefaults();
        } finally {
            // Runs whether loading succeeded, found nothing or threw, so table creation follows
            // whatever enabled flags the steps above left.
            attachTables();
        }
    }

    /**
     * After logging the error, returns null instead of throwing when the class cannot be found or
     * initialized.
     */
    private static Class loadClass(final String str) {
        Class cl;
        try {
            cl = Class.forName(str);
        } 
        catch (Throwable e) {
            System.out.println(e.getClass().getName() + ": " + e.getMessage());
            e.printStackTrace();
            return null;
        }
        return cl;
    }

    public final void enableDefaults() {
        // Enables slots 0 to 3 (EN, RU, 123 and Sym) and disables the other eight.
        enabledCount = 4;
        int lan = 0;
        for (lan = 0; lan < enabledCount; lan++) {
            enabled[lan] = true;
        }
        for (lan = enabledCount; lan < 12; lan++) {
            enabled[lan] = false;
        }
    }

    public final void attachTables() {
        int lan = 0;

        try {
            for (lan = 0; lan < 12; lan++) {

                if (enabled[lan] == true) {
                    if (charTables[lan] == null) {
                        // Existing tables are kept, so re-attaching after a selection change only
                        // builds the newly enabled languages. If instantiation throws, including
                        // for a null class, the loop stops, later slots stay as they were, and the
                        // index reported is the failing slot.
                        charTables[lan] = (GlyphTable) languageClasses[lan].newInstance();
                    }
                } else {
                    charTables[lan] = null;
                }
            }
        }
        catch (Exception e) {
            typer.showInfo("Couldn't Attach Lan = " + lan);
        }
        // If the current language was disabled, the index moves to the lowest enabled slot.
        if (enabled[currentIndex] == false) {
            int start = 0;
            for (start = 0; start < 12; start++) {
                if (enabled[start] == true) {
                    break;
                }
            }
            selectIfEnabled(start);

        }
    }

    public final LanguageStore getStore() {
        return store;
    }

    public final Image[] getImages() {
        return charTables[currentIndex].getGlyphs();
    }

    public final char getUpperChar(final int index) {
        return charTables[currentIndex].upperCharAt(index);
    }

    public final char getLowerChar(final int index) {
        return charTables[currentIndex].lowerCharAt(index);
    }

    public final String getCode() {
        return languageCodes[currentIndex];
    }

    private void selectIfEnabled(final int index) {
        if (enabled[index] == true) {
            currentIndex = index;
        }
    }

    /**
     * Advances to the next enabled index after the current one and wraps to the start. For
     * example, with slots 0 to 3 enabled and current 3, the first loop finds nothing and the
     * second picks 0. If no other slot is enabled, the index stays where it is; the new index is
     * returned.
     */
    public final int nextLanguage() {

        int start;
        boolean check = false;

        for (start = currentIndex + 1; start < 12; start++) {
            if (enabled[start] == true) {
                currentIndex = start;
                check = true;
                break;
            }
        }

        if (check == false) {
            for (start = 0; start < currentIndex; start++) {
                if (enabled[start] == true) {
                    currentIndex = start;
                    break;
                }
            }
        }
        return currentIndex;
    }
}
