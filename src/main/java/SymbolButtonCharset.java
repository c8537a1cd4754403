/*
 * Maps 36 key positions to symbol characters and their glyphs. The constructor picks each glyph by
 * a fixed index from the numeric font's images and fills matching character tables. upperCharAt,
 * lowerCharAt and getGlyphs expose them by position. If the numeric font is not loaded, the tables
 * stay unfilled and an info message is shown instead.
 */
import javax.microedition.lcdui.Image;

// Symbol key layout: 36 punctuation and currency signs with their glyphs


public final class SymbolButtonCharset extends GlyphTable {

    /**
     * Both tables are static, so every instance refills the same arrays.
     */
    private static char[] upperSymbols = new char[36];
    private static char[] lowerSymbols = new char[36];
    private static Image[] images = null;
    private static Image[] numbers = new Image[12];

    private static SMS_Typer midlet;


    public SymbolButtonCharset() {

        midlet = SMS_Typer.getInstance();

        // The initial 12-slot array is replaced here; the indexes below go up to 53, so the
        // numeric font has to supply at least 54 images.
        numbers = SMS_Typer.numericFont.getImages();    
        images = new Image[36];

        System.out.println( "ImButton_Sym Input");

        // If the font did not load, images stays 36 nulls and the character tables keep their
        // earlier contents, which are zero chars on first use.
        if (SMS_Typer.numericFont.loaded) {
            System.out.println("ImButton_Sym Init Start");
            System.out.println(" CharImageSymb =" + numbers);

            // Slot i here and slot i of upperSymbols describe the same key position, since
            // getGlyphs and upperCharAt are both indexed by it.
            images[0] = numbers[37];
            images[1] = numbers[27];
            images[2] = numbers[24];
            images[3] = numbers[23];
            images[4] = numbers[45];
            images[5] = numbers[36];
            images[6] = numbers[35];
            images[7] = numbers[33];

            System.out.println(" Main Round ");
            images[8] = numbers[38];
            images[9] = numbers[39];
            images[10] = numbers[34];
            images[11] = numbers[43];

            images[12] = numbers[25];
            images[13] = numbers[49];
            images[14] = numbers[18];
            images[15] = numbers[17];

            System.out.println(" 2 Round ");

            images[16] = numbers[32];
            images[17] = numbers[9];
            images[18] = numbers[41];
            images[19] = numbers[44];
            images[20] = numbers[3];
            images[21] = numbers[42];
            images[22] = numbers[4];
            images[23] = numbers[50];
            images[24] = numbers[51];

            System.out.println(" 3_1Round ");

            images[25] = numbers[52];
            images[26] = numbers[40];
            images[27] = numbers[53];
            images[28] = numbers[6];
            images[29] = numbers[7];
            images[30] = numbers[8];
            images[31] = numbers[46];

            System.out.println("3_2 Round ");

            images[32] = numbers[11];
            images[33] = numbers[2];
            images[34] = numbers[5];
            images[35] = numbers[10];



            // Fill symbol arrays with Unicode points used by the 36-key pad            
            upperSymbols[0] = '@';
            upperSymbols[1] = '+';
            upperSymbols[2] = '-';
            upperSymbols[3] = '=';
            upperSymbols[4] = '\u20ac';
            upperSymbols[5] = '&';

            upperSymbols[6] = '$';
            upperSymbols[7] = '#';
            upperSymbols[8] = '\u00a5';
            upperSymbols[9] = '~';
            upperSymbols[10] = '%';
            upperSymbols[11] = '^';

            upperSymbols[12] = '*';
            upperSymbols[13] = '_';
            upperSymbols[14] = '>';
            upperSymbols[15] = '<';
            upperSymbols[16] = '\u2116';

            upperSymbols[17] = '\\';
            upperSymbols[18] = '\u2032';
            upperSymbols[19] = '\u2026';
            upperSymbols[20] = '(';
            upperSymbols[21] = '\u2035';
            upperSymbols[22] = ')';
            upperSymbols[23] = '{';
            upperSymbols[24] = '}';
            upperSymbols[25] = '[';
            upperSymbols[26] = '"';
            upperSymbols[27] = ']';
            upperSymbols[28] = ';';
            upperSymbols[29] = '.';
            upperSymbols[30] = ',';
            upperSymbols[31] = '\u00b0';
            upperSymbols[32] = '!';
            upperSymbols[33] = '?';
            upperSymbols[34] = 58;        //:
            upperSymbols[35] = '/';

            // Lowercase fill
            for (int i = 0; i < 36; i++) {
                lowerSymbols[i] = upperSymbols[i];
            }

            System.out.println("ImButton_Sym Init End/good");

        } else {
            System.out.println("ImButton_Sym Init false");

            midlet.showInfo( "ImButton_Sym couldn't attach Symbols" );

            System.out.println( "ImButton_Sym couldn't attach Symbols");
        }
     
    }

    
    /**
     * index is not range-checked; values outside 0..35 throw ArrayIndexOutOfBoundsException.
     */
    public final char upperCharAt(int index) {
        return upperSymbols[index];
    }

    
    public final char lowerCharAt(int index) {
        return lowerSymbols[index];
    }

   
    /**
     * Returns the static array itself, so a change made by a caller is seen by every instance.
     */
    public final Image[] getGlyphs() {
        return images;
    }

}
