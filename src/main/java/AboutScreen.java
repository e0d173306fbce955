/*
 * Shows a fixed About page: static About and disclaimer text drawn over a background image, plus a
 * back button that returns to the menu screen. The images are loaded in showNotify and dropped in
 * hideNotify, so paint relies on the canvas having been shown first. The only interaction is a tap
 * near the back button.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AboutScreen extends Canvas {
	BallBang game;

	private final Font boldFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_BOLD, Font.SIZE_SMALL);
	private final Font smallFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private final Font underlinedFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_UNDERLINED, Font.SIZE_MEDIUM);

	Image backgroundImage, buttonImage;

	public AboutScreen(Display display, BallBang game) {
		System.out.println("in About Us");
		this.game = game;

	}

	/**
	 * Reloads both images each time the canvas becomes visible. If loading fails, the stack trace
	 * is printed and the field keeps its previous value, which is null after a hide.
	 */
	public void showNotify() {
		try {
			backgroundImage = Image.createImage("/help-&-about-bg.jpg");
			buttonImage = Image.createImage("/button1.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Drops the image references while the screen is hidden so they can be reclaimed; showNotify
	 * loads them again on the next show.
	 */
	public void hideNotify() {

		backgroundImage = null;
		buttonImage = null;

	}
	
	
	/**
	 * The hit area spans x 195–235 and y 365–400, around the button drawn at (200, 370) in paint.
	 * For example, a tap at (210, 380) goes back, while a tap at (190, 380) does nothing.
	 */
	protected void pointerPressed(int x, int y) {
		if(x >= 195 && x <= 235&&y >= 365 && y <= 400)
			goBack();
	}
	public void goBack() {
		game.showMenuScreen();

	}

	/**
	 * The background is drawn first so the text lands on top of it. Text lines sit at fixed
	 * coordinates, mostly 20 pixels apart from y=40. The underlined font is selected again for the
	 * disclaimer heading, then bold for its body.
	 */
	protected void paint(Graphics g) {

		g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(buttonImage, 200, 370, Graphics.TOP | Graphics.LEFT);
		g.setColor(255, 255, 255);
		g.setFont(underlinedFont);
		g.drawString("About Us:", 85, 0,
				Graphics.LEFT | Graphics.TOP);
		g.setFont(boldFont);
		g.drawString("Copyright 2013 Example Studio", 5, 40, Graphics.TOP | Graphics.LEFT);
		g.drawString("Division of :Sample Group,", 5, 60, Graphics.TOP | Graphics.LEFT);
		g.drawString("Sampletown,Exampleland", 5, 80, Graphics.TOP | Graphics.LEFT);
		g.drawString("For more details please contact us", 5, 100, Graphics.TOP | Graphics.LEFT);
		g.drawString("at www.example-studio.example", 5, 120, Graphics.TOP | Graphics.LEFT);
		g.drawString("BallBang Version 1.0.0", 5, 140, Graphics.TOP | Graphics.LEFT);

		g.setFont(underlinedFont);
		g.drawString("Disclaimer:", 5, 160, Graphics.TOP | Graphics.LEFT);
		g.setFont(boldFont);
		g.drawString("This application is purely for fun ", 5, 200,
				Graphics.TOP | Graphics.LEFT);
		g.drawString("& Entertainment.", 5, 220, Graphics.TOP | Graphics.LEFT);
		g.drawString("Any resemblances with our ", 5, 240, Graphics.TOP | Graphics.LEFT);
		g.drawString("application should  be  considered", 5, 260, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("as  merely coincident and", 5, 280, Graphics.TOP | Graphics.LEFT);
		g.drawString("unintentional.", 5, 300, Graphics.TOP | Graphics.LEFT);
	}
}
