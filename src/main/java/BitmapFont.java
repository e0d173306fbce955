import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BitmapFont {


	/**
	 * Indexed by character code minus 33, covering '!' through '~' (94 entries).
	 */
	static byte glyphWidths[] = { 4, 6, 7, 8, 9, 10, 3, 4, 4, 6, 9, 3, 5, 3, 5,
			8, 5, 8, 8, 8, 8, 8, 8, 8, 8, 3, 3, 8, 8, 8, 9, 16, 10, 9, 9, 9, 8,
			8, 10, 9, 3, 8, 9, 8, 12, 9, 10, 8, 10, 10, 8, 9, 9, 10, 13, 9, 9,
			9, 5, 5, 5, 7, 9, 4, 8, 8, 7, 8, 8, 6, 8, 8, 3, 5, 7, 3, 11, 8, 8,
			8, 8, 6, 7, 6, 8, 8, 12, 7, 8, 6, 6, 2, 6, 8 };

	static int lineHeight = 14;
	static short glyphOffsets[];

	static Image[] glyphSheets;

	// Distance to move for a space, tab.
	static int space_w = 4;
	static int tab_w = 8;

	// Which sheets to use
	static int hlSheet = 1;
	static int shSheet = 1;

	static int top = 0;

	/**
	 * Call at load time. Calculates glyphOffsets and loads the glyph sheets.
	 */
	public static void loadGlyphs() {

		// Set the offsets to each letter
		glyphOffsets = new short[glyphWidths.length];
		for (int i = 1; i < (glyphWidths.length); i++) {
			glyphOffsets[i] = (short) (glyphOffsets[i - 1] + glyphWidths[i - 1]);
		}

		try {
			glyphSheets = new Image[2];
			glyphSheets[0] = Image.createImage("/strip_14.png");
			glyphSheets[1] = Image.createImage("/strip_14.png");
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the pixel height of any string drawn with draw().
	 * 
	 */
	static int getLineHeight() {
		return lineHeight;
	}

	/**
	 * Returns the total horizontal pixels (distance between positions) needed
	 * to draw a character.
	 */
	static int glyphAdvance(char c) {

		// Space advances 4 pixels and tab 8. Any other character outside '!'..'~' takes no space.
		if (c > 32 && c < 127)
			return glyphWidths[c - 33];

		if (c == ' ')
			return space_w;
		if (c == '\t')
			return tab_w;
		return 0;
	}

	/**
	 * Returns the total horizontal pixels needed to draw a string.
	 * 
	 */
	static int textWidth(String text) {

		int w = 0;
		int tl = text.length();
		for (int i = 0; i < tl; i++)
			w += glyphAdvance(text.charAt(i));
		return w;
	}

	/**
	 * Draws a string at (x, y), aligned (LEFT | TOP) by default.
	 */
	static void drawAligned(Graphics g, String text, int x, int y,
			int alignment, int which) {
		int halign = 0;
		int valign = 0;
		if ((alignment & Graphics.LEFT) != 0) {
			halign = 1; // left
		} else if ((alignment & Graphics.RIGHT) != 0) {
			halign = 2; // right
		} else if ((alignment & Graphics.HCENTER) != 0) {
			halign = 3; // center
		}

		if ((alignment & Graphics.TOP) != 0) {
			valign = 1; // top
		} else if ((alignment & Graphics.BOTTOM) != 0) {
			valign = 2; // bottom
		} else if ((alignment & Graphics.VCENTER) != 0) {
			valign = 3; // center
		}

		switch (halign) {
		case 2: // right
			x = x - textWidth(text);
			break;
		case 3: // center
			x = x - textWidth(text) / 2;
			break;
		case 1: // left
			break;
		}

		switch (valign) {
		case 2: // bottom
			y = y - getLineHeight();
			break;
		case 3: // center
			y = y - getLineHeight() / 2;
			break;
		case 1: // top
			break;
		}

		drawText(g, text, x, y, which);
	}

	/**
	 * Draws a string at (x, y), aligned (LEFT | TOP) by default.
	 */
	public static void drawText(Graphics g, String text, int x, int y, int which) {

		int tl = text.length();
		int advance = 0;
		for (int i = 0; i < tl; i++) {
			advance += drawGlyph(g, text.charAt(i), x + advance, y, which);
		}
		// The clip is reset to a fixed 240x320 area afterwards, so any clip the caller set is
		// lost.
		g.setClip(0, 0, 240, 320);
	}

	/**
	 * Draws the character and returns its advance. Changes the clip of 'g'.
	 */
	static int drawGlyph(Graphics g, char c, int x, int y, int which) {

		if (c > 32 && c < 127) {
			// The clip limits drawing to this glyph's width. The sheet is shifted left by the
			// glyph's offset, so only this glyph shows through.
			g.setClip(x, y, glyphWidths[c - 33], lineHeight);
			switch (which) {
			case 1: // highlight
				g.drawImage(glyphSheets[1], x - glyphOffsets[c - 33], y,
						Graphics.LEFT | Graphics.TOP);
				break;
			default: // neutral
				g.drawImage(glyphSheets[0], x - glyphOffsets[c - 33], y,
						Graphics.LEFT | Graphics.TOP);
				break;
			}
			return glyphWidths[c - 33];
		}

		return glyphAdvance(c);
	}
}
