/*
 * Builds the Cyrillic layout of a 36-slot character table, where index i gives an uppercase char,
 * a lowercase char and one glyph image, so all three arrays are read with the same index. The
 * constructor fills all three static arrays from the Latin, numeric and Cyrillic image sets held
 * by SMS_Typer, and the accessors only read them afterwards. Because the arrays are static, each
 * new instance overwrites the data that every instance reads.
 */
import javax.microedition.lcdui.Image;

public final class CyrillicGlyphTable extends GlyphTable {
    
    /**
     * Indexed in step with lowerChars and glyphs; until the constructor runs every entry is the
     * char zero.
     */
    private static char[] upperChars = new char[36];
    private static char[] lowerChars = new char[36];

    /**
     * Stays null until the first instance is built, so getGlyphs returns null before then.
     */
    private static Image[] glyphs = null;
    private static Image[] letterImages = new Image[26];
    private static Image[] symbolImages = new Image[12];
    private static Image[] cyrillicImages = new Image[22];    

    public CyrillicGlyphTable() {
        // The arrays of size 26, 12 and 22 from the field initializers are dropped here in favour
        // of whatever the three image sets return.
        letterImages = SMS_Typer.latinFont.getImages();
        symbolImages = SMS_Typer.numericFont.getImages();
        cyrillicImages = SMS_Typer.cyrillicSet.getImages();

        // Glyph for each character index; letters shaped like Latin ones reuse the Latin images
        glyphs = new Image[36];
        // Slot 1 holds U+0420 and takes letterImages[15], the entry LatinGlyphTable uses for 'P'
        // at its slot 24; across the 36 slots each of the 22 cyrillicImages entries is used once,
        // 11 slots reuse letterImages and 3 use symbolImages.
        glyphs[0] = letterImages[0];
        glyphs[1] = letterImages[15];
        glyphs[2] = letterImages[14];
        glyphs[3] = letterImages[7];
        glyphs[4] = letterImages[4];
        glyphs[5] = letterImages[19];
        glyphs[6] = cyrillicImages[0];
        glyphs[7] = letterImages[2];
        glyphs[8] = letterImages[1];
        glyphs[9] = cyrillicImages[1];
        glyphs[10] = letterImages[10];
        glyphs[11] = cyrillicImages[2];
        glyphs[12] = cyrillicImages[3];
        glyphs[13] = cyrillicImages[6];
        glyphs[14] = letterImages[12];
        glyphs[15] = cyrillicImages[4];
        glyphs[16] = cyrillicImages[5];
        glyphs[17] = cyrillicImages[7];
        glyphs[18] = cyrillicImages[8];
        glyphs[19] = cyrillicImages[9];
        glyphs[20] = cyrillicImages[10];
        glyphs[21] = cyrillicImages[11];
        glyphs[22] = cyrillicImages[12];
        glyphs[23] = cyrillicImages[13];
        glyphs[24] = letterImages[23];
        glyphs[25] = cyrillicImages[14];
        glyphs[26] = cyrillicImages[15];
        glyphs[27] = cyrillicImages[16];
        glyphs[28] = cyrillicImages[17];
        // Slots 29, 30 and 33 carry '.', ',' and '?' and use the same symbolImages entries as
        // LatinGlyphTable, so punctuation keeps its slot in both layouts.
        glyphs[29] = symbolImages[7];
        glyphs[30] = symbolImages[8];
        glyphs[31] = cyrillicImages[18];
        glyphs[32] = cyrillicImages[19];
        glyphs[33] = symbolImages[2];
        glyphs[34] = cyrillicImages[20];
        glyphs[35] = cyrillicImages[21];

        // Cyrillic capitals in slot order, not alphabetical order; slots 29, 30 and 33 hold the
        // punctuation.
        upperChars[0] = '\u0410';
        upperChars[1] = '\u0420';
        upperChars[2] = '\u041e';
        upperChars[3] = '\u041d';
        upperChars[4] = '\u0415';
        upperChars[5] = '\u0422';
        upperChars[6] = '\u0418';
        upperChars[7] = '\u0421';
        upperChars[8] = '\u0412';
        upperChars[9] = '\u0423';
        upperChars[10] = '\u041a';
        upperChars[11] = '\u041b';
        upperChars[12] = '\u0414';
        upperChars[13] = '\u041f';
        upperChars[14] = '\u041c';
        upperChars[15] = '\u042f';
        upperChars[16] = '\u042b';
        upperChars[17] = '\u0401';
        upperChars[18] = '\u0419';
        upperChars[19] = '\u0426';
        upperChars[20] = '\u0413';
        upperChars[21] = '\u0428';
        upperChars[22] = '\u0429';
        upperChars[23] = '\u0417';
        upperChars[24] = '\u0425';
        upperChars[25] = '\u042a';
        upperChars[26] = '\u0416';
        upperChars[27] = '\u042d';
        upperChars[28] = '\u042e';
        upperChars[29] = '.';
        upperChars[30] = ',';        
        upperChars[31] = '\u0411';
        upperChars[32] = '\u042c';
        upperChars[33] = '?';
        upperChars[34] = '\u0427';
        upperChars[35] = '\u0424';

        // Each lowercase entry is its uppercase partner plus 0x20, e.g. U+0410 to U+0430, except
        // slot 17, where U+0401 pairs with U+0451 (a gap of 0x50), and the punctuation slots,
        // which hold the same char.
        lowerChars[0] = '\u0430';
        lowerChars[1] = '\u0440';
        lowerChars[2] = '\u043e';
        lowerChars[3] = '\u043d';
        lowerChars[4] = '\u0435';
        lowerChars[5] = '\u0442';
        lowerChars[6] = '\u0438';
        lowerChars[7] = '\u0441';
        lowerChars[8] = '\u0432';
        lowerChars[9] = '\u0443';
        lowerChars[10] = '\u043a';
        lowerChars[11] = '\u043b';
        lowerChars[12] = '\u0434';
        lowerChars[13] = '\u043f';
        lowerChars[14] = '\u043c';
        lowerChars[15] = '\u044f';
        lowerChars[16] = '\u044b';
        lowerChars[17] = '\u0451';
        lowerChars[18] = '\u0439';
        lowerChars[19] = '\u0446';
        lowerChars[20] = '\u0433';
        lowerChars[21] = '\u0448';
        lowerChars[22] = '\u0449';
        lowerChars[23] = '\u0437';
        lowerChars[24] = '\u0445';
        lowerChars[25] = '\u044a';
        lowerChars[26] = '\u0436';
        lowerChars[27] = '\u044d';
        lowerChars[28] = '\u044e';
        lowerChars[29] = '.';
        lowerChars[30] = ',';
        lowerChars[31] = '\u0431';
        lowerChars[32] = '\u044c';
        lowerChars[33] = '?';
        lowerChars[34] = '\u0447';
        lowerChars[35] = '\u0444';
    }

    /**
     * Any index outside 0..35 throws ArrayIndexOutOfBoundsException.
     */
    public final char upperCharAt(int index) {
        return upperChars[index];
    }

    public final char lowerCharAt(int index) {
        return lowerChars[index];
    }

    /**
     * Returns the static array itself; a later construction assigns a new array, which later
     * callers get while earlier callers keep the old one.
     */
    public final Image[] getGlyphs() {
        return glyphs;
    }
}
