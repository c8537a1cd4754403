/*
 * Holds the Italian letter table: 36 positions, each tied to an uppercase character, a lowercase
 * character and a glyph image for drawing it. The constructor gets the image arrays of SMS_Typer's
 * two shared fonts. When both fonts are loaded, it picks each position's image from those arrays,
 * or renders an accented capital through SMS_Typer.imageLoader. It then fills both character
 * tables. Callers read a position through upperCharAt or lowerCharAt and draw the image at the
 * same index of getGlyphs. Every field is static, so each new instance rebuilds the tables that
 * all instances read.
 */
import javax.microedition.lcdui.Image;

// Italian layout: the eight most frequent letters on the first ring, the next eight on the second
public final class ItalianSet extends GlyphTable 
{    
	    /**
	     * Position i holds the capital for slot i; static, so shared by all instances and
	     * rewritten by each construction.
	     */
	    private static char[] upperChars = new char[36];
	    private static char[] lowerChars = new char[36];
	    /**
	     * Null before the first construction; afterwards 36 slots, all left null when either font
	     * reports not loaded.
	     */
	    private static Image[] images = null;
	    
	    /**
	     * These starting arrays are replaced in the constructor by the ones the fonts return.
	     */
	    private static Image[] latinFont = new Image[26];
	    private static Image[] numericFont = new Image[54];
	    
