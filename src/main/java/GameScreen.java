import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Canvas with its own game loop thread, started in the constructor. The loop runs until endGame
 * sets stopped.
 */
public class GameScreen extends Canvas implements Runnable {

	private Timer timer = new Timer();
	public Display display;
	private boolean stopped;

	//It will hold horizontal speed of ball.
	int xSpeed = 0;

	//It will hold vertical speed of ball.
	int ySpeed = 0;

	//It will hold update factor of horizontal speed of the ball.
	int xAcceleration = -1;

	//It will hold the score value.
	double score = 0;

	//It will hold the initial step of score.
	int scoreInc = 0;

	//It will hold the generated random numbers.
	Random rand = null;

	
	// Power up samaphore.
	boolean pwrOn = false;

	// Scrolling state.
	boolean scroll = true;

	// Game over state.
	boolean gameover = false;

	//press screen
	boolean press = false;

	//play state
	boolean startEnabled = false;
	
	//game end state
	boolean gameEnded = false;
         
	//start
	boolean start=true;

	//box lift state
	boolean boxRising = false;
	
	int screenWidth = 0;
	int screenHeight = 0;
	
	// Handle on the main midlet.
	BallBang myMIDlet;

	//Images
	Image backImage, bar, exit_Image, fire, ball, boxImage, logImage, gameover_Image,waterImage;

	// Background number that is shifting .
	int backImage_X;
	int backImage_Y;

	// box
	int boxX = 0;
	int boxY = 400;
	int boxStartX=0;
	int boxStartY=350;

	// log
	int logX = 0;
	int logY = 400;

	int waterY;
	int waterX;
	int waterEndY=400;

	//fire
	int fireX = 0;
	int fireY = 0; 
	/*******************************************************************************
	 * Constructor.
	 * 
	 * @param midlet
	 *            Handle on the main midlet.
	 ******************************************************************************/

	public GameScreen(Display d, BallBang midlet) {
		// Save resources.
		display = d;
		myMIDlet = midlet;

		// rand must exist before reset(), which draws the starting speeds from it.
		rand = new Random();
		// Get the display dimensions.
		screenWidth = getWidth();
		screenHeight = getHeight();
		// Call the reset method.
		reset();

		// Start the game thread.
		new Thread(this).start();

		//play sound
		myMIDlet.playSound(1);
	}

	/**
	 * It will load all the images in the memory.
	 */
	public void showNotify() {

		try {
			
			gameover_Image = Image.createImage("/game-over.png");
			exit_Image = Image.createImage("/back-b.png");
			backImage = Image.createImage("/BG.jpg");
			ball = Image.createImage("/ball.png");
			boxImage = Image.createImage("/box-1.png");
			logImage = Image.createImage("/wood-log.png");
			waterImage = Image.createImage("/water-uper.png");
			fire = Image.createImage("/fire-stand.png");
			bar = Image.createImage("/bar.jpg");

		} catch (Exception exception) {

			System.out.println("Exception" + exception);
		}
	}

	
	/**
	 * It will reset the resources.
	 */
	public void hideNotify() {
		
		gameover_Image = null;
		exit_Image=null;
		backImage = null;
		ball = null;
		boxImage = null;
		logImage = null;
		waterImage=null;
		fire = null;
		bar=null;
	}

	
	//Reset the flag for each new iteration.
	public void reset() {
		
		myMIDlet.playSound(1);
		ySpeed = 30 + rand.nextInt(50);

		backImage_Y = 0;

		System.out.println("YSPEED- " + ySpeed);

		xSpeed = 10 + rand.nextInt(10);
		System.out.println("XSPEED- " + xSpeed);
		System.out.println("------------------------------------------");

		//Reset the ball.
		ypos = 170;
		xpos = 122;

	}

	// Ball specific
	int xpos = 0;

	int ypos = 0;

