/*
 * Full-screen high-score view. It reads one record from the score store and shows its value
 * divided by 100 over a background. Its images are loaded on show and released on hide, and any
 * tap on the screen returns to the menu.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HighScoreScreen extends Canvas {
	
	public BallBang game;

	String emptyName = "nothing";

	ScoreStore scoreStore;

	Image backgroundImage, buttonImage;

	public HighScoreScreen(Display display, BallBang midlet) {
		game = midlet;

		try {
			scoreStore = new ScoreStore();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void showNotify() {
		try {
			backgroundImage = Image.createImage("/help-&-about-bg.jpg");
			buttonImage = Image.createImage("/button1.png");
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("sound shownotify");
		}
	}

	public void hideNotify() {
		backgroundImage = null;
		buttonImage = null;

	}

	/**
	 * The bounds cover the whole 240 by 400 area, so practically any tap leaves the screen.
	 */
	public void pointerPressed(int xPos, int yPos) {
		if (xPos >= 0 && xPos <= 240 && yPos >= 0 && yPos <= 400) {
			game.showMenuScreen();
		}
	}

	protected void paint(Graphics g) {

		g.drawImage(backgroundImage, this.getWidth() / 2,
				this.getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);

		// back button image
		g.drawImage(buttonImage, 200, 370, Graphics.TOP | Graphics.LEFT);

		// read record from DB

	
		ScoreRecord score = scoreStore.readScore(2);

	
		

			

			// Record 2 is the first record after the sound entry that ScoreStore writes into a
			// freshly created store.
			double topScore = score.score;
			
			
			
		// Scores are stored at 100 times the shown value. For example, a stored 12345.0 displays
		// as 123.45.
		topScore = topScore / 100;

		g.setColor(255, 255, 255);

		

		g.drawString("High Score=" + topScore, 40, 50, Graphics.LEFT
				| Graphics.TOP);

	

	}

}
