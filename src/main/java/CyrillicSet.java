/*
 * Builds a table of 22 glyph images for characters with code points between U+0401 and U+042F.
 * Each image is fetched from the shared SMS_Typer.imageLoader at the size set by
 * SMS_Typer.largeGlyphs. The table is a static array, so every instance shares it and each new
 * construction replaces it. getImages hands out that same array. SMS_Typer constructs this once
 * the latin and symbol glyph fonts have loaded, and then checks ready.
 */
import javax.microedition.lcdui.Image;

public final class CyrillicSet 
{    
	    /**
	     * Static, so it is shared by all instances and rebuilt by each constructor call; it stays
	     * null until the first instance exists.
	     */
	    private static Image[] images = null;
	    public boolean ready=true;
	    
	    public CyrillicSet() 
	    {
	        // The slot order below is the order callers see through getImages: slot 0 holds U+0418
	        // and slot 21 holds U+0424, so reordering these lines changes which character a
	        // consumer finds at a given index.
	        images = new Image[22];
	        images[0] = SMS_Typer.imageLoader.imageFor('\u0418',null,null,SMS_Typer.largeGlyphs);
	        images[1] = SMS_Typer.imageLoader.imageFor('\u0423',null,null,SMS_Typer.largeGlyphs);
	        images[2] = SMS_Typer.imageLoader.imageFor('\u041b',null,null,SMS_Typer.largeGlyphs);
	        
	        images[3] = SMS_Typer.imageLoader.imageFor('\u0414',null,null,SMS_Typer.largeGlyphs);
	        images[4] = SMS_Typer.imageLoader.imageFor('\u042f',null,null,SMS_Typer.largeGlyphs);
	        images[5] = SMS_Typer.imageLoader.imageFor('\u042b',null,null,SMS_Typer.largeGlyphs);
	        
	        images[6] = SMS_Typer.imageLoader.imageFor('\u041f',null,null,SMS_Typer.largeGlyphs);
	        images[7] = SMS_Typer.imageLoader.imageFor('\u0401',null,null,SMS_Typer.largeGlyphs);
	        images[8] = SMS_Typer.imageLoader.imageFor('\u0419',null,null,SMS_Typer.largeGlyphs);
	        
	        images[9] = SMS_Typer.imageLoader.imageFor('\u0426',null,null,SMS_Typer.largeGlyphs);
	        images[10] = SMS_Typer.imageLoader.imageFor('\u0413',null,null,SMS_Typer.largeGlyphs);
	        images[11] = SMS_Typer.imageLoader.imageFor('\u0428',null,null,SMS_Typer.largeGlyphs);
	        
	        images[12] = SMS_Typer.imageLoader.imageFor('\u0429',null,null,SMS_Typer.largeGlyphs);
	        images[13] = SMS_Typer.imageLoader.imageFor('\u0417',null,null,SMS_Typer.largeGlyphs);
	        images[14] = SMS_Typer.imageLoader.imageFor('\u042a',null,null,SMS_Typer.largeGlyphs);
	        
	        images[15] = SMS_Typer.imageLoader.imageFor('\u0416',null,null,SMS_Typer.largeGlyphs);
	        images[16] = SMS_Typer.imageLoader.imageFor('\u042d',null,null,SMS_Typer.largeGlyphs);
	        images[17] = SMS_Typer.imageLoader.imageFor('\u042e',null,null,SMS_Typer.largeGlyphs);
	        
	        images[18] = SMS_Typer.imageLoader.imageFor('\u0411',null,null,SMS_Typer.largeGlyphs);
	        images[19] = SMS_Typer.imageLoader.imageFor('\u042c',null,null,SMS_Typer.largeGlyphs);
	        images[20] = SMS_Typer.imageLoader.imageFor('\u0427',null,null,SMS_Typer.largeGlyphs);
	        images[21] = SMS_Typer.imageLoader.imageFor('\u0424',null,null,SMS_Typer.largeGlyphs);
	        ready=true;
	    	
	    }
	    
	    public final Image[] getImages() 
	    {
	        // Returns the shared array itself, not a copy, so a caller's writes are seen by every
	        // holder.
	        return this.images;
	    }

 }