	boolean moveEnd = false;
	//Draw image.
	public void paint(Graphics g) {

		System.out.println(" xPosition   " + xpos + "   backImage_X  "
				+ backImage_X + " YPosition   " + ypos);
		
		g.drawImage(backImage, backImage_X, backImage_Y, 0);
		g.drawImage(backImage, backImage_X, 400+backImage_Y, 0);		
		g.drawImage(backImage, backImage_X, 800+backImage_Y, 0);		
		
		g.drawImage(boxImage, boxX, boxY, 0);
		g.drawImage(logImage, logX, logY, 0);
		g.drawImage(ball, xpos, ypos, 0);
		g.drawImage(fire, fireX, fireY, 0);
		g.drawImage(exit_Image, 210, 363, 0);
		g.drawImage(waterImage, waterX, waterY, 0);
		g.drawImage(waterImage, waterX, waterY+400, 0);		
		g.drawImage(waterImage, waterX, waterY+800, 0);		
		
		if (gameEnded) {
			
			Image image1 = Image.createImage(110, 20);

			// extract the graphics of the secondary image
			Graphics h1G = image1.getGraphics();
			h1G.setColor(0, 0, 0);
			
			// draw the string to its graphics
			h1G.drawString("     " +score/100 , 0, 0, Graphics.LEFT| Graphics.TOP);

			// draw the secondary image to primary graphics
			g.drawRegion(image1, 0, 0, 110, 20, Sprite.TRANS_ROT90, 75, 193, 20);

			System.out.println("Score  "+score);
			
			g.drawImage(gameover_Image, 10, getHeight()/2-100, 0);
			
		}
		

		if (!gameEnded) {

			Image image = Image.createImage(150, 20);

			// extract the graphics of the secondary image
			Graphics hG = image.getGraphics();
			hG.setColor(0, 0, 0);
			
			// draw the string to its graphics
			hG.drawString("Score     " +score/100 , 0, 0, Graphics.LEFT| Graphics.TOP);

			// draw the secondary image to primary graphics
			g.drawRegion(image, 0, 0, 150, 20, Sprite.TRANS_ROT90, 220, 10, 20);
			System.out.println("Score  "+score);

		}

	}

	/**
	 * Update the ball's position if it is enabled.
	 */
	// This method is used to update ball.
	void update() {
		//Gravity
		xSpeed += xAcceleration;
		if (xpos < 800)
		{

		ypos += ySpeed;

		xpos += xSpeed;		

		backImage_Y -= ySpeed; 
		
		ypos=182;
		
		}
		else 
		{
			
			ypos=182;
			// When moves to top of the screen.
			 moveEnd=true;
		}
		
		// The wrap at -800 matches the three 400-pixel background copies drawn in paint.
		if (backImage_Y <= -800) {
			backImage_Y = 0;
		}
		
		if(start==false)
		{
			
			// check whether the ball is out of screen.
			if (xpos <= -50) {
				
				//It will submit your score.
				myMIDlet.submitScore(score);
				//stop the theme.
				myMIDlet.stopSound(6);
				gameEnded = true;
				gameover = true;
				//play gameover Sound.
				myMIDlet.playSound(3);
				//clear screen.
				myMIDlet.clearScreens();
				// call endGame() method to finish game.
				endGame();
				repaint();
				System.out.println("in gameover");
	
			}
			
		}
		
		// Near the left edge the theme sound switches, and the timer is replaced one second
		// later.
		if(xpos<=25&&xpos>0)
		{
			
			myMIDlet.stopSound(1);
			myMIDlet.playSound(6);
			
			timer.schedule(new TimerTask() {
				// cancel the timer.
	
				public void run() {
					cancelTimer();
				}
			},1000);

		}
		
		}

	/**
	 * Moves the water strip up 10 pixels per tick and wraps it at -800, like the background.
	 */
	public void moveWater() {
		
		
		if ((waterEndY<=800)&&scroll) 
		{
			waterY -= 10; 
		}
		if (waterY<=-800) 
		{
			waterY = 0; 
		}	
		
	}
	
	/**
	 * Each call raises the fire sprite by 200 pixels in total (4 x 50).
	 */
	public void raiseFire() {
		
		
		
			for (int i=0;i<4;i++)
			{
				fireY -= 50;

			}

		
	}
	
	//This method is used to raise the box.
	
	public void raiseBox() {
		if (boxY <= 400) 
			boxY -= 30;
		else {
			ypos = 170;
			moveEnd = true;
		}


	}
	/**
	 * Overlap must be strict on both axes, so boxes that only touch at an edge do not collide. A
	 * hit counts only while press is set.
	 */
	public boolean collided(int x1, int y1, int w1, int h1, int x2, int y2,
			int w2, int h2) 
	{
		if (press) {
			if (((x1 > x2) && (x1 < (x2 + w2)))
					|| ((x2 > x1) && (x2 < (x1 + w1)))) {
				if (((y1 > y2) && (y1 < (y2 + h2)))
						|| ((y2 > y1) && (y2 < (y1 + h1))))
					return true;
			}
		}
		return false;
	}

