import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Splash canvas that centres an image for two seconds and then switches to the menu screen. Each
 * show schedules the switch on a new Timer.
 */
public class SplashScreen extends Canvas {

	private Timer timer = new Timer();

	private Image splashImage;

	private BallBang game;

	public SplashScreen(Display display, BallBang midlet) {

		game = midlet;

	}

	protected void paint(Graphics g) {
		g.drawImage(splashImage, this.getWidth() / 2, this.getHeight() / 2,
				Graphics.VCENTER | Graphics.HCENTER);
	}

	/**
	 * Called from the timer's thread. It cancels that timer so it runs no further tasks, then
	 * shows the menu.
	 */
	private void finish() {
		timer.cancel();
		game.showMenuScreen();
	}

	protected void showNotify() {
		try {
			// The image is loaded only when it is null. hideNotify clears it, so it is reloaded on
			// each later show.
			if(splashImage == null) {
				splashImage = Image.createImage("/splash.jpg");
			}
				
		} catch (IOException e) {
			e.printStackTrace();
		}
		// finish cancels the timer, so each show schedules on a new one.
		timer.cancel();
		timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				finish();
			}
		}, 2000);
	}

	protected void hideNotify() {
		splashImage = null;
	}

}
