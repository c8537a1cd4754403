import javax.microedition.lcdui.Image;

// Images of the punctuation, maths and currency signs, in the order that the glyph tables index them
public final class SymbolGlyphImages 
{    
	    private static final String symbols = "'|?():;.,\\/!\u2295\u2297\u2260\u2265\u2264<>\u00f7\u2248\u2245\u2261=\u2212*\u00d7+\u00b1"
	            + "\u2211\u2206\u2207\u2116#%$&@\u00a5~\"\u2032\u2035^\u2026\u20ac\u00b0\u00a1\u00bf_{}[]";
	    private static Image[] images = null;
	    public boolean loaded=true;
	    
	    public SymbolGlyphImages() 
	    {
	        // Index i holds the glyph of symbols.charAt(i), so inserting or moving a character
	        // shifts every later index the glyph tables use.
	        images = new Image[symbols.length()];
	        for (int i = 0; i < symbols.length(); i++)
	        {
	            images[i] = SMS_Typer.imageLoader.imageFor(symbols.charAt(i),null,null,SMS_Typer.largeGlyphs);
	        }
	        loaded=true;
	    }
	    
	    public final Image[] getImages() 
	    {
	        return this.images;
	    }

 }
