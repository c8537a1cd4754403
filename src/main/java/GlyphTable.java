/*
 * Common lookup contract: index to uppercase char, lowercase char, glyph images.
 */
import javax.microedition.lcdui.Image;

public abstract class GlyphTable {
    public abstract char upperCharAt(int index);
    public abstract char lowerCharAt(int index);
    public abstract Image[] getGlyphs();
}