	int b4Y = 0;

	//This method is used for loading game screen.
	public void run() {
		while (!stopped) {
			
		

			try {
				repaint();
				moveWater();

				// updating the ball's position if it is enabled.

				if (pwrOn) 
				{
					update();
				}

				if (!start) {
					if (boxRising)
						raiseBox();
				}
				if (boxY<=40) 
				{
					boxY = boxStartY;
					boxRising = false;
				}
				// Clearing press near the left edge stops the box from hitting the ball there.
				if (xpos <= 30) {
					press = false;
				}

				
				

               //check for collision.				 
				 // The images are null until showNotify and after hideNotify.
				 boolean boxHit = ball != null && boxImage != null && collided(xpos, ypos, ball
							.getWidth(), ball.getHeight(), boxX, boxY, boxImage
							.getWidth(), boxImage.getHeight());
				 
				//Animation time factor.
				synchronized (this) {
					this.wait(60);
				}

				// The start button works only while the ball sits exactly at the reset position.
				if ((xpos==122)&& (ypos==170)) 
				{
					startEnabled=true;
				}
				else
				{
					startEnabled=false;
				}
				
				// A box hit relaunches the ball with fresh random speeds through reset().
				if (boxHit) 
				{
					myMIDlet.stopSound(2);
					myMIDlet.playSound(2);

					press = false;
					
					//set background height
					backImage_Y = 0;
					
					//reset the ball
					reset();
					
					moveWater();
					
					pwrOn = true;
					
				}

				// Scoring grows quadratically. scoreInc rises by 20 on each scrolled tick and is
				// added to score every tick, e.g. 20 + 40 + 60 = 120 after three ticks, shown as
				// 1.2.
				if (backImage_Y < 0) {
					scoreInc += 20;
				}

				/**
				 * Accumulate score .It will add an iterative number to the
				 * score if the curent step down is done.
				 */
				if (!gameEnded) {
					score += scoreInc;
				}

				// Check game over condition
				if (gameEnded)
				{
					//submit the score to Highscores screen
					myMIDlet.submitScore(score);
				}

			} catch (Exception exception) 
			
			{
				exception.printStackTrace();
			}
		}
	}

	 // This method is used to set pointer.
	protected void pointerPressed(int x, int y) {


		// The start area is 80..145 by 100..190. The box area (left part, 0..120 by 200..400) only
		// responds after start.
		if (startEnabled) 
		{
			if ((x > 80) && (x < 145)) 
			{
				if ((y > 100) && (y < 190)) 
				{
					myMIDlet.stopSound(5);
					myMIDlet.playSound(5);
					raiseFire();
					
					backImage_Y = 0;
					boxY = boxStartY;
					logX = 17;
					logY = 380;
					
					reset();
					pwrOn = true;
					start=false;
					System.out.println("hmmmmmmmmm");
				}
			}
		}
		if(start==false)
		{
			if ((x > 0) && (x < 120))
			{
				if ((y > 200) && (y < 400))
				{
					boxRising = true;
					press=true;
				}
			}
				
		}

		//Game over pointer action.
		if (gameover) {
			if ((x > 40) && (x < 180)) {
				if ((y > 110) && (y < 255)) {
					
					gameover = false;
					myMIDlet.showGameScreen();
					myMIDlet.stopSound(3);
					myMIDlet.stopSound(1);

				}
			}
		}
		// This region covers the exit image drawn at (210, 363).
		if((x>=200)&&(x<=240)&&(y>=350)&&(y<=400))
		{	
			endGame();
			myMIDlet.showMenuScreen();
			myMIDlet.stopSound(1);

		}
	}

	private void cancelTimer() {
		timer.cancel();
		timer = new Timer();
	}

	/*******************************************************************************
	 * Stop the game thread.
	 ******************************************************************************/

	public void endGame() {
		stopped = true;
		timer.cancel();
		myMIDlet.stopSound(1);
		myMIDlet.stopSound(2);	}

}
