import javax.microedition.lcdui.Image;

// Notes: character-to-image mappings, 36 entries each, assembled from
// Latin letters and Cyrillic-specific symbols
public final class CyrillicCharset extends GlyphTable
{

    // Unicode char tables - uppercase and lowercase
	private static char[] upperUniCode = new char[36];
	/**
	 * The char tables are static and filled only by the constructor, so they hold zero chars until
	 * the first instance is built, and all instances share them.
	 */
	private static char[] lowerUniCode = new char[36];
	

    // Local references to the image arrays - set per charset instance
    private static Image[] chSetImage = null;
    private static Image[] chImgLatin = new Image[26];
    private static Image[] chImgNumeric = new Image[12];
    private static Image[] chImgSymbols = new Image[22];


    /* Cyrillic String array initialize */
    public CyrillicCharset() {
        
        // Load base font image arrays
        chImgLatin = SMS_Typer.latinFont.getImages();
        // These arrays must hold at least 24 Latin, 9 numeric and 22 symbol images, since the
        // indexes below go that high; shorter arrays throw ArrayIndexOutOfBoundsException here.
        chImgNumeric = SMS_Typer.numericFont.getImages();
        chImgSymbols = SMS_Typer.cyrillicSet.getImages();

        // Slot i here must line up with slot i of upperUniCode and lowerUniCode; the three
        // 36-entry tables form one mapping, so reorder them together. Each new instance replaces
        // this shared static array.
        chSetImage = new Image[36];

        // Cyrillic letters that look like Latin ones reuse the Latin glyphs
        chSetImage[0] = chImgLatin[0];
        chSetImage[1] = chImgLatin[15];
        chSetImage[2] = chImgLatin[14];
        chSetImage[3] = chImgLatin[7];
        chSetImage[4] = chImgLatin[8];
        chSetImage[5] = chImgLatin[19];

        chSetImage[6] = chImgSymbols[0];
        chSetImage[7] = chImgLatin[1];

        chSetImage[8] = chImgLatin[4];
        chSetImage[9] = chImgSymbols[1];
        chSetImage[10] = chImgLatin[10];
        chSetImage[11] = chImgSymbols[2];
        chSetImage[12] = chImgSymbols[3];
        chSetImage[13] = chImgSymbols[6];

        chSetImage[14] = chImgLatin[12];
        chSetImage[15] = chImgLatin[2];
        chSetImage[16] = chImgSymbols[21];
        // This slot is rendered by the loader from the same char that index 17 holds in both char
        // tables, not taken from a font array.
        chSetImage[17] = SMS_Typer.imageLoader.imageFor('\u2019', null, null, SMS_Typer.largeGlyphs);
        chSetImage[18] = chImgSymbols[8];                   //Й
        chSetImage[19] = chImgSymbols[9];                   //Ц
        chSetImage[20] = chImgSymbols[10];                  //Г
        chSetImage[21] = chImgSymbols[11];                  //Ш
        chSetImage[22] = chImgSymbols[12];                  //Щ
        chSetImage[23] = chImgSymbols[13];                  //З

        chSetImage[24] = chImgLatin[23];
        // One glyph serves both cases here: it is rendered from 0x0407, which equals the 1031
        // stored at upperUniCode[25].
        chSetImage[25] = SMS_Typer.imageLoader.imageFor('\u0407', null, null, SMS_Typer.largeGlyphs);
        chSetImage[26] = chImgSymbols[15];                  //Ж
        // Likewise 0x0404 equals the 1028 at upperUniCode[27]; the lowercase 1108 shares this
        // image.
        chSetImage[27] = SMS_Typer.imageLoader.imageFor('\u0404', null, null, SMS_Typer.largeGlyphs);
        chSetImage[28] = chImgSymbols[18];                  //Б
        chSetImage[29] = chImgSymbols[17];                  //Ю
        // Slots 30, 32 and 35 take their images from the numeric font and hold the same char in
        // both tables.
        chSetImage[30] = chImgNumeric[7];
        chSetImage[31] = chImgSymbols[19];                  //Ь
        chSetImage[32] = chImgNumeric[8];
        chSetImage[33] = chImgSymbols[20];                  //Ч

        chSetImage[34] = chImgSymbols[4];
        chSetImage[35] = chImgNumeric[2];


        // Fill Unicode code tables so other layers can translate indexes to characters   
        //Capital chars
        upperUniCode[0] = '\u0410';
        upperUniCode[1] = '\u0420';
        upperUniCode[2] = '\u041e';
        upperUniCode[3] = '\u041d';
        upperUniCode[4] = '\u0406';
        upperUniCode[5] = '\u0422';

        upperUniCode[6] = '\u0418';
        upperUniCode[7] = '\u0412';

        upperUniCode[8] = '\u0415';
        upperUniCode[9] = '\u0423';
        upperUniCode[10] = '\u041a';
        upperUniCode[11] = '\u041b';
        upperUniCode[12] = '\u0414';
        upperUniCode[13] = '\u041f';

        upperUniCode[14] = '\u041c';
        upperUniCode[15] = '\u0421';
        upperUniCode[16] = '\u0424';
        // Index 17 holds the same char in both tables, so switching case leaves it unchanged.
        upperUniCode[17] = '\u2019';
        // A decimal constant compiles straight into a char only while it stays within 0..65535.
        upperUniCode[18] = 1049;     //Й
        upperUniCode[19] = 1062;       //Ц
        upperUniCode[20] = 1043;        //Г
        upperUniCode[21] = 1064;     //Ш
        upperUniCode[22] = 1065;         //Щ
        upperUniCode[23] = 1047;       //З

        upperUniCode[24] = '\u0425';
        upperUniCode[25] = 1031;        //Ї
        upperUniCode[26] = 1046;       //Ж
        upperUniCode[27] = 1028;        //Є
        upperUniCode[28] = 1041;      //Б
        upperUniCode[29] = 1070;         //Ю
        upperUniCode[30] = '.';
        upperUniCode[31] = 1068;         //Ь
        upperUniCode[32] = ',';
        upperUniCode[33] = 1063;           //Ч
        upperUniCode[34] = 1071;         //Я
        upperUniCode[35] = '?';

        //Lowercase chars
        lowerUniCode[0] = '\u0430';    //а
        lowerUniCode[1] = '\u0440';    //р
        lowerUniCode[2] = '\u043e';    //о
        lowerUniCode[3] = '\u043d';    //н
        lowerUniCode[4] = '\u0456';    //і
        lowerUniCode[5] = '\u0442';    //т

        lowerUniCode[6] = 1080;          //и
        lowerUniCode[7] = '\u0432';    //в

        lowerUniCode[8] = '\u0435';    //е
        lowerUniCode[9] = '\u0443';    //у
        lowerUniCode[10] = '\u043a';   //к
        lowerUniCode[11] = '\u043b';   //л
        lowerUniCode[12] = '\u0434';   //д
        lowerUniCode[13] = '\u043f';   //п

        lowerUniCode[14] = '\u043c';   //м
        lowerUniCode[15] = '\u0441';   //с
        lowerUniCode[16] = '\u0444';   //ф
        lowerUniCode[17] = '\u2019';
        lowerUniCode[18] = 1081;         //й
        lowerUniCode[19] = 1094;         //ц
        lowerUniCode[20] = 1075;         //г
        lowerUniCode[21] = 1096;         //ш
        lowerUniCode[22] = 1097;         //щ
        lowerUniCode[23] = 1079;         //з

        lowerUniCode[24] = '\u0445';   //х
        lowerUniCode[25] = 1111;         //ї
        lowerUniCode[26] = 1078;         //ж
        lowerUniCode[27] = 1108;         //є
        lowerUniCode[28] = 1073;         //б
        lowerUniCode[29] = 1102;         //ю
        lowerUniCode[30] = '.';
        lowerUniCode[31] = 1100;         //ь
        lowerUniCode[32] = ',';
        lowerUniCode[33] = 1095;         //ч
        lowerUniCode[34] = 1103;         //я
        lowerUniCode[35] = '?';
                
    }
   
     // Return capital character at given index
    public final char upperCharAt(int index) {
        // Index must be 0..35; other values throw ArrayIndexOutOfBoundsException.
        return upperUniCode[index];
	}

    // Return lowercase character at given index
    public final char lowerCharAt(int index) {
        // Same range as upperCharAt; slots 17, 30, 32 and 35 equal the uppercase ones.
        return lowerUniCode[index];
	}

    // Expose glyph array for rendering
    public final Image[] getGlyphs() {
        // Returns the shared static array itself, so a caller's changes show in every instance; it
        // is null before the first construction.
        return chSetImage;
    }
}
