/*
 * Offers sound on and off buttons. A tap shows the pressed sprite, sets its flag and schedules a
 * FlagTimerTask 500 ms later on this screen's timer. The handlers set the MIDlet's sound flag,
 * clear its screen references and show a new main menu. Unlike the menu and help screens, this
 * screen loads its images once in the constructor and keeps them.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Sound settings screen for enabling/disabling game audio
 */
public class SoundScreen extends Canvas {

    Image background;
    public BallBang midlet;
    
    // On/Off button sprites
    private Sprite[] buttons = new Sprite[2];
    
    // Button press states
    boolean onPressed;
    boolean offPressed;
    
    private Timer timer = new Timer();
    boolean soundOn = true;

    public SoundScreen(Display display, BallBang midlet) {
        this.midlet = midlet;

        // A load failure is only printed, and the images stay null.
        try {
            background = Image.createImage("/sound.jpg");
            
            buttons[0] = new Sprite(Image.createImage("/sound-on.png"));
            buttons[0].setPosition(50, 133);
            buttons[0].setVisible(false);
            
            buttons[1] = new Sprite(Image.createImage("/sound-off.png"));
            buttons[1].setPosition(177, 136);
            buttons[1].setVisible(false);
            
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected void pointerPressed(int x, int y) {
        System.out.println(x + "," + y);
        
        // Check on button
        if (x >= 45 && x <= 85 && y >= 140 && y <= 160) {
            buttons[0].setVisible(true);
            timer.schedule(new FlagTimerTask(this), 500);
            onPressed = true;
        }
        
        // Check off button
        if (x >= 175 && x <= 215 && y >= 130 && y <= 150) {
            buttons[1].setVisible(true);
            timer.schedule(new FlagTimerTask(this), 500);
            offPressed = true;
        }
    }

    protected void paint(Graphics g) {
        g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);

        for (int i = 0; i < 2; i++) {
            buttons[i].paint(g);
        }

        // Repainting from inside paint keeps the canvas redrawing, so a sprite shown by
        // pointerPressed appears without another call.
        this.repaint();
    }
    
    /**
     * Enable game sound
     */
    private void enableSound() {
        timer.cancel();
        // The new MainMenu built by showMenuScreen calls playSound(4), so with sound on, the menu
        // music restarts after having been stopped when this screen opened.
        midlet.setSoundEnabled(true);
        midlet.clearScreens();
        midlet.showMenuScreen();
    }

    /**
     * Disable game sound
     */
    private void disableSound() {
        timer.cancel();
        // With the flag false, that same playSound(4) call does nothing, and the menu stays
        // silent.
        midlet.setSoundEnabled(false);
        midlet.clearScreens();
        midlet.showMenuScreen();
    }

    /**
     * Static entry points that let code outside this class reach the private handlers.
     */
    static void activateOn(SoundScreen screen) {
        screen.enableSound();
    }

    static void activateOff(SoundScreen screen) {
        screen.disableSound();
    }
}
