// Texts of the menus and screens. The English text is the key: LocalizedStrings gives it back
// where no resource file holds it, and strings_be.txt, strings_ru.txt hold the translations.
public final class Strings {

    /**
     * Static, so each constructor call replaces the texts that every screen reads; they stay null
     * until a Strings has been built.
     */
    public static String exitLabel, openLabel, okLabel, deleteLabel, sendLabel, clearLabel, undoLabel, helpLabel,
            aboutLabel, selectLabel, translitLabel, recipientLabel, saveLabel, inputLanguagesTitle, errorTitle;
    /**
     * menuItems keeps the main menu's order, from "Write message" at 0 to "Recipient" at 5.
     */
    public static String[] menuItems, languageItems;

    /**
     * Twelve language names, joined into languageItems in the order declared here.
     */
    public static String languageEnglish, languageRussian, languageNumbers, languageSymbols,
            languageGerman, languageFrench, languageSpanish, languageItalian,
            languageBelarusian, languagePolish, languageSwedish, languageUkrainian;

    public static String recipientTitle, recipientPrompt, keyLayoutTitle, spaceLabel;

    public static String helpTitle, helpLetterKeys, helpKey5, helpKeyStar, helpKey0, helpKeyHash,
            helpExtraKey1, helpExtraAction1, helpExtraKey2, helpExtraAction2;

    public static String statisticsTitle, statisticsHeader, charsCountLabel, keyStrokesLabel, ratioLabel;

    public static String settingsTitle, menuLanguageLabel, spaceButtonLabel;

    // Texts in the phone's language
    public Strings() {
        this("strings");
    }

    // Texts from the resource file named, or from the one for the phone's locale where file is "strings"
    public Strings(final String file) {
        // Each field is looked up by its English text, so changing a key here needs the same
        // change in each resource file.
        LocalizedStrings res = new LocalizedStrings(null, file, "txt");

        exitLabel = res.translate("Exit");
        openLabel = res.translate("Open");
        okLabel = res.translate("OK");
        deleteLabel = res.translate("Delete");
        sendLabel = res.translate("Send");
        clearLabel = res.translate("Clear");
        undoLabel = res.translate("Undo");
        helpLabel = res.translate("Help");
        aboutLabel = res.translate("About");
        selectLabel = res.translate("Select");
        translitLabel = res.translate("Translit");
        recipientLabel = res.translate("Recipient");
        saveLabel = res.translate("Save");
        inputLanguagesTitle = res.translate("Input languages");
        errorTitle = res.translate("Error");

        // A new array on each construction; anything still holding the previous array keeps the
        // old texts.
        menuItems = new String[] {res.translate("Write message"), res.translate("Languages"), res.translate("Settings"),
            res.translate("Help"), res.translate("Statistics"), res.translate("Recipient")};

        languageEnglish = res.translate("English");
        languageRussian = res.translate("Russian");
        languageNumbers = res.translate("Numbers");
        languageSymbols = res.translate("Symbols");
        languageGerman = res.translate("German");
        languageFrench = res.translate("French");
        languageSpanish = res.translate("Spanish");
        languageItalian = res.translate("Italian");
        languageBelarusian = res.translate("Belarusian");
        languagePolish = res.translate("Polish");
        languageSwedish = res.translate("Swedish");
        languageUkrainian = res.translate("Ukrainian");
        // Built from the twelve fields just set, so its entries match them one for one.
        languageItems = new String[] {languageEnglish, languageRussian, languageNumbers, languageSymbols,
            languageGerman, languageFrench, languageSpanish, languageItalian,
            languageBelarusian, languagePolish, languageSwedish, languageUkrainian};

        // Same key as recipientLabel and the last menu item, so one translation serves all three.
        recipientTitle = res.translate("Recipient");
        recipientPrompt = res.translate("Enter the phone number.");
        keyLayoutTitle = res.translate("Space button");
        spaceLabel = res.translate("space");

        // "Help" is also the key of helpLabel and of a menu item.
        helpTitle = res.translate("Help");
        helpLetterKeys = res.translate("letters of the first ring");
        // Whole sentences act as keys here, so the resource files must hold them word for word.
        helpKey5 = res.translate("second ring, 5 5 the third ring, where two keys pick a letter");
        helpKeyStar = res.translate("next input language");
        helpKey0 = res.translate("space or ABC/abc, as set in Settings");
        helpKeyHash = res.translate("ABC/abc or space, as set in Settings");
        helpExtraKey1 = res.translate("Long press");
        helpExtraAction1 = res.translate("the key's digit");
        helpExtraKey2 = res.translate("Up/Down");
        helpExtraAction2 = res.translate("scroll the text");

        statisticsTitle = res.translate("Statistics");
        statisticsHeader = res.translate("Last message");
        // A space is appended after translation, so a count can follow at once, as in "Characters:
        // 4"; ratioLabel gets none here.
        charsCountLabel = res.translate("Characters:") + " ";
        keyStrokesLabel = res.translate("Key strokes:") + " ";
        ratioLabel = res.translate("Key strokes per character:");

        settingsTitle = res.translate("Settings");
        menuLanguageLabel = res.translate("Menu Language");
        // Shares its key with keyLayoutTitle.
        spaceButtonLabel = res.translate("Space button");
    }
}
