/*
 * Turns a character code into a newly drawn MIDP Image by looking up a glyph in one of five bitmap
 * tables. imageFor picks the table and the glyph index for a code point. It also stores any
 * non-null colour arrays in the colorOff and colorOn fields and passes them to renderGlyph.
 * renderGlyph paints each bit of the chosen glyph's rows as one pixel of a mutable scratch image
 * and returns an immutable copy. The scratch and result images are static, so every instance
 * shares them and each render overwrites them.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Renders characters from 1-bit glyph tables, 12x12 (small) or 16x16 (large)
public final class BitmapFont {
	/**
	 * Mutable scratch surface sized to the glyph. It is recreated on every render and set to null
	 * once its contents have been copied out.
	 */
	private static Image glyphBuffer = null;
	/**
	 * Holds the most recent render result. renderGlyph returns this field rather than a local
	 * variable.
	 */
	private static Image renderedImage = null;

	// The glyph bitmaps are missing art: blank placeholders, every row 0
	public char[][] glyphSet1Small = new char[26][12];
	/**
	 * Small tables have 12 rows per glyph and large tables have 16, matching the glyphSize that
	 * renderGlyph uses. Each row is one char of pixel bits.
	 */
	public char[][] glyphSet1Large = new char[26][16];

	/**
	 * imageFor uses set 2 for code points 48 to 57, at indices 0 to 9 in order.
	 */
	public char[][] glyphSet2Small = new char[10][12];
	public char[][] glyphSet2Large = new char[10][16];

	/**
	 * imageFor uses all 22 slots of set 3, indices 0 to 21, for codes between 1025 and 1071.
	 */
	public char[][] glyphSet3Small = new char[22][12];
	public char[][] glyphSet3Large = new char[22][16];

	/**
	 * imageFor reaches all 25 slots of set 5. Most come from codes 196 to 379, plus 1028, 1031,
	 * 1038 and 8217.
	 */
	public char[][] glyphSet5Small = new char[25][12];
	public char[][] glyphSet5Large = new char[25][16];

	/**
	 * Set 4 is the largest table. imageFor uses its indices up to 54 for most codes that are
	 * neither listed letters nor digits.
	 */
	public char[][] glyphSet4Small = new char[55][12];
	public char[][] glyphSet4Large = new char[55][16];

	/**
	 * renderGlyph reads colour arrays only at indices 1, 2 and 3, as red, green and blue for
	 * setColor. Index 0 is never read, but arrays still need at least four elements. By default,
	 * unset pixels are white.
	 */
	public int[] colorOff = new int[] {0, 255, 255, 255};
	/**
	 * By default, set pixels are black (0, 0, 0).
	 */
	public int[] colorOn = new int[] {0, 0, 0, 0};

	/**
	 * setId 1 to 5 selects a table, and large selects its 16-row variant. index must lie within
	 * that table; an out-of-range index throws ArrayIndexOutOfBoundsException, which is not caught
	 * here.
	 */
	private Image renderGlyph(int setId, int index, int[] offColor, int[] onColor, boolean large)
	{
		char[][] selectedSet = glyphSet1Small;
		int glyphSize = 12;
		int rowBits = 0;
		int weight = 0;
		int limit = 0;
		int segment = 0;
		int bitValue = 0;
		char[] row;
		Graphics surface;
		try {
			// The size flag decides both the scratch image's dimensions and how many rows and
			// columns the loops below walk.
			if (large) 
			{
				glyphSize = 16;
				glyphBuffer = Image.createImage(glyphSize, glyphSize);
				
				switch (setId) 
				{
				case 1:
					selectedSet = glyphSet1Large;
					break;
				case 2:
					selectedSet = glyphSet2Large;
					break;
				case 3:
					selectedSet = glyphSet3Large;
					break;
				case 5:
					selectedSet = glyphSet5Large;
					break;
				case 4:
					selectedSet = glyphSet4Large;
					break;
				}
			}
			else
			{
				selectedSet = glyphSet1Small;
				glyphSize = 12;
				glyphBuffer = Image.createImage(glyphSize, glyphSize);
				
				switch (setId) 
				{
				case 1:
					selectedSet = glyphSet1Small;
					break;
				case 2:
					selectedSet = glyphSet2Small;
					break;
				case 3:
					selectedSet = glyphSet3Small;
					break;
				case 5:
					selectedSet = glyphSet5Small;
					break;
				case 4:
					selectedSet = glyphSet4Small;
					break;
				}
			}

			// Each glyph is an array of row chars. The loops read glyphSize of them, so the glyph
			// needs at least that many rows.
			row = selectedSet[index];

			surface = glyphBuffer.getGraphics();
			weight = 0;
			limit = 0;
			segment = 0;
			// Cleared before drawing, so an IllegalArgumentException raised after this point
			// leaves the method returning null.
			renderedImage = null;
			// each row char holds one bit per pixel, lowest bit at the rightmost column
			for (int i = 0; i < glyphSize; i++) {
				// segment counts bits from the low end and restarts at 0 for each row, while x
				// walks from the right edge, so bit n lands at column glyphSize-1-n. For example,
				// in a small glyph a row value of 5 (binary 101) turns on columns 11 and 9 and
				// leaves every other column off. For small glyphs, bits 12 to 15 of the char are
				// never read.
				segment = 0;
				rowBits = row[i];
				for (int x = glyphSize - 1; x >= 0; x--) {
					weight = 1;
					// weight is always 1, so this isolates the single bit at position segment, and
					// the comparison below is a bit-set test.
					bitValue = (rowBits >> segment) & weight;
					segment++;
					if (bitValue == weight) {
						surface.setColor(onColor[1], onColor[2], onColor[3]);
					} else {
						surface.setColor(offColor[1], offColor[2], offColor[3]);
					}
					// A zero-length line plots exactly one pixel. Every pixel is painted either on
					// or off, so the scratch image's initial contents never show.
					surface.drawLine(x, i, x, i);
				}
			}
			// createImage(Image) gives an immutable copy, so the returned image does not depend on
			// the scratch buffer, which is then released.
			renderedImage = Image.createImage(glyphBuffer);
			glyphBuffer = null;
		} 
		catch (IllegalArgumentException e) 
		{
			// Only IllegalArgumentException is caught. After it is printed, the method still
			// returns whatever renderedImage holds.
			System.out.println("Error of image creation!");
			System.out.println(e.toString());
		}
		return renderedImage;
	}

	/**
	 * Returns null without rendering for any code point not listed below, including 97 to 122. The
	 * colour fields are updated either way. Each matched call renders a new image, and nothing is
	 * cached.
	 */
	public final Image imageFor(char c, int[] offColor, int[] onColor, boolean large) {
		
		// null colors keep the previously set ones
		colorOff = offColor != null ? offColor : colorOff;
		colorOn = onColor != null ? onColor : colorOn;
		
		// The fields are passed, not the parameters. They hold the caller's arrays by reference,
		// so later changes to those arrays affect later renders.
		switch (c) {
			// Codes 47 and 0 share one glyph, set 4 index 23.
			case (char) 47:
			case 0:
				return renderGlyph(4, 23, colorOff, colorOn, large);
	
			case (char) 32:
				return renderGlyph(4, 50, colorOff, colorOn, large);
	
			case (char) 33:
				return renderGlyph(4, 26, colorOff, colorOn, large);
			case (char) 34:
				return renderGlyph(4, 32, colorOff, colorOn, large);
			case (char) 35:
				return renderGlyph(4, 0, colorOff, colorOn, large);
			case (char) 36:
				return renderGlyph(4, 1, colorOff, colorOn, large);
			case (char) 37:
				return renderGlyph(4, 2, colorOff, colorOn, large);
			case (char) 38:
				return renderGlyph(4, 3, colorOff, colorOn, large);
			case (char) 39:
				return renderGlyph(4, 29, colorOff, colorOn, large);
			case (char) 40:
				return renderGlyph(4, 4, colorOff, colorOn, large);
			case (char) 41:
				return renderGlyph(4, 5, colorOff, colorOn, large);
			case (char) 42:
				return renderGlyph(4, 39, colorOff, colorOn, large);
			case (char) 43:
				return renderGlyph(4, 44, colorOff, colorOn, large);
			case (char) 44:
				return renderGlyph(4, 16, colorOff, colorOn, large);
			// Digits map in order: index = c - 48, so for example 53 gives set 2 index 5.
			case (char) 48:
				return renderGlyph(2, 0, colorOff, colorOn, large);
			case (char) 49:
				return renderGlyph(2, 1, colorOff, colorOn, large);
			case (char) 50:
				return renderGlyph(2, 2, colorOff, colorOn, large);
			case (char) 51:
				return renderGlyph(2, 3, colorOff, colorOn, large);
			case (char) 52:
				return renderGlyph(2, 4, colorOff, colorOn, large);
			case (char) 53:
				return renderGlyph(2, 5, colorOff, colorOn, large);
			case (char) 54:
				return renderGlyph(2, 6, colorOff, colorOn, large);
			case (char) 55:
				return renderGlyph(2, 7, colorOff, colorOn, large);
			case (char) 56:
				return renderGlyph(2, 8, colorOff, colorOn, large);
			case (char) 57:
				return renderGlyph(2, 9, colorOff, colorOn, large);
	
			case (char) 46:
				return renderGlyph(4, 21, colorOff, colorOn, large);
			case (char) 58:
				return renderGlyph(4, 17, colorOff, colorOn, large);
			case (char) 59:
				return renderGlyph(4, 22, colorOff, colorOn, large);
			case (char) 60:
				return renderGlyph(4, 34, colorOff, colorOn, large);
			case (char) 61:
				return renderGlyph(4, 24, colorOff, colorOn, large);
			case (char) 62:
				return renderGlyph(4, 37, colorOff, colorOn, large);
			case (char) 63:
				return renderGlyph(4, 46, colorOff, colorOn, large);
			case (char) 64:
				return renderGlyph(4, 6, colorOff, colorOn, large);
	
			// Codes 65 to 90 map in order to set 1: index = c - 65, so for example 77 gives index
			// 12.
			case (char) 65:
				return renderGlyph(1, 0, colorOff, colorOn, large);
			case (char) 66:
				return renderGlyph(1, 1, colorOff, colorOn, large);
			case (char) 67:
				return renderGlyph(1, 2, colorOff, colorOn, large);
			case (char) 68:
				return renderGlyph(1, 3, colorOff, colorOn, large);
			case (char) 69:
				return renderGlyph(1, 4, colorOff, colorOn, large);
			case (char) 70:
				return renderGlyph(1, 5, colorOff, colorOn, large);
			case (char) 71:
				return renderGlyph(1, 6, colorOff, colorOn, large);
			case (char) 72:
				return renderGlyph(1, 7, colorOff, colorOn, large);
			case (char) 73:
				return renderGlyph(1, 8, colorOff, colorOn, large);
			case (char) 74:
				return renderGlyph(1, 9, colorOff, colorOn, large);
			case (char) 75:
				return renderGlyph(1, 10, colorOff, colorOn, large);
			case (char) 76:
				return renderGlyph(1, 11, colorOff, colorOn, large);
			case (char) 77:
				return renderGlyph(1, 12, colorOff, colorOn, large);
			case (char) 78:
				return renderGlyph(1, 13, colorOff, colorOn, large);
			case (char) 79:
				return renderGlyph(1, 14, colorOff, colorOn, large);
			case (char) 80:
				return renderGlyph(1, 15, colorOff, colorOn, large);
			case (char) 81:
				return renderGlyph(1, 16, colorOff, colorOn, large);
			case (char) 82:
				return renderGlyph(1, 17, colorOff, colorOn, large);
			case (char) 83:
				return renderGlyph(1, 18, colorOff, colorOn, large);
			case (char) 84:
				return renderGlyph(1, 19, colorOff, colorOn, large);
			case (char) 85:
				return renderGlyph(1, 20, colorOff, colorOn, large);
			case (char) 86:
				return renderGlyph(1, 21, colorOff, colorOn, large);
			case (char) 87:
				return renderGlyph(1, 22, colorOff, colorOn, large);
			case (char) 88:
				return renderGlyph(1, 23, colorOff, colorOn, large);
			case (char) 89:
				return renderGlyph(1, 24, colorOff, colorOn, large);
			case (char) 90:
				return renderGlyph(1, 25, colorOff, colorOn, large);
	
			case (char) 91:
				return renderGlyph(4, 7, colorOff, colorOn, large);
			case (char) 92:
				return renderGlyph(4, 33, colorOff, colorOn, large);
			case (char) 93:
				return renderGlyph(4, 8, colorOff, colorOn, large);
			case (char) 94:
				return renderGlyph(4, 28, colorOff, colorOn, large);
			case (char) 95:
				return renderGlyph(4, 9, colorOff, colorOn, large);
			case (char) 123:
				return renderGlyph(4, 10, colorOff, colorOn, large);
			case (char) 124:
				return renderGlyph(4, 48, colorOff, colorOn, large);
			case (char) 125:
				return renderGlyph(4, 11, colorOff, colorOn, large);
			case (char) 126:
				return renderGlyph(4, 53, colorOff, colorOn, large);
	
			case (char) 161:
				return renderGlyph(4, 27, colorOff, colorOn, large);
			case (char) 165:
				return renderGlyph(4, 54, colorOff, colorOn, large);
			case (char) 176:
				return renderGlyph(4, 18, colorOff, colorOn, large);
			case (char) 177:
				return renderGlyph(4, 45, colorOff, colorOn, large);
			case (char) 191:
				return renderGlyph(4, 47, colorOff, colorOn, large);
	
			// Set 5 indices do not follow code-point order. For example, 224 maps to index 0 and
			// 260 maps to index 1.
			case (char) 196:
				return renderGlyph(5, 3, colorOff, colorOn, large);
			case (char) 197:
				return renderGlyph(5, 2, colorOff, colorOn, large);
			case (char) 199:
				return renderGlyph(5, 5, colorOff, colorOn, large);
			case (char) 200:
				return renderGlyph(5, 7, colorOff, colorOn, large);
			case (char) 201:
				return renderGlyph(5, 8, colorOff, colorOn, large);
			case (char) 224:
				return renderGlyph(5, 0, colorOff, colorOn, large);
			case (char) 209:
				return renderGlyph(5, 12, colorOff, colorOn, large);
			case (char) 210:
				return renderGlyph(5, 13, colorOff, colorOn, large);
			case (char) 211:
				return renderGlyph(5, 14, colorOff, colorOn, large);
			case (char) 214:
				return renderGlyph(5, 15, colorOff, colorOn, large);
			case (char) 220:
				return renderGlyph(5, 19, colorOff, colorOn, large);
			case (char) 223:
				return renderGlyph(5, 17, colorOff, colorOn, large);
			case (char) 249:
				return renderGlyph(5, 18, colorOff, colorOn, large);
	
			case (char) 260:
				return renderGlyph(5, 1, colorOff, colorOn, large);
			case (char) 262:
				return renderGlyph(5, 6, colorOff, colorOn, large);
			case (char) 280:
				return renderGlyph(5, 9, colorOff, colorOn, large);
			case (char) 321:
				return renderGlyph(5, 10, colorOff, colorOn, large);
			case (char) 346:
				return renderGlyph(5, 16, colorOff, colorOn, large);
			case (char) 377:
				return renderGlyph(5, 21, colorOff, colorOn, large);
			case (char) 323:
				return renderGlyph(5, 11, colorOff, colorOn, large);
			case (char) 379:
				return renderGlyph(5, 22, colorOff, colorOn, large);
			
	
			// Set 3 indices are not in code-point order. The codes 1031, 1028 and 1038 in this
			// range go to set 5 instead.
			case (char) 1041:
				return renderGlyph(3, 0, colorOff, colorOn, large);
			case (char) 1043:
				return renderGlyph(3, 6, colorOff, colorOn, large);
			case (char) 1044:
				return renderGlyph(3, 3, colorOff, colorOn, large);
			case (char) 1046:
				return renderGlyph(3, 21, colorOff, colorOn, large);
			case (char) 1047:
				return renderGlyph(3, 20, colorOff, colorOn, large);
			case (char) 1048:
				return renderGlyph(3, 7, colorOff, colorOn, large);
			case (char) 1031:
				return renderGlyph(5, 23, colorOff, colorOn, large);
			case (char) 1049:
				return renderGlyph(3, 8, colorOff, colorOn, large);
			case (char) 1051:
				return renderGlyph(3, 12, colorOff, colorOn, large);
			case (char) 1055:
				return renderGlyph(3, 14, colorOff, colorOn, large);
			case (char) 1059:
				return renderGlyph(3, 18, colorOff, colorOn, large);
			case (char) 1060:
				return renderGlyph(3, 5, colorOff, colorOn, large);
			case (char) 1062:
				return renderGlyph(3, 1, colorOff, colorOn, large);
			case (char) 1063:
				return renderGlyph(3, 2, colorOff, colorOn, large);
			case (char) 1064:
				return renderGlyph(3, 15, colorOff, colorOn, large);
			case (char) 1065:
				return renderGlyph(3, 16, colorOff, colorOn, large);
			case (char) 1066:
				return renderGlyph(3, 17, colorOff, colorOn, large);
			case (char) 1067:
				return renderGlyph(3, 19, colorOff, colorOn, large);
			case (char) 1068:
				return renderGlyph(3, 13, colorOff, colorOn, large);
			case (char) 1069:
				return renderGlyph(3, 4, colorOff, colorOn, large);
			case (char) 1070:
				return renderGlyph(3, 11, colorOff, colorOn, large);
			case (char) 1071:
				return renderGlyph(3, 9, colorOff, colorOn, large);
			case (char) 1025:
				return renderGlyph(3, 10, colorOff, colorOn, large);
			case (char) 1028:
				return renderGlyph(5, 24, colorOff, colorOn, large);
			case (char) 1038:
				return renderGlyph(5, 20, colorOff, colorOn, large);
	
			case (char) 215:
				return renderGlyph(4, 40, colorOff, colorOn, large);
			case (char) 247:
				return renderGlyph(4, 19, colorOff, colorOn, large);
			
			// These cases use plain int constants. The char switch value widens to int for the
			// comparison, so 8800 matches (char) 8800.
			case 8800:
				return renderGlyph(4, 41, colorOff, colorOn, large);
			case 8805:
				return renderGlyph(4, 38, colorOff, colorOn, large);
			case 8804:
				return renderGlyph(4, 35, colorOff, colorOn, large);
			case 8242:
				return renderGlyph(4, 31, colorOff, colorOn, large);
			case 8217:
				return renderGlyph(5, 4, colorOff, colorOn, large);
			case 8230:
				return renderGlyph(4, 12, colorOff, colorOn, large);
			case 8245:
				return renderGlyph(4, 30, colorOff, colorOn, large);
			case 8364:
				return renderGlyph(4, 25, colorOff, colorOn, large);
			case 8470:
				return renderGlyph(4, 42, colorOff, colorOn, large);
			case 8710:
				return renderGlyph(4, 20, colorOff, colorOn, large);
			case 8711:
				return renderGlyph(4, 43, colorOff, colorOn, large);
			case 8721:
				return renderGlyph(4, 52, colorOff, colorOn, large);
			case 8722:
				return renderGlyph(4, 36, colorOff, colorOn, large);
			case 8773:
				return renderGlyph(4, 14, colorOff, colorOn, large);
			case 8776:
				return renderGlyph(4, 15, colorOff, colorOn, large);
			case 8801:
				return renderGlyph(4, 13, colorOff, colorOn, large);
			case 8853:
				return renderGlyph(4, 51, colorOff, colorOn, large);
			case 8855:
				return renderGlyph(4, 49, colorOff, colorOn, large);
			}
		// Reached only for code points that no case above matches.
		return null;
	}

}
