/*
 * Draws a title and a block of word-wrapped text over a background image, with scrolling by tap or
 * key, a back button and optional soft-key command labels. wrapText must run before any text
 * appears, because it breaks the input into the lines array. paint draws that array from
 * scrollOffset until the space above the bottom bar is used up, recording where it stopped in
 * lastVisibleLine. pointerPressed and keyPressed move scrollOffset within those bounds, and the
 * back button returns to a new main menu.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Scrollable text display screen
 */
public class TextScreen extends Canvas {

    /**
     * Drawn centred while lineCount is 0, that is, before wrapText has run.
     */
    String emptyMessage = "No Data ";
    String title;
    /**
     * Starts with five slots; growLines adds five more whenever lineCount reaches the array
     * length.
     */
    String[] lines = new String[5];
    int lineCount;
    /**
     * Index of the first line paint draws.
     */
    int scrollOffset;
    int totalLines;
    /**
     * Set by paint to the index just after the last line drawn; scrolling down is allowed only
     * while totalLines is greater than this.
     */
    int lastVisibleLine;
    int screenWidth;
    int screenHeight;
    int lineHeight;
    int padding = 6;
    int[] backgroundColor = { 255, 255, 255 };
    int[] textColor = { 255, 255, 255 };
    
    private final Font titleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_UNDERLINED, Font.SIZE_MEDIUM);
    Font bodyFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

    Command leftCommand;
    Command rightCommand;
    CommandListener commandListener;
    Image backgroundImage;
    Image upArrow;
    Image downArrow;
    Image button;
    BallBang midlet;

    public TextScreen(CommandListener commandListener, String title, BallBang midlet) {
        this.midlet = midlet;
        this.title = title;
        // The layout uses fixed 240 by 400 dimensions instead of the canvas size, and the wrapping
        // width, text area and button positions all assume them.
        this.screenWidth = 240;
        this.screenHeight = 400;
        // Each line takes the body font height plus the 6 pixel padding; with a 14 pixel font that
        // comes to 20.
        this.lineHeight = bodyFont.getHeight() + padding;
        this.commandListener = commandListener;
        
        setFullScreenMode(true);
        
        // If the background fails to load, paint fills the screen with backgroundColor instead of
        // drawing it.
        try {
            backgroundImage = Image.createImage("/help-&-about-bg.jpg");
            button = Image.createImage("/button1.png");
        } catch (Exception e) {
            // Background load failed
        }
        
        try {
            upArrow = Image.createImage("/Up-arrow.png");
            downArrow = Image.createImage("/Down-arrow.png");
        } catch (IOException e) {
            // Arrow load failed
        }
    }

    public void setCommandListener(CommandListener l) {
        // Ignored; commands go to the listener given in the constructor
    }

    public void setTitle(String s) {
        this.title = s;
    }

    public void paint(Graphics g) {
        int yPos = 0;
        
        g.setFont(bodyFont);
        
        if (backgroundImage == null) {
            g.setColor(backgroundColor[0], backgroundColor[1], backgroundColor[2]);
            g.fillRect(0, yPos, screenWidth, screenHeight);
        } else {
            g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(button, 210, 370, Graphics.TOP | Graphics.LEFT);
        }
        
        g.drawImage(upArrow, 140, 375, Graphics.TOP | Graphics.LEFT);
        g.drawImage(downArrow, 80, 375, Graphics.TOP | Graphics.LEFT);
        
        g.setColor(255, 255, 255);
        
        if (title != null) {
            g.setFont(titleFont);
            BitmapFont.drawAligned(g, title, 
                    (screenWidth - BitmapFont.textWidth(title)) / 2, 
                    yPos + padding / 2, 
                    Graphics.TOP | Graphics.LEFT, 1);
            // The body starts below the title: the BitmapFont line height plus 3, then 20 more
            // from the next step.
            yPos = BitmapFont.getLineHeight() + padding / 2;
        }
        
        yPos += 20;
        
        if (lineCount != 0) {
            g.setColor(255, 255, 255);
            
            int i = scrollOffset;
            // Lines are drawn while the next one would end above 340, which is 60 pixels short of
            // the bottom, so the arrows and back button at 370 and below stay clear.
            while (i < lineCount && yPos + lineHeight < screenHeight - 60) {
                System.out.println("aform" + lines[i]);
                
                // This is a reference comparison with ==, so only a title that is that same
                // literal string centres the lines; any other title left-aligns them at x 20.
                if (title == "HIGH SCORE") {
                    BitmapFont.drawAligned(g, lines[i], 
                            getWidth() / 2, 
                            yPos - 7, 
                            Graphics.TOP | Graphics.HCENTER, 1);
                } else {
                    BitmapFont.drawAligned(g, lines[i], 
                            20, 
                            yPos - 7, 
                            Graphics.TOP | Graphics.LEFT, 1);
                }
                
                yPos += lineHeight;
                i++;
            }
            
            // Recorded for the scroll checks in pointerPressed and keyPressed.
            lastVisibleLine = i;
        } else {
            g.setColor(255, 255, 255);
            g.drawString(emptyMessage, 
                    (screenWidth - bodyFont.stringWidth(emptyMessage)) / 2, 
                    yPos + padding / 2, 
                    Graphics.TOP | Graphics.LEFT);
        }
        
        g.setColor(0, 0, 0);
        
        if (leftCommand != null) {
            // Soft-key labels are drawn in black along the bottom edge. The left label starts at
            // 0, and the right label is placed by its measured width so it ends at the screen
            // edge.
            BitmapFont.drawAligned(g, leftCommand.getLabel(), 
                    0, 
                    screenHeight + 1, 
                    Graphics.BOTTOM | Graphics.LEFT, 1);
        }
        
        if (rightCommand != null) {
            BitmapFont.drawAligned(g, rightCommand.getLabel(), 
                    screenWidth - BitmapFont.textWidth(rightCommand.getLabel()), 
                    screenHeight + 1, 
                    Graphics.BOTTOM | Graphics.LEFT, 1);
        }
    }

    public void wrapText(String text) {
        int wordStart = 0;
        int wordLength = 0;
        int lineWidth = 0;
        // Scroll and line state are reset, so each call replaces any earlier text.
        scrollOffset = 0;
        lineCount = 0;
        lines[lineCount] = "";
        
        // The extra space makes the loop flush the final word, which otherwise has no separator
        // after it.
        String paddedText = text + " ";
        char[] chars = paddedText.toCharArray();
        
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == ' ' || chars[i] == '\n') {
                // A space or newline ends the word made of the wordLength characters just before
                // it.
                wordStart = i - wordLength;
                
                String word = String.valueOf(chars, wordStart, wordLength);
                int wordWidth = BitmapFont.textWidth(word);
                
                // A word that does not fit in the width left, less a 20 pixel margin, starts a new
                // line. Example: with lineWidth at 150, an 80 pixel word faces 240 - 150 - 20 = 70
                // and moves down, and lineWidth becomes 90 after the addition below.
                if (wordWidth > screenWidth - lineWidth - 20) {
                    lineWidth = 0;
                    lineCount++;
                    growLines(lineCount);
                    lines[lineCount] = "";
                }
                
                lines[lineCount] = lines[lineCount] + word + " ";
                // Ten pixels are added per word to allow for the trailing space.
                lineWidth = lineWidth + wordWidth + 10;
                
                // A newline ends the line after its word, even when space remains.
                if (chars[i] == '\n') {
                    lineWidth = 0;
                    lineCount++;
                    growLines(lineCount);
                    lines[lineCount] = "";
                }
                
                wordLength = 0;
            } else {
                wordLength++;
            }
        }
        
        // lineCount indexes the line being filled, so a partly filled last line is counted here to
        // make lineCount the number of lines.
        if (lineWidth > 0) {
            lineCount++;
        }
        
        growLines(lineCount);
        totalLines = lineCount;
    }

    public void growLines(int newSize) {
        // Growth happens only at the exact length. Callers raise lineCount one step at a time, so
        // the index never skips past the end. Example: at length 5, a lineCount of 5 grows the
        // array to 10, so lines[5] can be written.
        if (newSize == lines.length) {
            String[] newLines = new String[lines.length + 5];
            System.arraycopy(lines, 0, newLines, 0, lines.length);
            lines = null;
            lines = newLines;
            System.gc();
        }
    }

    public void pointerPressed(int x, int y) {
        System.out.println("Info X" + x + "Info Y" + y);
        
        // The left area surrounds the down arrow drawn at x 80 and scrolls down one line while
        // lines remain below. The right area surrounds the up arrow at x 140 and scrolls up, but
        // not past 0.
        if (x > 75 && x < 120 && y > 360 && y < 400) {
            if (totalLines > lastVisibleLine) {
                scrollOffset++;
            }
        } else if (x > 135 && x < 175 && y > 360 && y < 400) {
            if (scrollOffset > 0) {
                scrollOffset--;
            }
        }
        
        // The back area is checked separately from the arrows; a tap there clears the MIDlet's
        // screen references and shows a new menu.
        if (x >= 202 && x <= 240 && y >= 366 && y <= 400) {
            System.out.println("pointerX" + x + "pointerY" + y);
            midlet.clearScreens();
            midlet.showMenuScreen();
        }
        
        this.repaint();
    }

    public void keyPressed(int keyCode) {
        if (getGameAction(keyCode) == DOWN) {
            if (totalLines > lastVisibleLine) {
                scrollOffset++;
            }
        } else if (getGameAction(keyCode) == UP) {
            if (scrollOffset > 0) {
                scrollOffset--;
            }
        } else if (keyCode == -6) {
            if (leftCommand != null) {
                commandListener.commandAction(leftCommand, this);
            }
        } else if (keyCode == -7) {
            if (rightCommand != null) {
                commandListener.commandAction(rightCommand, this);
            }
        }
        
        this.repaint();
    }

    public void showNotify() {
        // Repaints whenever the screen becomes visible, so the current lines and scroll position
        // are drawn.
        this.repaint();
    }
}
