/*
 * Renders an image for each capital 'A' to 'Z' through the shared image loader, at the size
 * SMS_Typer.largeGlyphs sets.
 */
import javax.microedition.lcdui.Image;

// Images of the Latin capitals 'A' to 'Z'
public final class LatinGlyphImages 
{    
	    private static Image[] images = null;
	    public boolean loaded=true;
	    
	    public LatinGlyphImages() 
	    {
	        images = new Image[26];
	        for (char c = 'A'; c <= 'Z'; c++)
	        {
	            // Letter c lands at c - 'A', so 'A' is slot 0 and 'Z' slot 25.
	            images[c - 'A'] = SMS_Typer.imageLoader.imageFor(c,null,null,SMS_Typer.largeGlyphs);
	        }
	        loaded=true;
	    }
	    
	    public final Image[] getImages() 
	    {
	        return this.images;
	    }

 }
