/*
 * Builds the Polish letter table of 36 positions, each giving an uppercase character, its
 * lowercase form and the image drawn for it. The constructor first fetches the image arrays of
 * SMS_Typer's two shared fonts. When both are loaded, it fills the image slots from those arrays
 * and renders the nine capitals that latinFont lacks through SMS_Typer.imageLoader. It then writes
 * the two character tables. upperCharAt, lowerCharAt and getGlyphs are read with one shared index.
 * All fields are static, so the most recent construction sets what every instance returns.
 */
import javax.microedition.lcdui.Image;

// Polish layout: the eight most frequent letters on the first ring, the next eight on the second
public final class PolishSet extends GlyphTable 
{    
	    /**
	     * Shared by every instance through static; index i here and in lowerChars names the same
	     * position.
	     */
	    private static char[] upperChars = new char[36];
	    private static char[] lowerChars = new char[36];
	    /**
	     * Stays null until a PolishSet is built; a build with either font not loaded leaves 36
	     * null slots.
	     */
	    private static Image[] images = null;
	    
	    private static Image[] latinFont = new Image[26];
	    private static Image[] numericFont = new Image[54];
	    
	    public PolishSet() 
	    {
	    	// Needs SMS_Typer.latinFont and SMS_Typer.numericFont built beforehand: getImages runs
	    	// ahead of the loaded check.
	    	latinFont=SMS_Typer.latinFont.getImages();
	    	numericFont=SMS_Typer.numericFont.getImages();
	        images = new Image[36];
	        
	        // Non-short-circuit &: both flags are evaluated, and a false one skips only the
	        // images, not the character tables.
	        if((SMS_Typer.latinFont.loaded)&(SMS_Typer.numericFont.loaded))
	        {
	            this.images[0] = latinFont[0];
	            this.images[1] = latinFont[17];
	            this.images[2] = latinFont[14];
	            this.images[3] = latinFont[13];
	            this.images[4] = latinFont[4];
	            // Slot 5 is 'Z', so it reads latinFont[25], 'Z' - 'A'; slot 7, 'W', reads
	            // latinFont[22]; each slot follows upperChars at the same index.
	            this.images[5] = latinFont[25];
	            this.images[6] = latinFont[8];
	            this.images[7] = latinFont[22];
	            this.images[8] = latinFont[18];
	            this.images[9] = latinFont[19];
	            this.images[10] = latinFont[2];
	            this.images[11] = latinFont[24];
	            this.images[12] = latinFont[10];
	            this.images[13] = latinFont[3];
	            this.images[14] = latinFont[15];
	            this.images[15] = latinFont[12];
	            this.images[16] = latinFont[20];
	            this.images[17] = latinFont[9];
	            this.images[18] = latinFont[11];
	            // This capital and the others built the same way have no latinFont slot, so the
	            // image loader renders each one at the SMS_Typer.largeGlyphs size.
	            this.images[19] = SMS_Typer.imageLoader.imageFor('\u0141',null,null,SMS_Typer.largeGlyphs);
	            this.images[20] = latinFont[1];
	            this.images[21] = latinFont[6];
	            this.images[22] = SMS_Typer.imageLoader.imageFor('\u0118',null,null,SMS_Typer.largeGlyphs);
	            this.images[23] = latinFont[7];
	            this.images[24] = SMS_Typer.imageLoader.imageFor('\u0104',null,null,SMS_Typer.largeGlyphs);
	            this.images[25] = SMS_Typer.imageLoader.imageFor('\u00d3',null,null,SMS_Typer.largeGlyphs);
	            this.images[26] = SMS_Typer.imageLoader.imageFor('\u017b',null,null,SMS_Typer.largeGlyphs);
	            this.images[27] = SMS_Typer.imageLoader.imageFor('\u015a',null,null,SMS_Typer.largeGlyphs);
	            this.images[28] = SMS_Typer.imageLoader.imageFor('\u0106',null,null,SMS_Typer.largeGlyphs);
	            // Positions 29, 30, 32 and 33 hold punctuation in the character tables and draw
	            // from numericFont instead of latinFont.
	            this.images[29] = numericFont[7];
	            this.images[30] = numericFont[8];
	            this.images[31] = latinFont[5];
	            this.images[32] = numericFont[11];
	            this.images[33] = numericFont[2];
	            this.images[34] = SMS_Typer.imageLoader.imageFor('\u0143',null,null,SMS_Typer.largeGlyphs);
	            this.images[35] = SMS_Typer.imageLoader.imageFor('\u0179',null,null,SMS_Typer.largeGlyphs);
	        }
	        this.upperChars[0] = 'A';
	        this.upperChars[1] = 'R';
	        this.upperChars[2] = 'O';
	        this.upperChars[3] = 'N';
	        this.upperChars[4] = 'E';
	        this.upperChars[5] = 'Z';
	        this.upperChars[6] = 'I';
	        this.upperChars[7] = 'W';
	        this.upperChars[8] = 'S';
	        this.upperChars[9] = 'T';
	        this.upperChars[10] = 'C';
	        this.upperChars[11] = 'Y';
	        this.upperChars[12] = 'K';
	        this.upperChars[13] = 'D';
	        this.upperChars[14] = 'P';
	        this.upperChars[15] = 'M';
	        this.upperChars[16] = 'U';
	        this.upperChars[17] = 'J';
	        this.upperChars[18] = 'L';
	        // Every position whose image comes from the loader holds that same capital here, for
	        // example position 19 and its image at images[19].
	        this.upperChars[19] = '\u0141';
	        this.upperChars[20] = 'B';
	        this.upperChars[21] = 'G';
	        this.upperChars[22] = '\u0118';
	        this.upperChars[23] = 'H';
	        this.upperChars[24] = '\u0104';
	        this.upperChars[25] = '\u00d3';
	        this.upperChars[26] = '\u017b';
	        this.upperChars[27] = '\u015a';
	        this.upperChars[28] = '\u0106';
	        this.upperChars[29] = '.';
	        this.upperChars[30] = ',';
	        this.upperChars[31] = 'F';
	        this.upperChars[32] = '!';
	        this.upperChars[33] = '?';
	        this.upperChars[34] = '\u0143';
	        this.upperChars[35] = '\u0179';
	        
	        this.lowerChars[0] = 'a';
	        this.lowerChars[1] = 'r';
	        this.lowerChars[2] = 'o';
	        this.lowerChars[3] = 'n';
	        this.lowerChars[4] = 'e';
	        this.lowerChars[5] = 'z';
	        this.lowerChars[6] = 'i';
	        this.lowerChars[7] = 'w';
	        this.lowerChars[8] = 's';
	        this.lowerChars[9] = 't';
	        this.lowerChars[10] = 'c';
	        this.lowerChars[11] = 'y';
	        this.lowerChars[12] = 'k';
	        this.lowerChars[13] = 'd';
	        this.lowerChars[14] = 'p';
	        this.lowerChars[15] = 'm';
	        this.lowerChars[16] = 'u';
	        this.lowerChars[17] = 'j';
	        this.lowerChars[18] = 'l';
	        // Lowercase forms sit at the same positions as their capitals, so the one image array
	        // serves both cases; punctuation is identical in both tables.
	        this.lowerChars[19] = '\u0142';
	        this.lowerChars[20] = 'b';
	        this.lowerChars[21] = 'g';
	        this.lowerChars[22] = '\u0119';
	        this.lowerChars[23] = 'h';
	        this.lowerChars[24] = '\u0105';
	        this.lowerChars[25] = '\u00f3';
	        this.lowerChars[26] = '\u017c';
	        this.lowerChars[27] = '\u015b';
	        this.lowerChars[28] = '\u0107';
	        this.lowerChars[29] = '.';
	        this.lowerChars[30] = ',';
	        this.lowerChars[31] = 'f';
	        this.lowerChars[32] = '!';
	        this.lowerChars[33] = '?';
	        this.lowerChars[34] = '\u0144';
	        this.lowerChars[35] = '\u017a';
	    }

	    /**
	     * Index outside 0 to 35 throws ArrayIndexOutOfBoundsException; no check is made.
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
	     * Hands out the static array itself, not a copy; writing into it affects all instances.
	     */
	    public final Image[] getGlyphs() 
	    {
	        return this.images;
	    }
 }
