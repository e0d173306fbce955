/*
 * Shows the main menu and turns a tap on one of six button areas into a screen change after a
 * short delay. Button images are loaded in showNotify and released in hideNotify. Each button is a
 * sprite holding its pressed look, hidden until tapped. A tap shows the sprite, sets a pressed
 * flag and schedules a MenuTask. That task calls one of the static activate methods, which runs
 * the private handler; the handler cancels the timer and asks the MIDlet to switch screens or
 * exit. Building a menu starts the menu music.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Main menu screen with game navigation options
 */
public class MainMenu extends Canvas {
    
    /**
     * Each menu instance has one timer, and every handler cancels it. A fresh MainMenu with its
     * own timer is built each time the menu is shown again.
     */
    private Timer timer = new Timer();
    private Image background;
    private BallBang midlet;
    
    // Button sprites: play, score, about, help, exit, sound
    private Sprite[] buttons = new Sprite[6];
    
    // Button press states
    boolean playPressed;
    boolean scorePressed;
    boolean aboutPressed;
    boolean helpPressed;
    boolean exitPressed;
    boolean soundPressed;
    
    public boolean active = false;
    public boolean shown = false;

    public MainMenu(Display display, BallBang midlet) {
        this.midlet = midlet;
        // Starts the menu music as soon as the menu is built; playSound(4) does nothing if the
        // menu player already exists or sound is off.
        this.midlet.playSound(4);
    }

    protected void showNotify() {
        try {
            // The null checks let a second showNotify reuse images that are still held; after
            // hideNotify has run, everything is loaded again.
            if (background == null) {
                background = Image.createImage("/menu.jpg");
            }
            
            if (buttons[0] == null) {
                buttons[0] = new Sprite(Image.createImage("/play.png"));
                buttons[0].setPosition(56, 83);
                // Each sprite is the pressed look of a button and stays hidden until its area is
                // tapped.
                buttons[0].setVisible(false);
            }
            
            if (buttons[1] == null) {
                buttons[1] = new Sprite(Image.createImage("/score.png"));
                buttons[1].setPosition(164, 128);
                buttons[1].setVisible(false);
            }
            
            if (buttons[2] == null) {
                buttons[2] = new Sprite(Image.createImage("/about.png"));
                buttons[2].setPosition(77, 164);
                buttons[2].setVisible(false);
            }
            
            if (buttons[3] == null) {
                buttons[3] = new Sprite(Image.createImage("/help.png"));
                buttons[3].setPosition(50, 133);
                buttons[3].setVisible(false);
            }
            
            if (buttons[4] == null) {
                buttons[4] = new Sprite(Image.createImage("/exit.png"));
                buttons[4].setPosition(125, 250);
                buttons[4].setVisible(false);
            }
            
            if (buttons[5] == null) {
                buttons[5] = new Sprite(Image.createImage("/sound.png"));
                buttons[5].setPosition(143, 73);
                buttons[5].setVisible(false);
            }
            
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected void hideNotify() {
        // Releasing images here means the menu's images stay in memory only while it is visible.
        background = null;
        for (int i = 0; i < 6; i++) {
            buttons[i] = null;
        }
    }

    protected void paint(Graphics g) {
        g.drawImage(background, getWidth() / 2, getHeight() / 2, 
                    Graphics.HCENTER | Graphics.VCENTER);
        
        for (int i = 0; i < 6; i++) {
            buttons[i].paint(g);
        }
        
        // Asking for a repaint inside paint keeps the canvas redrawing, so a sprite made visible
        // by pointerPressed appears without any further call.
        this.repaint();
    }

    protected void pointerPressed(int x, int y) {
        System.out.println("x  " + x + "y " + y);
        
        // Check play button
        if (x >= 50 && x <= 110 && y >= 75 && y <= 115) {
            System.out.println(x + "," + y);
            buttons[0].setVisible(true);
            timer.schedule(new MenuTask(this), 500);
            playPressed = true;
        }
        
        // Check score button
        if (x >= 155 && x <= 225 && y >= 125 && y <= 170) {
            System.out.println(x + "," + y);
            buttons[1].setVisible(true);
            timer.schedule(new MenuTask(this), 500);
            scorePressed = true;
        }
        
        // Check about button
        if (x >= 70 && x <= 125 && y >= 165 && y <= 230) {
            System.out.println(x + "," + y);
            buttons[2].setVisible(true);
            timer.schedule(new MenuTask(this), 500);
            aboutPressed = true;
        }
        
        // Check help button
        if (x >= 35 && x <= 100 && y >= 125 && y <= 160) {
            buttons[3].setVisible(true);
            timer.schedule(new MenuTask(this), 500);
            helpPressed = true;
        }
        
        // Check exit button
        if (x >= 120 && x <= 155 && y >= 245 && y <= 280) {
            buttons[4].setVisible(true);
            timer.schedule(new MenuTask(this), 500);
            exitPressed = true;
        }
        
        // Check sound button
        if (x >= 135 && x <= 200 && y >= 65 && y <= 110) {
            buttons[5].setVisible(true);
            timer.schedule(new MenuTask(this), 500);
            soundPressed = true;
        }
    }


    /**
     * Start the game
     */
    private void startGame() {
        // The game screen is shown first, then the menu music is stopped and the looping gameplay
        // music is started.
        timer.cancel();
        midlet.showGameScreen();
        midlet.stopSound(4);
        midlet.playSound(1);
    }

    /**
     * Open high scores screen
     */
    private void openScores() {
        timer.cancel();
        midlet.showScoreScreen();
    }

    /**
     * Open about screen
     */
    private void openAbout() {
        timer.cancel();
        midlet.showAboutScreen();
    }

    /**
     * Open help screen
     */
    private void openHelp() {
        timer.cancel();
        midlet.showHelpScreen();
    }

    /**
     * Exit the game
     */
    private void exitGame() {
        // destroyApp(true) ends the MIDlet through notifyDestroyed.
        timer.cancel();
        try {
            midlet.destroyApp(true);
        } catch (MIDletStateChangeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Open sound settings
     */
    private void openSound() {
        // The menu music is stopped so the sound screen is silent. Whichever choice is made there,
        // the rebuilt menu calls playSound(4), which plays only if sound was left on.
        timer.cancel();
        midlet.showSoundScreen();
        midlet.stopSound(4);
    }

    /**
     * These static methods let MenuTask, which runs on the timer thread, reach the private
     * handlers.
     */
    static void activatePlay(MainMenu menu) {
        menu.startGame();
    }

    static void activateScore(MainMenu menu) {
        menu.openScores();
    }

    static void activateAbout(MainMenu menu) {
        menu.openAbout();
    }

    static void activateHelp(MainMenu menu) {
        menu.openHelp();
    }

    static void activateExit(MainMenu menu) {
        menu.exitGame();
    }

    static void activateSound(MainMenu menu) {
        menu.openSound();
    }
}
