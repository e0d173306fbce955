import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.fail;

/**
 * Starts BallBang once per test run the way the host does, under MicroEmulator's headless mode,
 * and touches its screens through the host's display.
 */
class Host {

	static BallBang midlet;

	/** The screens shown from launch until the menu, in order. */
	static final List<Class<?>> startScreens = new ArrayList<>();

	static synchronized BallBang start() throws Exception {
		if (midlet == null) {
			Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
					"--resizableDevice", "240", "400", "BallBang" });
			midlet = (BallBang) MIDletBridge.getCurrentMIDlet();
			waitUntil("the menu after start", () -> {
				Displayable shown = midlet.display.getCurrent();
				if (shown != null && (startScreens.isEmpty()
						|| startScreens.get(startScreens.size() - 1) != shown.getClass())) {
					startScreens.add(shown.getClass());
				}
				return shown instanceof MainMenu;
			});
		}
		return midlet;
	}

	static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
		long deadline = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > deadline) {
				fail("timed out waiting for " + what);
			}
			Thread.sleep(10);
		}
	}

	static <T> T waitFor(Class<T> screen) throws Exception {
		waitUntil(screen.getName(), () -> screen.isInstance(midlet.display.getCurrent()));
		return screen.cast(midlet.display.getCurrent());
	}

	/** A touch as the host delivers it; returns once the screen has handled it. */
	static void touch(int x, int y) throws Exception {
		display().pointerPressed(x, y);
		handled();
	}

	static void key(int keyCode) throws Exception {
		display().keyPressed(keyCode);
		handled();
	}

	private static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	private static void handled() throws Exception {
		boolean[] done = { false };
		midlet.display.callSerially(() -> done[0] = true);
		waitUntil("the event thread", () -> done[0]);
	}

	/** The player that BallBang holds for a sound; null while that sound is not asked for. */
	static Object player(BallBang owner, String field) throws Exception {
		Field f = BallBang.class.getDeclaredField(field);
		f.setAccessible(true);
		return f.get(owner);
	}
}
