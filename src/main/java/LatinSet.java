/*
 * Defines a 36-slot Latin character layout as parallel tables, where images[i], upperChars[i] and
 * lowerChars[i] describe one entry. Images come from the shared SMS_Typer.latinFont and
 * numericFont arrays, with three accented capitals rendered through SMS_Typer.imageLoader. The
 * chars are always filled, but the images only when both fonts report loaded. Because the tables
 * are static, constructing another LatinSet rewrites them for every holder, and the accessors read
 * them without bounds checks.
 */
import javax.microedition.lcdui.Image;

public final class LatinSet extends GlyphTable 
{
    
	    /**
	     * Private statics of this class, separate from FrenchSet's tables of the same name, even
	     * though slots 0, 1 and 3 to 8 hold the same letters in both.
	     */
	    private static char[] upperChars = new char[36];
	    private static char[] lowerChars = new char[36];
	    private static Image[] images = null;
	    
	    /**
	     * Replaced in the constructor by the arrays the font objects return, so these initial
	     * sizes do not bound the indices used below.
	     */
	    private static Image[] latinFont = new Image[26];
	    private static Image[] numericFont = new Image[54];
	    
	    public LatinSet() 
	    {
	    	latinFont=SMS_Typer.latinFont.getImages();
	    	numericFont=SMS_Typer.numericFont.getImages();
	        images = new Image[36];
	        
	        // The non-short-circuit & still yields true only when both fonts loaded; otherwise
	        // every image slot stays null.
	        if((SMS_Typer.latinFont.loaded)&(SMS_Typer.numericFont.loaded)) 
	        {
	            this.images[0] = latinFont[0];
	            this.images[1] = latinFont[17];
	            // Slot 2 pairs latinFont[11] with 'L'/'l', L being letter 11 when A counts as 0,
	            // whereas FrenchSet puts 'U' in the same slot.
	            this.images[2] = latinFont[11];
	            this.images[3] = latinFont[13];
	            this.images[4] =latinFont[4];
	            this.images[5] = latinFont[19];
	            this.images[6] = latinFont[8];
	            this.images[7] = latinFont[18];
	            this.images[8] = latinFont[3];
	            this.images[9] = latinFont[5];
	            this.images[10] = latinFont[7];
	            this.images[11] = latinFont[14];
	            this.images[12] = latinFont[10];
	            this.images[13] = latinFont[12];
	            this.images[14] = latinFont[6];
	            this.images[15] = latinFont[21];
	            this.images[16] = latinFont[25];
	            // Some punctuation slots draw from the symbol font: slot 17 '-' uses
	            // numericFont[24], slot 20 '^' uses numericFont[43] and slot 35 '"' uses
	            // numericFont[40].
	            this.images[17] = numericFont[24];
	            this.images[18] = latinFont[16];
	            this.images[19] = latinFont[22];
	            this.images[20] = numericFont[43];
	            this.images[21] = latinFont[24];
	            this.images[22] = latinFont[20];
	            this.images[23] = latinFont[9];
	            this.images[24] = latinFont[15];
	            // Accented capitals not taken from the latin font are rendered on demand, sized by
	            // SMS_Typer.largeGlyphs.
	            this.images[25] = SMS_Typer.imageLoader.imageFor('\u00c5',null,null,SMS_Typer.largeGlyphs);
	            this.images[26] = SMS_Typer.imageLoader.imageFor('\u00c4',null,null,SMS_Typer.largeGlyphs);
	            this.images[27] = SMS_Typer.imageLoader.imageFor('\u00dc',null,null,SMS_Typer.largeGlyphs);
	            this.images[28] = latinFont[1];
	            // numericFont indices 7, 8, 11 and 2 supply '.', ',', '!' and '?' in slots 29, 30,
	            // 32 and 33, the same slots FrenchSet uses.
	            this.images[29] = numericFont[7];
	            this.images[30] = numericFont[8];
	            this.images[31] = latinFont[2];
	            this.images[32] = numericFont[11];
	            this.images[33] = numericFont[2];
	            this.images[34] = latinFont[23];
	            this.images[35] = numericFont[40];
	        }
	        this.upperChars[0] = 'A';
	        this.upperChars[1] = 'R';
	        this.upperChars[2] = 'L';
	        this.upperChars[3] = 'N';
	        this.upperChars[4] = 'E';
	        this.upperChars[5] = 'T';
	        this.upperChars[6] = 'I';
	        this.upperChars[7] = 'S';
	        this.upperChars[8] = 'D';
	        this.upperChars[9] = 'F';
	        this.upperChars[10] = 'H';
	        this.upperChars[11] = 'O';
	        this.upperChars[12] = 'K';
	        this.upperChars[13] = 'M';
	        this.upperChars[14] = 'G';
	        this.upperChars[15] = 'V';
	        this.upperChars[16] = 'Z';
	        this.upperChars[17] = '-';
	        this.upperChars[18] = 'Q';
	        this.upperChars[19] = 'W';
	        this.upperChars[20] = '^';
	        this.upperChars[21] = 'Y';
	        this.upperChars[22] = 'U';
	        this.upperChars[23] = 'J';
	        this.upperChars[24] = 'P';
	        this.upperChars[25] = '\u00c5';
	        this.upperChars[26] = '\u00c4';
	        this.upperChars[27] = '\u00d6';
	        this.upperChars[28] = 'B';
	        this.upperChars[29] = '.';
	        this.upperChars[30] = ',';
	        this.upperChars[31] = 'C';
	        this.upperChars[32] = '!';
	        this.upperChars[33] = '?';
	        this.upperChars[34] = 'X';
	        this.upperChars[35] = '"';

	        // Mirrors upperChars slot for slot in lower case; punctuation entries are identical in
	        // both tables.
	        this.lowerChars[0] = 'a';
	        this.lowerChars[1] = 'r';
	        this.lowerChars[2] = 'l';
	        this.lowerChars[3] = 'n';
	        this.lowerChars[4] = 'e';
	        this.lowerChars[5] = 't';
	        this.lowerChars[6] = 'i';
	        this.lowerChars[7] = 's';
	        this.lowerChars[8] = 'd';
	        this.lowerChars[9] = 'f';
	        this.lowerChars[10] = 'h';
	        this.lowerChars[11] = 'o';
	        this.lowerChars[12] = 'k';
	        this.lowerChars[13] = 'm';
	        this.lowerChars[14] = 'g';
	        this.lowerChars[15] = 'v';
	        this.lowerChars[16] = 'z';
	        this.lowerChars[17] = '-';
	        this.lowerChars[18] = 'q';
	        this.lowerChars[19] = 'w';
	        this.lowerChars[20] = '^';
	        this.lowerChars[21] = 'y';
	        this.lowerChars[22] = 'u';
	        this.lowerChars[23] = 'j';
	        this.lowerChars[24] = 'p';
	        this.lowerChars[25] = '\u00e5';
	        this.lowerChars[26] = '\u00e4';
	        this.lowerChars[27] = '\u00f6';
	        this.lowerChars[28] = 'b';
	        this.lowerChars[29] = '.';
	        this.lowerChars[30] = ',';
	        this.lowerChars[31] = 'c';
	        this.lowerChars[32] = '!';
	        this.lowerChars[33] = '?';
	        this.lowerChars[34] = 'x';
	        this.lowerChars[35] = '"';
	    }

	    public final char upperCharAt(int index) 
	    {
	        // Index must be 0 to 35, otherwise the access throws ArrayIndexOutOfBoundsException.
	        return this.upperChars[index] ;
	    }

	    public final char lowerCharAt(int index) 
	    {
	        return this.lowerChars[index];
	    }

	    public final Image[] getGlyphs() 
	    {
	        // Hands out the shared static array, so callers see later rebuilds and each other's
	        // writes.
	        return this.images;
	    }

 }
