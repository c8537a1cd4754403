/*
 * Builds the Latin layout of a 36-slot character table in which index i gives an uppercase char, a
 * lowercase char and a glyph image. The constructor fills all three static arrays, taking letter
 * glyphs from SMS_Typer.latinFont, punctuation from SMS_Typer.numericFont and one apostrophe image
 * from SMS_Typer.imageLoader. The accessors then read the arrays by index. Because the arrays are
 * static, each new instance overwrites the data every instance reads.
 */
import javax.microedition.lcdui.Image;

public final class LatinGlyphTable extends GlyphTable {

    private static char[] upperChars = new char[36];
    private static char[] lowerChars = new char[36];

    private static Image[] glyphs = null;
    private static Image[] letterImages = new Image[26];
    private static Image[] symbolImages = new Image[12];

    public LatinGlyphTable() {
        letterImages = SMS_Typer.latinFont.getImages();
        symbolImages = SMS_Typer.numericFont.getImages();

        // A fresh 36-entry array is made on every construction, so if the check below fails the
        // table has its chars but every glyph is null.
        glyphs = new Image[36];
        // Glyphs are only mapped when both image sets have loaded
        if (SMS_Typer.latinFont.loaded && SMS_Typer.numericFont.loaded) {
            // Letter slots take letterImages at the letter's alphabetical offset: slot 1 is 'R',
            // and 'R' - 'A' = 17 gives letterImages[17].
            glyphs[0] = letterImages[0];
            glyphs[1] = letterImages[17];
            glyphs[2] = letterImages[14];
            glyphs[3] = letterImages[13];
            glyphs[4] = letterImages[4];
            glyphs[5] = letterImages[19];
            glyphs[6] = letterImages[8];
            glyphs[7] = letterImages[18];
            glyphs[8] = letterImages[3];
            glyphs[9] = letterImages[5];
            glyphs[10] = letterImages[7];
            glyphs[11] = letterImages[20];
            glyphs[12] = letterImages[11];
            glyphs[13] = letterImages[12];
            glyphs[14] = letterImages[6];
            glyphs[15] = letterImages[2];
            glyphs[16] = letterImages[25];
            // Slot 17, the apostrophe, is the only glyph not taken from the two arrays; it is
            // requested on its own for U+2019 with SMS_Typer.largeGlyphs.
            glyphs[17] = SMS_Typer.imageLoader.imageFor('\u2019', null, null, SMS_Typer.largeGlyphs);
            glyphs[18] = letterImages[16];
            glyphs[19] = letterImages[22];
            glyphs[20] = symbolImages[3];
            glyphs[21] = letterImages[24];
            glyphs[22] = symbolImages[4];
            glyphs[23] = letterImages[9];
            glyphs[24] = letterImages[15];
            glyphs[25] = symbolImages[5];
            glyphs[26] = letterImages[10];
            glyphs[27] = symbolImages[6];
            glyphs[28] = letterImages[1];
            // Punctuation comes from symbolImages; slots 29, 30 and 33 share these entries with
            // CyrillicGlyphTable.
            glyphs[29] = symbolImages[7];
            glyphs[30] = symbolImages[8];
            glyphs[31] = letterImages[21];
            glyphs[32] = symbolImages[11];
            glyphs[33] = symbolImages[2];
            glyphs[34] = letterImages[23];
            glyphs[35] = symbolImages[10];
        }

        // The chars are set even when the glyphs were skipped above; the order follows the slots,
        // not the alphabet, so slots 0..7 hold A R O N E T I S.
        upperChars[0] = 'A';
        upperChars[1] = 'R';
        upperChars[2] = 'O';
        upperChars[3] = 'N';
        upperChars[4] = 'E';
        upperChars[5] = 'T';
        upperChars[6] = 'I';
        upperChars[7] = 'S';
        upperChars[8] = 'D';
        upperChars[9] = 'F';
        upperChars[10] = 'H';
        upperChars[11] = 'U';
        upperChars[12] = 'L';
        upperChars[13] = 'M';
        upperChars[14] = 'G';
        upperChars[15] = 'C';
        upperChars[16] = 'Z';
        upperChars[17] = '\'';
        upperChars[18] = 'Q';
        upperChars[19] = 'W';
        upperChars[20] = '(';
        upperChars[21] = 'Y';
        upperChars[22] = ')';
        upperChars[23] = 'J';
        upperChars[24] = 'P';
        upperChars[25] = ':';
        upperChars[26] = 'K';
        upperChars[27] = ';';
        upperChars[28] = 'B';
        upperChars[29] = '.';
        upperChars[30] = ',';
        upperChars[31] = 'V';
        upperChars[32] = '!';
        upperChars[33] = '?';
        upperChars[34] = 'X';
        upperChars[35] = '/';

        // Letters differ from upperChars only in case; the ten punctuation slots hold the same
        // char in both arrays.
        lowerChars[0] = 'a';
        lowerChars[1] = 'r';
        lowerChars[2] = 'o';
        lowerChars[3] = 'n';
        lowerChars[4] = 'e';
        lowerChars[5] = 't';
        lowerChars[6] = 'i';
        lowerChars[7] = 's';
        lowerChars[8] = 'd';
        lowerChars[9] = 'f';
        lowerChars[10] = 'h';
        lowerChars[11] = 'u';
        lowerChars[12] = 'l';
        lowerChars[13] = 'm';
        lowerChars[14] = 'g';
        lowerChars[15] = 'c';
        lowerChars[16] = 'z';
        lowerChars[17] = '\'';
        lowerChars[18] = 'q';
        lowerChars[19] = 'w';
        lowerChars[20] = '(';
        lowerChars[21] = 'y';
        lowerChars[22] = ')';
        lowerChars[23] = 'j';
        lowerChars[24] = 'p';
        lowerChars[25] = ':';
        lowerChars[26] = 'k';
        lowerChars[27] = ';';
        lowerChars[28] = 'b';
        lowerChars[29] = '.';
        lowerChars[30] = ',';
        lowerChars[31] = 'v';
        lowerChars[32] = '!';
        lowerChars[33] = '?';
        lowerChars[34] = 'x';
        lowerChars[35] = '/';
    }

    /**
     * Index must be 0..35, or ArrayIndexOutOfBoundsException is thrown; before any construction
     * the entry is the char zero.
     */
    public final char upperCharAt(int index) {
        return upperChars[index];
    }

    public final char lowerCharAt(int index) {
        return lowerChars[index];
    }

    /**
     * Returns the static array itself, which is null before the first construction.
     */
    public final Image[] getGlyphs() {
        return glyphs;
    }
}
