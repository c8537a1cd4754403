/*
 * Defines a 36-slot table of digits and mathematical symbols as parallel image and char arrays,
 * where images[i] is the picture for upperChars[i]. Slots 0 to 7 hold digits rendered through
 * SMS_Typer.imageLoader, in one of two orders picked by useAltLayout. Slots 8 to 35 reuse fixed
 * entries of the SMS_Typer.numericFont array. Both char tables end up identical, so case has no
 * effect here. If the symbol font has not loaded, the constructor stops early, leaving all images
 * null and the char tables untouched.
 */
import javax.microedition.lcdui.Image;

public final class SymbolSet extends GlyphTable 
{
    
	    private static char[] upperChars = new char[36];
	    private static char[] lowerChars = new char[36];
	    private static Image[] images = null;
	    /**
	     * Initialised before the constructor body runs, so as written the first branch of each
	     * layout test is the one taken.
	     */
	    private boolean useAltLayout = true;
	    
	    private static Image[] baseImages = new Image[12];
	    
	    public SymbolSet() 
	    {
	    	// Replaces the 12-slot array above; indices up to 53 are read below, so the font's
	    	// array must be at least 54 long.
	    	baseImages=SMS_Typer.numericFont.getImages();
	    	
	        this.images = new Image[36];
	        
	        if (!SMS_Typer.numericFont.loaded) {return;}

	        // Both layouts put '4' at slot 0 and '6' at slot 4. The alternate one continues 1 2 3
	        // at slots 1 to 3 and 9 8 7 at slots 5 to 7; the other uses 7 8 9 and 3 2 1.
	        if (this.useAltLayout) {
	            this.images[0] = SMS_Typer.imageLoader.imageFor('4',null,null,SMS_Typer.largeGlyphs);
	        	this.images[1] = SMS_Typer.imageLoader.imageFor('1',null,null,SMS_Typer.largeGlyphs);
	            this.images[2] = SMS_Typer.imageLoader.imageFor('2',null,null,SMS_Typer.largeGlyphs);
	            this.images[3] = SMS_Typer.imageLoader.imageFor('3',null,null,SMS_Typer.largeGlyphs);
	            
	            this.images[4] = SMS_Typer.imageLoader.imageFor('6',null,null,SMS_Typer.largeGlyphs);
	            this.images[5] = SMS_Typer.imageLoader.imageFor('9',null,null,SMS_Typer.largeGlyphs);
	            this.images[6] = SMS_Typer.imageLoader.imageFor('8',null,null,SMS_Typer.largeGlyphs);
	            this.images[7] = SMS_Typer.imageLoader.imageFor('7',null,null,SMS_Typer.largeGlyphs);
	        } 
	        else
	        {
	        	this.images[0] = SMS_Typer.imageLoader.imageFor('4',null,null,SMS_Typer.largeGlyphs);
	        	this.images[1] = SMS_Typer.imageLoader.imageFor('7',null,null,SMS_Typer.largeGlyphs);
	            this.images[2] = SMS_Typer.imageLoader.imageFor('8',null,null,SMS_Typer.largeGlyphs);
	            this.images[3] = SMS_Typer.imageLoader.imageFor('9',null,null,SMS_Typer.largeGlyphs);
	            this.images[4] = SMS_Typer.imageLoader.imageFor('6',null,null,SMS_Typer.largeGlyphs);
	            this.images[5] = SMS_Typer.imageLoader.imageFor('3',null,null,SMS_Typer.largeGlyphs);
	            this.images[6] = SMS_Typer.imageLoader.imageFor('2',null,null,SMS_Typer.largeGlyphs);
	            this.images[7] = SMS_Typer.imageLoader.imageFor('1',null,null,SMS_Typer.largeGlyphs);
	        }
	        // From here on each slot takes a fixed numericFont index; for example slots 13 and 14
	        // use indices 7 and 8 for '.' and ',', the same entries LatinSet and FrenchSet use.
	        this.images[8] = baseImages[28];
	        this.images[9] = baseImages[27];
	        this.images[10] = baseImages[24];
	        this.images[11] = baseImages[23];
	        this.images[12] = baseImages[25];
	        this.images[13] = baseImages[7];
	        this.images[14] = baseImages[8];

	        this.images[15] = baseImages[10];
	        this.images[16] = baseImages[22];
	        this.images[17] = baseImages[14];
	        this.images[18] = baseImages[41];
	        this.images[19] = baseImages[29];
	        this.images[20] = baseImages[3];
	        this.images[21] = baseImages[30];
	        this.images[22] = baseImages[4];
	        this.images[23] = baseImages[50];
	        this.images[24] = baseImages[51];
	        this.images[25] = baseImages[52];
            this.images[26] = baseImages[13];
	        this.images[27] = baseImages[53];
            this.images[28] = baseImages[15];
            this.images[29] = baseImages[21];
            this.images[30] = baseImages[16];
	        this.images[31] = baseImages[31];
	        this.images[32] = baseImages[26];
	        this.images[33] = baseImages[12];
	        this.images[34] = baseImages[19];
	        this.images[35] = baseImages[20];
	        
	        // Must choose the same branch as the image block above, so that slots 0 to 7 pair each
	        // digit with its own image.
	        if (this.useAltLayout)
	        {
	            this.upperChars[0] = '4';
	            this.upperChars[1] = '1';
	            this.upperChars[2] = '2';
	            this.upperChars[3] = '3';
	            this.upperChars[4] = '6';
	            this.upperChars[5] = '9';
	            this.upperChars[6] = '8';
	            this.upperChars[7] = '7';
	        } 
	        else
	        {
	            this.upperChars[0] = '4';
	            this.upperChars[1] = '7';
	            this.upperChars[2] = '8';
	            this.upperChars[3] = '9';
	            this.upperChars[4] = '6';
	            this.upperChars[5] = '3';
	            this.upperChars[6] = '2';
	            this.upperChars[7] = '1';
	        }
	        // The non-ASCII literals here rely on the compiler reading the source in the encoding
	        // it was saved in; slots 21 and 29 use escapes instead.
	        this.upperChars[8] = '±';
	        this.upperChars[9] = '+';
	        this.upperChars[10] = '−';
	        this.upperChars[11] = '=';
	        this.upperChars[12] = '*';
	        this.upperChars[13] = '.';
	        this.upperChars[14] = ',';
	        this.upperChars[15] = '/';
	        this.upperChars[16] = '≡';
	        this.upperChars[17] = '≠';
	        this.upperChars[18] = '′';
	        this.upperChars[19] = '∑';
	        this.upperChars[20] = '(';
	        this.upperChars[21] = '\u2206';
	        this.upperChars[22] = ')';
	        this.upperChars[23] = '{';
	        this.upperChars[24] = '}';
	        this.upperChars[25] = '[';
	        this.upperChars[26] = '⊗';
	        this.upperChars[27] = ']';
	        this.upperChars[28] = '≥';
	        this.upperChars[29] = '\u2245';
	        this.upperChars[30] = '≤';
	        this.upperChars[31] = '∇';
	        this.upperChars[32] = '×';
	        this.upperChars[33] = '⊕';
	        this.upperChars[34] = '÷';
	        this.upperChars[35] = '≈';

	        // Copies every slot, so lowerCharAt and upperCharAt return the same symbol.
	        for (int i = 0; i < 36; i++)
	        {
	            this.lowerChars[i] = this.upperChars[i];
	        }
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
	        // Returns the shared static array, not a copy.
	        return this.images;
	    }

 }
