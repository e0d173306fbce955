/*
 * Drives the one shared BallBang MIDlet through its menu with touches and key presses sent by
 * Host, one test per job, checking screens, sound players and the stored best score. Each test
 * starts and ends on MainMenu, so the next one can begin where it left off. NAME_ASCENDING keeps
 * the job1 to job7 names in job order, and exit must run last because BallBang is gone afterwards.
 * Score record 2 is shared state: job3 puts it back to zero once it has used it.
 */
import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import static org.junit.Assert.*;

/**
 * One test for each job of ../shared/jobs.md, on the one running MIDlet. They run in job order,
 * each from the menu back to the menu, and Exit comes last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BallBangJobsTest {

	/**
	 * The same instance that Host.start returns to every test class, since Host starts the MIDlet
	 * only once per run.
	 */
	static BallBang midlet;

	@BeforeClass
	public static void startHost() throws Exception {
		midlet = Host.start();
	}

	@Test
	public void job1StartShowsLogoThenSplashThenMenuWithMusic() throws Exception {
		assertEquals(Arrays.asList(LogoScreen.class, SplashScreen.class, MainMenu.class),
				Host.startScreens);
		assertTrue(midlet.soundEnabled);
		assertNotNull(Host.player(midlet, "menuMusicPlayer"));

		// Showing the intro again must bring the splash back and then move on by itself. The first
		// wait covers setCurrent taking effect after this call returns.
		midlet.display.setCurrent(midlet.introScreen);
		Host.waitUntil("the splash shown again", () -> midlet.display.getCurrent() == midlet.introScreen);
		Host.waitUntil("the menu after it", () -> midlet.display.getCurrent() != midlet.introScreen);
		assertTrue(midlet.display.getCurrent() instanceof MainMenu);
	}

	@Test
	public void job2PlayLaunchesScoresEndsAndSavesTheScore() throws Exception {
		// The touch that the menu answers with a GameScreen.
		Host.touch(80, 95);
		GameScreen game = Host.waitFor(GameScreen.class);
		assertNotNull(Host.player(midlet, "gameplayPlayer"));
		Host.waitUntil("the ball resting at the cannon", () -> game.startEnabled);
		Host.touch(110, 150);
		assertFalse(game.start);
		// The game is hidden for 200 ms and must not have ended when it comes back.
		game.hideNotify();
		Thread.sleep(200);
		assertFalse("a hidden game keeps its pace", game.gameover);
		game.showNotify();
		Host.waitUntil("a score", () -> game.score > 0);
		Host.touch(60, 300);
		assertTrue(game.boxRising);

		Host.waitUntil("game over", () -> game.gameover);
		assertTrue(game.gameEnded);
		// The finished score is saved to record 2 exactly, so the delta is 0.
		assertEquals(game.score, midlet.scoreStore.readScore(2).score, 0);
		Host.waitUntil("the game-over sound", () -> Host.player(midlet, "gameOverPlayer") != null);

		// Leaves the game and goes back to the menu, then opens the high-score screen to see the
		// same saved score.
		Host.touch(110, 180);
		Host.waitUntil("a new game", () -> midlet.display.getCurrent() != game);
		Host.touch(220, 375);
		Host.waitFor(MainMenu.class);
		Host.touch(190, 145);
		assertEquals(game.score, Host.waitFor(HighScoreScreen.class).scoreStore.readScore(2).score, 0);
		Host.touch(120, 200);
		Host.waitFor(MainMenu.class);
	}

	@Test
	public void job3HighScoreShowsTheStoredBestAndReturns() throws Exception {
		midlet.scoreStore.overwriteRecord("Player", "987654.0", 2);
		Host.touch(190, 145);
		assertEquals(987654.0, Host.waitFor(HighScoreScreen.class).scoreStore.readScore(2).score, 0);
		Host.touch(5, 395);
		Host.waitFor(MainMenu.class);
		midlet.scoreStore.overwriteRecord("Player", "0", 2);
	}

	@Test
	public void job4AboutWrapsAndScrollsWithinBounds() throws Exception {
		Host.touch(95, 200);
		TextScreen about = Host.waitFor(TextScreen.class);
		assertEquals("About Us", about.title);
		for (int i = 0; i < about.totalLines; i++) {
			// Each wrapped line, trimmed, must fit the 240-pixel width that Host gives the device.
			assertTrue(about.lines[i], BitmapFont.textWidth(about.lines[i].trim()) <= 240);
		}
		// Forces the pending paint to finish, so the line fields read next are current.
		about.serviceRepaints();
		assertTrue(about.totalLines > about.lastVisibleLine);

		// Starting at -1 makes the loop touch at least once. It keeps scrolling down until
		// scrollOffset stops changing, and at that point the last line is visible.
		int last = -1;
		while (about.scrollOffset != last) {
			last = about.scrollOffset;
			Host.touch(95, 380);
			about.serviceRepaints();
		}
		assertEquals(about.totalLines, about.lastVisibleLine);
		// One UP key for each step scrolled must bring the offset back to exactly 0.
		for (int i = last; i > 0; i--) {
			Host.key(about.getKeyCode(Canvas.UP));
		}
		assertEquals(0, about.scrollOffset);
		// A further touch at the top must not push the offset below 0.
		Host.touch(150, 380);
		assertEquals(0, about.scrollOffset);

		Host.touch(220, 385);
		Host.waitFor(MainMenu.class);
	}

	@Test
	public void job5HelpReturnsToTheMenu() throws Exception {
		Host.touch(60, 140);
		Host.waitFor(HelpScreen.class);
		Host.touch(215, 380);
		Host.waitFor(MainMenu.class);
	}

	@Test
	public void job6SoundOffSilencesUntilTurnedOn() throws Exception {
		Host.touch(165, 90);
		Host.waitFor(SoundScreen.class);
		// Turning sound off releases the menu player, so its field reads null.
		Host.touch(195, 140);
		Host.waitFor(MainMenu.class);
		assertFalse(midlet.soundEnabled);
		assertNull(Host.player(midlet, "menuMusicPlayer"));

		Host.touch(165, 90);
		Host.waitFor(SoundScreen.class);
		Host.touch(65, 150);
		Host.waitFor(MainMenu.class);
		assertTrue(midlet.soundEnabled);
		assertNotNull(Host.player(midlet, "menuMusicPlayer"));
	}

	@Test
	public void job7ExitEndsTheMIDlet() throws Exception {
		Host.touch(135, 262);
		// Once destroyed, BallBang is no longer the current MIDlet.
		Host.waitUntil("BallBang destroyed", () -> !(MIDletBridge.getCurrentMIDlet() instanceof BallBang));
	}
}
