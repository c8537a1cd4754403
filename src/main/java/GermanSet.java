/*
 * Builds a 36-slot German glyph table in which each slot index ties one image to an upper-case and
 * a lower-case character. The characters are mostly Latin letters, plus umlauts, ß and
 * punctuation. Images come from the Latin and numeric fonts held by SMS_Typer and from its image
 * loader, but only when both fonts report loaded, while the character tables are filled
 * regardless. All state is static, so the most recent construction is what every instance returns
 * through the GlyphTable methods.
 */
import javax.microedition.lcdui.Image;

public final class GermanSet extends GlyphTable {

    private static char[] upperChars = new char[36];
    private static char[] lowerChars = new char[36];
    /**
     * Null before the first construction and a 36-entry array afterwards; its entries stay null
     * when the fonts were not loaded.
     */
    private static Image[] images = null;
    private static Image[] letterImages = new Image[26];
    private static Image[] digitImages = new Image[12];

    public GermanSet() {
        // The font arrays are fetched before the loaded check. The indexes read below reach 25 for
        // letters and 11 for digits, so the fonts must supply at least 26 and 12 images.
        letterImages = SMS_Typer.latinFont.getImages();
        digitImages = SMS_Typer.numericFont.getImages();
        images = new Image[36];
        // If either font is not loaded, getGlyphs returns an array of 36 nulls, while upperCharAt
        // and lowerCharAt still return characters, because the tables below are filled outside
        // this block.
        if (SMS_Typer.latinFont.loaded && SMS_Typer.numericFont.loaded) {
            // Character set
            images[0] = letterImages[0];          // 0  0 a
            // Slot order here must stay identical to upperChars and lowerChars; for example, slot
            // 1 draws letterImages[17] and yields 'R' or 'r'.
            images[1] = letterImages[17];         // 1  1 r
            images[2] = letterImages[7];          // 2  2 h
            images[3] = letterImages[13];         // 3  3 n
            images[4] = letterImages[4];          // 4  4 e
            images[5] = letterImages[19];         // 5  5 t
            images[6] = letterImages[8];          // 6  6 i
            images[7] = letterImages[18];         // 7  7 s
            images[8] = letterImages[3];          // 8  8 d
            images[9] = letterImages[14];         // 9  9 o
            images[10] = letterImages[5];         // 10 a f
            images[11] = letterImages[20];        // 11 a u
            images[12] = letterImages[11];        // 12 a l
            images[13] = letterImages[12];        // 13 t m
            images[14] = letterImages[6];         // 14 r g
            images[15] = letterImages[2];         // 15 r c
            images[16] = letterImages[25];        // 16 h z
            images[17] = letterImages[23];        // 17 n x
            images[18] = letterImages[16];        // 18 n q
            images[19] = letterImages[22];        // 19 n w
            // Ö, Ä, Ü and ß are rendered by the image loader from their character code and sized
            // by SMS_Typer.largeGlyphs, rather than read from a font array. Since there is one
            // image array, the glyph from the upper-case code is also shown for the lower-case
            // slot.
            images[20] = SMS_Typer.imageLoader.imageFor('\u00D6', null, null, SMS_Typer.largeGlyphs);  // 20 s ö
            images[21] = SMS_Typer.imageLoader.imageFor('\u00C4', null, null, SMS_Typer.largeGlyphs);  // 21 s ä
            images[22] = SMS_Typer.imageLoader.imageFor('\u00DC', null, null, SMS_Typer.largeGlyphs);  // 22 y ü
            images[23] = letterImages[9];         // 23 y j
            images[24] = letterImages[15];        // 24 e p
            // Digit-font entries 5, 6, 7, 8, 11 and 2 supply the punctuation slots 25, 27, 29, 30,
            // 32 and 33.
            images[25] = digitImages[5];          // 25 e :
            images[26] = letterImages[10];        // 26 o k
            images[27] = digitImages[6];          // 27 o ;
            images[28] = letterImages[1];         // 28 o b
            images[29] = digitImages[7];          // 29 u . fullstop
            images[30] = digitImages[8];          // 30 u ,
            images[31] = letterImages[21];        // 31 u v
            images[32] = digitImages[11];         // 32 u ! excl
            images[33] = digitImages[2];          // 33 u ?
            images[34] = SMS_Typer.imageLoader.imageFor('\u00DF', null, null, SMS_Typer.largeGlyphs);  // 34 u ß
            images[35] = letterImages[24];        // 35 U Y
        }

        // Upper-case characters, index for index with images; they are filled even when the images
        // were skipped.
        upperChars[0] = 'A';            // 0
        upperChars[1] = 'R';            // 1
        upperChars[2] = 'H';            // 2
        upperChars[3] = 'N';            // 3
        upperChars[4] = 'E';            // 4
        upperChars[5] = 'T';            // 5
        upperChars[6] = 'I';            // 6
        upperChars[7] = 'S';            // 7
        upperChars[8] = 'D';            // 8
        upperChars[9] = 'O';            // 9
        upperChars[10] = 'F';           // 10
        upperChars[11] = 'U';           // 11
        upperChars[12] = 'L';           // 12
        upperChars[13] = 'M';           // 13
        upperChars[14] = 'G';           // 14
        upperChars[15] = 'C';           // 15
        upperChars[16] = 'Z';           // 16
        upperChars[17] = 'X';           // 17
        upperChars[18] = 'Q';           // 18
        upperChars[19] = 'W';           // 19
        upperChars[20] = '\u00D6';      // 20        Ö
        upperChars[21] = '\u00C4';      // 21        Ä
        upperChars[22] = '\u00DC';      // 22        Ü
        upperChars[23] = 'J';           // 23
        upperChars[24] = 'P';           // 24
        upperChars[25] = ':';           // 25
        upperChars[26] = 'K';           // 26
        upperChars[27] = ';';           // 27
        upperChars[28] = 'B';           // 28
        upperChars[29] = '.';           // . fullstop
        upperChars[30] = ',';           // ,
        upperChars[31] = 'V';           // 31
        upperChars[32] = '!';           // 32
        upperChars[33] = '?';           // 33
        // Slot 34 holds the same character in both tables, as do the punctuation slots 25, 27, 29,
        // 30, 32 and 33, so a case switch leaves them unchanged.
        upperChars[34] = '\u00DF';      // 34         ß
        upperChars[35] = 'Y';           // 35


        // Lower-case characters for the same slots; only the letters differ from upperChars.
        lowerChars[0] = 'a';            // 0
        lowerChars[1] = 'r';            // 1
        lowerChars[2] = 'h';            // 2
        lowerChars[3] = 'n';            // 3
        lowerChars[4] = 'e';            // 4
        lowerChars[5] = 't';            // 5
        lowerChars[6] = 'i';            // 6
        lowerChars[7] = 's';            // 7
        lowerChars[8] = 'd';            // 8
        lowerChars[9] = 'o';            // 9
        lowerChars[10] = 'f';           // 10
        lowerChars[11] = 'u';           // 11
        lowerChars[12] = 'l';           // 12
        lowerChars[13] = 'm';           // 13
        lowerChars[14] = 'g';           // 14
        lowerChars[15] = 'c';           // 15
        lowerChars[16] = 'z';           // 16
        lowerChars[17] = 'x';           // 17
        lowerChars[18] = 'q';           // 18
        lowerChars[19] = 'w';           // 19
        lowerChars[20] = '\u00F6';      // 20        ö
        lowerChars[21] = '\u00E4';      // 21        ä
        lowerChars[22] = '\u00FC';      // 22        ü
        lowerChars[23] = 'j';           // 23
        lowerChars[24] = 'p';           // 24
        lowerChars[25] = ':';           // 25
        lowerChars[26] = 'k';           // 26
        lowerChars[27] = ';';           // 27
        lowerChars[28] = 'b';           // 28
        lowerChars[29] = '.';           // 29 full stop
        lowerChars[30] = ',';           // 30
        lowerChars[31] = 'v';           // 31
        lowerChars[32] = '!';           // 32
        lowerChars[33] = '?';           // 33
        lowerChars[34] = '\u00DF';      // 34         ß
        lowerChars[35] = 'y';           // 35
    }

    // GlyphTable implementation

    public final char upperCharAt(final int index) {
        // Valid indexes are 0 to 35, for this method and for lowerCharAt; anything else throws
        // ArrayIndexOutOfBoundsException.
        return upperChars[index];
    }

    public final char lowerCharAt(final int index) {
        return lowerChars[index];
    }

    public final Image[] getGlyphs() {
        // Hands out the shared static array itself, so any change a caller makes affects every
        // instance.
        return images;
    }
}
