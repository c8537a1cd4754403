/*
 * Builds a 36-slot Belarusian glyph table behind the shared GlyphTable interface. The constructor
 * borrows images from three fonts already held by SMS_Typer and loads two more glyphs through its
 * image loader. It then fills two character tables whose indexes line up with the image array, so
 * slot i shows images[i] and yields upperChars[i] or lowerChars[i] depending on case. Every field
 * is static, so the most recent construction defines what all instances return.
 */
import javax.microedition.lcdui.Image;

public final class BelarusianSet extends GlyphTable {

    private static char[] upperChars = new char[36];
    private static char[] lowerChars = new char[36];
    /**
     * Null until a constructor runs; after that it holds the 36 slot glyphs, shared by every
     * instance.
     */
    private static Image[] images = null;
    private static Image[] letterImages = new Image[26];
    private static Image[] digitImages = new Image[12];
    private static Image[] symbolImages = new Image[22];

    public BelarusianSet() {

        // Getting images

        letterImages = SMS_Typer.latinFont.getImages();
        // The three fonts must already be built before this constructor runs, and their arrays
        // replace the ones made by the field initializers. The mapping below reads letterImages up
        // to index 23, symbolImages up to 21 and digitImages up to 8, so shorter arrays throw
        // ArrayIndexOutOfBoundsException.
        digitImages = SMS_Typer.numericFont.getImages();
        symbolImages = SMS_Typer.cyrillicSet.getImages();
        images = new Image[36];

        // Filling image array


        images[0] = letterImages[0];
        // Each images index must match the same index in upperChars and lowerChars below. For
        // example, slot 24 shows letterImages[23] and yields upperChars[24] or lowerChars[24], so
        // reordering one table without the others makes the display and the input disagree.
        images[1] = letterImages[15];
        images[2] = letterImages[10];
        images[3] = letterImages[7];
        images[4] = letterImages[4];
        images[5] = symbolImages[5];
        images[6] = letterImages[8];
        images[7] = letterImages[2];
        images[8] = letterImages[1];
        images[9] = symbolImages[1];
        images[10] = letterImages[14];
        images[11] = symbolImages[2];
        images[12] = symbolImages[3];
        images[13] = letterImages[19];
        images[14] = letterImages[12];
        images[15] = symbolImages[4];
        images[16] = symbolImages[6];
        images[17] = symbolImages[7];
        images[18] = symbolImages[8];
        images[19] = symbolImages[9];
        images[20] = symbolImages[10];
        images[21] = symbolImages[11];
        // Slots 22 and 25 are rendered on demand by the image loader from their character and
        // sized by SMS_Typer.largeGlyphs, instead of being taken from a font array.
        images[22] = SMS_Typer.imageLoader.imageFor('\u040e', null, null, SMS_Typer.largeGlyphs);
        images[23] = symbolImages[13];
        images[24] = letterImages[23];
        images[25] = SMS_Typer.imageLoader.imageFor('\u2019', null, null, SMS_Typer.largeGlyphs);  // apostrophe
        images[26] = symbolImages[15];
        images[27] = symbolImages[16];
        images[28] = symbolImages[17];
        // Digit-font glyphs fill the three punctuation slots 29, 30 and 33.
        images[29] = digitImages[7];
        images[30] = digitImages[8];
        images[31] = symbolImages[18];
        images[32] = symbolImages[19];
        images[33] = digitImages[2];
        images[34] = symbolImages[20];
        images[35] = symbolImages[21];


        // Upper-case codes for the same 36 slots; this table is the character side of the mapping
        // that the images array draws.
        upperChars[0] = '\u0410';            // 0
        upperChars[1] = '\u0420';            // 1
        upperChars[2] = '\u041a';            // 2
        upperChars[3] = '\u041d';            // 3
        upperChars[4] = '\u0415';            // 4
        upperChars[5] = '\u042b';            // 5
        upperChars[6] = '\u0406';            // 6
        upperChars[7] = '\u0421';            // 7
        upperChars[8] = '\u0412';            // 8
        upperChars[9] = '\u0423';            // 9
        upperChars[10] = '\u041E';           // 10
        upperChars[11] = '\u041B';           // 11
        upperChars[12] = '\u0414';           // 12
        upperChars[13] = '\u0422';           // 13
        upperChars[14] = '\u041C';           // 14
        upperChars[15] = '\u042F';           // 15
        upperChars[16] = '\u041F';           // 16
        upperChars[17] = '\u0401';           // 17
        upperChars[18] = '\u0419';           // 18
        upperChars[19] = '\u0426';           // 19
        upperChars[20] = '\u0413';           // 20
        upperChars[21] = '\u0428';           // 21
        upperChars[22] = '\u040E';           // 22
        upperChars[23] = '\u0417';           // 23
        upperChars[24] = '\u0425';           // 24
        // Slots 25, 29, 30 and 33 hold identical values in both tables, so switching case leaves
        // those keys unchanged.
        upperChars[25] = '\u2019';           // 25
        upperChars[26] = '\u0416';           // 26
        upperChars[27] = '\u042D';           // 27
        upperChars[28] = '\u042E';           // 28
        upperChars[29] = 0x002E;            // 29
        upperChars[30] = 0x002C;            // 30
        upperChars[31] = '\u0411';           // 31
        upperChars[32] = '\u042C';           // 32
        upperChars[33] = 0x003F;            // 33
        upperChars[34] = '\u0427';           // 34
        upperChars[35] = '\u0424';           // 35


        // Lower-case codes, filled slot for slot with upperChars, so a case switch only changes
        // which table is read.
        lowerChars[0] = '\u0430';            // 0
        lowerChars[1] = '\u0440';            // 1
        lowerChars[2] = '\u043A';            // 2
        lowerChars[3] = '\u043D';            // 3
        lowerChars[4] = '\u0435';            // 4
        lowerChars[5] = '\u044B';            // 5
        lowerChars[6] = '\u0456';            // 6
        lowerChars[7] = '\u0441';            // 7
        lowerChars[8] = '\u0432';            // 8
        lowerChars[9] = '\u0443';            // 9
        lowerChars[10] = '\u043E';           // 10
        lowerChars[11] = '\u043B';           // 11
        lowerChars[12] = '\u0434';           // 12
        lowerChars[13] = '\u0442';           // 13
        lowerChars[14] = '\u043C';           // 14
        lowerChars[15] = '\u044F';           // 15
        lowerChars[16] = '\u043F';           // 16
        lowerChars[17] = '\u0451';           // 17
        lowerChars[18] = '\u0439';           // 18
        lowerChars[19] = '\u0446';           // 19
        lowerChars[20] = '\u0433';           // 20
        lowerChars[21] = '\u0448';           // 21
        lowerChars[22] = '\u045E';           // 22
        lowerChars[23] = '\u0437';           // 23
        lowerChars[24] = '\u0445';           // 24
        lowerChars[25] = '\u2019';           // 25
        lowerChars[26] = '\u0436';           // 26
        lowerChars[27] = '\u044D';           // 27
        lowerChars[28] = '\u044E';           // 28
        lowerChars[29] = 0x002E;            // 29
        lowerChars[30] = 0x002C;            // 30
        lowerChars[31] = '\u0431';           // 31
        lowerChars[32] = '\u044C';           // 32
        lowerChars[33] = 0x003F;            // 33
        lowerChars[34] = '\u0447';           // 34
        lowerChars[35] = '\u0444';           // 35
    }


    // GlyphTable implementation

    public final char upperCharAt(final int index) {
        // There is no bounds check: index must be 0 to 35, and the same holds for lowerCharAt;
        // anything else throws ArrayIndexOutOfBoundsException.
        return upperChars[index];
    }

    public final char lowerCharAt(final int index) {
        return lowerChars[index];
    }

    public final Image[] getGlyphs() {
        // Returns the shared static array itself, not a copy, so any change a caller makes is seen
        // by every instance and by later calls.
        return images;
    }
}