	    public ItalianSet() 
	    {
	    	// SMS_Typer.latinFont and SMS_Typer.numericFont must already exist, since getImages is
	    	// called before their loaded flags are checked.
	    	latinFont=SMS_Typer.latinFont.getImages();
	    	numericFont=SMS_Typer.numericFont.getImages();
	        images = new Image[36];
	        
	        // With & both flags are read; if either is false the character tables are still filled
	        // but the image slots stay null.
	        if((SMS_Typer.latinFont.loaded)&(SMS_Typer.numericFont.loaded))
	        {
	            // Slot i takes the image of upperChars[i]; latinFont holds letter c at c - 'A', so
	            // slot 1, 'R', reads latinFont[17] and slot 5, 'T', reads latinFont[19].
	            this.images[0] = latinFont[0];
	            this.images[1] = latinFont[17];
	            this.images[2] = latinFont[14];
	            this.images[3] = latinFont[13];
	            this.images[4] = latinFont[4];
	            this.images[5] = latinFont[19];
	            this.images[6] = latinFont[8];
	            this.images[7] = latinFont[11];
	            this.images[8] = latinFont[18];
	            this.images[9] = latinFont[2];
	            this.images[10] = latinFont[3];
	            this.images[11] = latinFont[20];
	            this.images[12] = latinFont[15];
	            this.images[13] = latinFont[12];
	            this.images[14] = latinFont[21];
	            this.images[15] = latinFont[6];
	            this.images[16] = latinFont[25];
	            // Slots 17, 29, 30, 32 and 33 hold punctuation in the character tables and take
	            // their images from numericFont rather than latinFont.
	            this.images[17] = numericFont[0];
	            this.images[18] = latinFont[16];
	            this.images[19] = latinFont[7];
	            // Accented capitals have no slot in latinFont, so each is rendered here by the
	            // image loader at the size SMS_Typer.largeGlyphs sets.
	            this.images[20] = SMS_Typer.imageLoader.imageFor('\u00c9',null,null,SMS_Typer.largeGlyphs);
	            this.images[21] = latinFont[5];
	            this.images[22] = SMS_Typer.imageLoader.imageFor('\u00c8',null,null,SMS_Typer.largeGlyphs);
	            this.images[23] = latinFont[1];
	            this.images[24] = SMS_Typer.imageLoader.imageFor('\u00e0',null,null,SMS_Typer.largeGlyphs);
	            this.images[25] = SMS_Typer.imageLoader.imageFor('\u00d2',null,null,SMS_Typer.largeGlyphs);
	            this.images[26] = SMS_Typer.imageLoader.imageFor('\u00f9',null,null,SMS_Typer.largeGlyphs);
	            this.images[27] = latinFont[9];
	            this.images[28] = latinFont[10];
	            this.images[29] = numericFont[7];
	            this.images[30] = numericFont[8];
	            this.images[31] = latinFont[22];
	            this.images[32] = numericFont[11];
	            this.images[33] = numericFont[2];
	            this.images[34] = latinFont[23];
	            this.images[35] = latinFont[24];
	        }
	        this.upperChars[0] = 'A';
	        this.upperChars[1] = 'R';
	        this.upperChars[2] = 'O';
	        this.upperChars[3] = 'N';
	        this.upperChars[4] = 'E';
	        this.upperChars[5] = 'T';
	        this.upperChars[6] = 'I';
	        this.upperChars[7] = 'L';
	        this.upperChars[8] = 'S';
	        this.upperChars[9] = 'C';
	        this.upperChars[10] = 'D';
	        this.upperChars[11] = 'U';
	        this.upperChars[12] = 'P';
	        this.upperChars[13] = 'M';
	        this.upperChars[14] = 'V';
	        this.upperChars[15] = 'G';
	        this.upperChars[16] = 'Z';
	        this.upperChars[17] = '\'';
	        this.upperChars[18] = 'Q';
	        this.upperChars[19] = 'H';
	        this.upperChars[20] = '\u00c9';
	        this.upperChars[21] = 'F';
	        this.upperChars[22] = '\u00c8';
	        this.upperChars[23] = 'B';
	        this.upperChars[24] = '\u00c0';
	        this.upperChars[25] = '\u00d2';
	        this.upperChars[26] = '\u00d9';
	        this.upperChars[27] = 'J';
	        this.upperChars[28] = 'K';
	        this.upperChars[29] = '.';
	        this.upperChars[30] = ',';
	        this.upperChars[31] = 'W';
	        this.upperChars[32] = '!';
	        this.upperChars[33] = '?';
	        this.upperChars[34] = 'X';
	        this.upperChars[35] = 'Y';
	        
	        // Both tables use the same positions, so switching case changes the character but
	        // keeps the slot and its image; the punctuation positions hold the same character in
	        // both.
	        this.lowerChars[0] = 'a';
	        this.lowerChars[1] = 'r';
	        this.lowerChars[2] = 'o';
	        this.lowerChars[3] = 'n';
	        this.lowerChars[4] = 'e';
	        this.lowerChars[5] = 't';
	        this.lowerChars[6] = 'i';
	        this.lowerChars[7] = 'l';
	        this.lowerChars[8] = 's';
	        this.lowerChars[9] = 'c';
	        this.lowerChars[10] = 'd';
	        this.lowerChars[11] = 'u';
	        this.lowerChars[12] = 'p';
	        this.lowerChars[13] = 'm';
	        this.lowerChars[14] = 'v';
	        this.lowerChars[15] = 'g';
	        this.lowerChars[16] = 'z';
	        this.lowerChars[17] = '\'';
	        this.lowerChars[18] = 'q';
	        this.lowerChars[19] = 'h';
	        this.lowerChars[20] = '\u00e9';
	        this.lowerChars[21] = 'f';
	        this.lowerChars[22] = '\u00e8';
	        this.lowerChars[23] = 'b';
	        this.lowerChars[24] = '\u00e0';
	        this.lowerChars[25] = '\u00f2';
	        this.lowerChars[26] = '\u00f9';
	        this.lowerChars[27] = 'j';
	        this.lowerChars[28] = 'k';
	        this.lowerChars[29] = '.';
	        this.lowerChars[30] = ',';
	        this.lowerChars[31] = 'w';
	        this.lowerChars[32] = '!';
	        this.lowerChars[33] = '?';
	        this.lowerChars[34] = 'x';
	        this.lowerChars[35] = 'y';
	    }

	    /**
	     * No bounds check: index must be 0 to 35, or the array access throws
	     * ArrayIndexOutOfBoundsException.
	     */
	    public final char upperCharAt(int index) 
	    {
	        return this.upperChars[index] ;
	    }

	    public final char lowerCharAt(int index) 
	    {
	        return this.lowerChars[index];
	    }

	    /**
	     * Returns the shared array itself, so a caller that writes into it changes what every
	     * instance draws.
	     */
	    public final Image[] getGlyphs() 
	    {
	        return this.images;
	    }
 }
