/*
 * Shows a fixed page of game description and instructions on a canvas and goes back to the main
 * menu when the back button area is tapped. Its two images are loaded in showNotify and dropped in
 * hideNotify, so they take memory only while the screen is visible. paint therefore depends on
 * showNotify having run first.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Help screen with game instructions
 */
public class HelpScreen extends Canvas {
    
    Image background;
    Image backButton;
    BallBang midlet;
    
    private final Font bodyFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private final Font plainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private final Font titleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_UNDERLINED, Font.SIZE_MEDIUM);

    public HelpScreen(Display display, BallBang midlet) {
        System.out.println("in Help Class");
        this.midlet = midlet;
    }

    public void showNotify() {
        try {
            // A load failure is only printed, and the image stays null.
            background = Image.createImage("/help-&-about-bg.jpg");
            backButton = Image.createImage("/button1.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void hideNotify() {
        background = null;
        backButton = null;
    }

    public void pointerPressed(int x, int y) {
        // The tap area, 195 to 235 across and 365 to 400 down, surrounds the back button image
        // drawn at 200, 370.
        if ((x >= 195 && x <= 235) && y >= 365 && y <= 400) {
            returnToMenu();
        }
    }
   
    /**
     * Return to main menu
     */
    public void returnToMenu() {
        // showMenuScreen builds a new MainMenu. The menu music was not stopped when help opened,
        // so it keeps playing rather than restarting.
        midlet.showMenuScreen();
    }

    public void paint(Graphics g) {
        g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(backButton, 200, 370, Graphics.TOP | Graphics.LEFT);
        g.setColor(255, 255, 255);

        // Text is placed by hand from the top edge, with 20 pixels between body lines and 40
        // before and after each heading.
        int yPos = 0;
        g.setFont(titleFont);
        g.drawString("Description:", 85, yPos, Graphics.TOP | Graphics.LEFT);
        
        yPos += 40;
        g.setFont(bodyFont);
        g.drawString("Help the Ball get as far as he", 5, yPos, Graphics.TOP | Graphics.LEFT);
        
        yPos += 20;
        g.drawString("can by shooting with a cannon", 5, yPos, Graphics.TOP | Graphics.LEFT);
        
        yPos += 20;
        g.drawString("and putting boxes to make him", 5, yPos, Graphics.TOP | Graphics.LEFT);
        
        yPos += 20;
        g.drawString("bounce, that way he won't fall", 5, yPos, Graphics.TOP | Graphics.LEFT);
        
        yPos += 20;
        g.drawString("into the sea. ", 5, yPos, Graphics.TOP | Graphics.LEFT);

        yPos += 40;
        g.setFont(titleFont);
        g.drawString("Instruction:", 5, yPos, Graphics.TOP | Graphics.LEFT);
        
        yPos += 40;
        g.setFont(bodyFont);
        g.drawString("Touch on to cannon to shoot and", 5, yPos, Graphics.TOP | Graphics.LEFT);
        
        yPos += 20;
        g.drawString("click on the boxes to bounce.", 5, yPos, Graphics.TOP | Graphics.LEFT);
    }
}
