/*
 * Checks the rules under the jobs directly, inside the MIDlet that Host has already started: the
 * record-store layout, score submission, the sound flag read at startup, text wrapping, the bitmap
 * font, collision and score growth. Several tests build their own ScoreStore, TextScreen or
 * GameScreen on the shared display. Tests that change record 2 or 10 put back "Player" with "0".
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The rules that the jobs rest on, run inside the same host as the MIDlet.
 */
public class BallBangRulesTest {

	static BallBang midlet;

	@BeforeClass
	public static void startHost() throws Exception {
		midlet = Host.start();
	}

	@Test
	public void scoreStoreIsSeededOnceWithNameHashScoreRecords() throws Exception {
		ScoreStore store = new ScoreStore();
		// A second ScoreStore must not add records: store "ball" still holds only ids 1 to 10.
		assertEquals(11, RecordStore.openRecordStore("ball", false).getNextRecordID());
		assertEquals("sound", store.readScore(1).name);
		assertEquals("Player", store.readScore(10).name);
		assertEquals(0, store.readScore(10).score, 0);

		store.overwriteRecord("Ann", "12.5", 10);
		assertEquals("Ann", store.readScore(10).name);
		assertEquals(12.5, store.readScore(10).score, 0);
		store.overwriteRecord("Player", "0", 10);

		// An id past the seeded records gives a null name and does not throw.
		assertNull(store.readScore(99).name);
	}

	@Test
	public void submitScoreReplacesOnlyALowerBest() {
		ScoreStore store = midlet.scoreStore;
		store.overwriteRecord("Ann", "500.0", 2);
		// 400 is below 500, so the best stays. 600 then replaces the score but keeps the name
		// "Ann".
		midlet.submitScore(400);
		assertEquals(500, store.readScore(2).score, 0);
		midlet.submitScore(600);
		assertEquals("Ann", store.readScore(2).name);
		assertEquals(600, store.readScore(2).score, 0);
		store.overwriteRecord("Player", "0", 2);
	}

	@Test
	public void soundSettingIsReadAtStartZeroOnOneOff() throws Exception {
		BallBang off = startWithSetting("1");
		assertFalse(off.soundEnabled);
		assertNull("no menu music", Host.player(off, "menuMusicPlayer"));
		assertTrue(startWithSetting("0").soundEnabled);
	}

	/** A new BallBang built on its own thread, as the host builds one, after record 1 of ball1 is set. */
	private static BallBang startWithSetting(String flag) throws Exception {
		// Record 1 of ball1 holds a one-byte flag: "1" means sound off and "0" means on.
		RecordStore.openRecordStore("ball1", true).setRecord(1, flag.getBytes(), 0, 1);
		BallBang[] started = new BallBang[1];
		// The array lets the lambda hand the instance back, and join waits for the constructor to
		// finish.
		Thread host = new Thread(() -> started[0] = new BallBang());
		host.start();
		host.join();
		return started[0];
	}

	@Test
	public void wrapTextBreaksAtNewlinesAndBeforeWordsThatDoNotFit() {
		TextScreen text = new TextScreen(midlet, "t", midlet);
		// Each newline starts a line, so five newlines give six lines, and every word keeps a
		// trailing space, as in "f g ".
		text.wrapText("a\nb\nc\nd\ne\nf g");
		assertEquals(6, text.totalLines);
		assertEquals("f g ", text.lines[5]);

		String longWord = "WWWWWWWWWWWWWWWWWWWW";
		text.wrapText("a " + longWord + " b");
		assertEquals(3, text.totalLines);
		assertEquals(longWord + " ", text.lines[1]);
		assertEquals("b ", text.lines[2]);
		// Wrapping resets the scroll to the top.
		assertEquals(0, text.scrollOffset);
	}

	@Test
	public void bitmapFontMeasuresAndDrawsEveryGlyph() {
		// A is 10, the space 4, b 8 and the tab 8. A character without a glyph adds 0.
		assertEquals(10 + 4 + 8 + 8, BitmapFont.textWidth("A b\t"));
		assertEquals(0, BitmapFont.textWidth("\u00e9"));

		Image image = Image.createImage(20, 20);
		Graphics g = image.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, 20, 20);
		// Drawn in white on black at scale 1, "!" lights pixel (1, 5).
		BitmapFont.drawText(g, "!", 0, 0, 1);
		int[] pixel = new int[1];
		image.getRGB(pixel, 0, 1, 1, 5, 1, 1);
		assertEquals(0xffffff, pixel[0] & 0xffffff);
	}

	@Test
	public void collisionNeedsAPressAndAStrictOverlap() {
		GameScreen game = new GameScreen(midlet.display, midlet);
		// Ends the game so its own updates don't change state while collided is called directly.
		game.endGame();
		assertFalse(game.collided(50, 182, 40, 40, 0, 150, 100, 80));
		game.press = true;
		assertTrue(game.collided(50, 182, 40, 40, 0, 150, 100, 80));
		// x 100 only touches the right edge at 0 + 100, and y 222 in the next line only meets the
		// ball's bottom at 182 + 40. Neither counts as a strict overlap.
		assertFalse(game.collided(100, 182, 40, 40, 0, 150, 100, 80));
		assertFalse(game.collided(50, 182, 40, 40, 0, 222, 100, 80));
	}

	@Test
	public void scoreGrowsBySteppedIncrementsWhileScrolling() throws Exception {
		GameScreen game = new GameScreen(midlet.display, midlet);
		game.showNotify();
		game.backImage_Y = -1;
		try {
			Host.waitUntil("three scrolled ticks", () -> {
				int steps = game.scoreInc / 20;
				// Each step adds 20 more than the one before, so n steps sum to 10·n·(n+1). For
				// example, 3 steps give 20 + 40 + 60 = 120.
				return steps >= 3 && game.score == 10.0 * steps * (steps + 1);
			});
		} finally {
			// Stops the game even if the wait fails.
			game.endGame();
		}
	}
}
