/*
 * Runs the game as a MIDlet. It builds the shared stores and screens, reads the saved sound
 * setting, and shows the logo on the first startApp. Screens move between one another by calling
 * its show methods, each of which makes a canvas current. All but the about screen build a new
 * full-screen canvas on every call. Audio is handled by six players keyed by ids 1 to 6: playSound
 * creates and starts them lazily, and stopSound tears them down. submitScore checks a finished
 * score against the score store, and clearScreens drops screen references before a screen change.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Main MIDlet class handling screen navigation and game state
 */
public class BallBang extends MIDlet implements CommandListener {
    
    // Audio resources
    private Player gameplayPlayer;
    /**
     * Like gameplayPlayer above, each player field is null until playSound creates it for its id,
     * and stopSound sets it back to null, so null means no open player for that sound.
     */
    private Player flowerPlayer;
    private Player gameOverPlayer;
    private Player menuMusicPlayer;
    private Player blastPlayer;
    private Player waterPlayer;
    
    // UI components
    public Display display;
    /**
     * Built in the constructor but made current only by startApp.
     */
    public LogoScreen logoScreen;
    /**
     * Built in the constructor and replaced by every showIntroScreen call.
     */
    public SplashScreen introScreen;
    public MainMenu menuScreen;
    /**
     * Holds a new instance each time showGameScreen runs.
     */
    GameScreen gameScreen;
    public HighScoreScreen scoreScreen;
    /**
     * Stays null until the first showAboutScreen call and is reused after that; clearScreens
     * leaves it in place.
     */
    public TextScreen aboutScreen = null;
    public HelpScreen helpScreen;
    public SoundScreen soundScreen;
    /**
     * Built in the constructor and nulled by clearScreens; showAboutScreen displays aboutScreen,
     * not this one.
     */
    public AboutScreen fixedAboutScreen;
    
    // Configuration
    public boolean soundEnabled = true;
    /**
     * Flips to true on the first startApp call.
     */
    public boolean introShown = false;
    public boolean appExiting = false;
    /**
     * Holds the saved scores that submitScore compares against and overwrites.
     */
    public ScoreStore scoreStore;
    /**
     * Read once in the constructor to set soundEnabled.
     */
    public SoundStore settingsStore;
    
    /**
     * Initialize the game application
     */
    public BallBang() {
        scoreStore = new ScoreStore();
        // Glyphs are loaded before any screen exists, because TextScreen measures and draws its
        // text through BitmapFont in wrapText and paint.
        BitmapFont.loadGlyphs();
        // Every screen built below and by the show methods gets this same Display instance.
        display = Display.getDisplay(this);
        
        // Initialize screen components
        introScreen = new SplashScreen(display, this);
        scoreScreen = new HighScoreScreen(display, this);
        helpScreen = new HelpScreen(display, this);
        fixedAboutScreen = new AboutScreen(display, this);
        
        // Show first screen once the host has made this MIDlet current (see startApp)
        logoScreen = new LogoScreen(display, this);
        logoScreen.setFullScreenMode(true);
        
        // Load sound preferences
        settingsStore = new SoundStore();
        // readSetting returns the flag as text, and parseInt turns it into a number for the checks
        // below. 0 turns sound on, 1 turns it off, and any other value leaves soundEnabled at its
        // default of true.
        int soundFlag = Integer.parseInt(settingsStore.readSetting());
        
        if (soundFlag == 0) {
            setSoundEnabled(true);
            System.out.println("true");
        }
        if (soundFlag == 1) {
            setSoundEnabled(false);
            System.out.println("false");
        }
        // MainMenu's constructor calls playSound(4), so it is built once the setting is read.
        menuScreen = new MainMenu(display, this);
    }

    public void commandAction(Command cmd, Displayable screen) {
        int cmdType = cmd.getCommandType();
        
        // Only EXIT is acted on; every other command type has no effect. TextScreen's soft-key
        // commands arrive here, because showAboutScreen passes this MIDlet as the TextScreen's
        // listener.
        if (cmdType == Command.EXIT) {
            notifyDestroyed();
        }
    }

    protected void startApp() {
        // The logo loads its image from this MIDlet's resources, which the host serves only once
        // startApp runs; a resume after pauseApp keeps the current screen.
        if (!introShown) {
            introShown = true;
            display.setCurrent(logoScreen);
        }
    }

    /**
     * Nothing is released on pause; players and screens stay as they are.
     */
    protected void pauseApp() {
    }

    /**
     * MainMenu's exit handler calls this with true. It ends the MIDlet at once through
     * notifyDestroyed without stopping any player first.
     */
    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        notifyDestroyed();
    }

    /**
     * Play sound effect or music
     * @param soundId Resource identifier: 1=gameplay, 2=flower, 3=gameover, 
     *                4=menu, 5=blast, 6=water
     */
    public void playSound(int soundId) {
        // Any Exception, including one caused by a missing resource, is caught below and only
        // printed, so a sound failure does not reach the caller.
        try {
            // When sound is off nothing is created or started, and players that already exist are
            // left as they are.
            if (soundEnabled) {
                DataInputStream audioStream;
                
                // Ids outside 1 to 6 match no case and do nothing.
                switch (soundId) {
                    case 1:
                        // Background gameplay music
                        if (gameplayPlayer == null) {
                            // The stream is opened from the root of the application resources and
                            // handed to the player, which decodes it as MPEG audio.
                            audioStream = new DataInputStream(this.getClass()
                                .getResourceAsStream("/BigBang_BG Gameplay.mp3"));
                            gameplayPlayer = Manager.createPlayer(audioStream, "audio/mpeg");
                        }
                        // Unlike the other ids, id 1 can restart an existing player. If the looped
                        // gameplay player was stopped but not released, the next call starts it
                        // again instead of doing nothing.
                        if (gameplayPlayer.getState() != Player.STARTED) {
                            // A loop count of -1 makes the player repeat without end until it is
                            // stopped.
                            gameplayPlayer.setLoopCount(-1);
                            gameplayPlayer.prefetch();
                            gameplayPlayer.realize();
                            gameplayPlayer.start();
                        }
                        break;
                        
                    case 2:
                        // Flower popup sound
                        if (flowerPlayer == null) {
                            audioStream = new DataInputStream(this.getClass()
                                .getResourceAsStream("/Flower Appear.mp3"));
                            flowerPlayer = Manager.createPlayer(audioStream, "audio/mpeg");
                            flowerPlayer.prefetch();
                            flowerPlayer.realize();
                            flowerPlayer.start();
                        }
                        break;
                        
                    case 3:
                        // Game over sound
                        if (gameOverPlayer == null) {
                            audioStream = new DataInputStream(this.getClass()
                                .getResourceAsStream("/Game Over.mp3"));
                            gameOverPlayer = Manager.createPlayer(audioStream, "audio/mpeg");
                            gameOverPlayer.prefetch();
                            gameOverPlayer.realize();
                            gameOverPlayer.start();
                        }
                        break;
                        
                    case 4:
                        // Menu music
                        if (menuMusicPlayer == null) {
                            audioStream = new DataInputStream(this.getClass()
                                .getResourceAsStream("/BidBang_Menu sound.mp3"));
                            menuMusicPlayer = Manager.createPlayer(audioStream, "audio/mpeg");
                            menuMusicPlayer.setLoopCount(-1);
                            menuMusicPlayer.prefetch();
                            menuMusicPlayer.realize();
                            menuMusicPlayer.start();
                        }
                        break;
                        
                    case 5:
                        // Blast sound effect
                        if (blastPlayer == null) {
                            audioStream = new DataInputStream(this.getClass()
                                .getResourceAsStream("/Blast Sound.wav"));
                            // This is the only WAV resource, so it is opened with the audio/wav
                            // content type instead of audio/mpeg.
                            blastPlayer = Manager.createPlayer(audioStream, "audio/wav");
                            blastPlayer.prefetch();
                            blastPlayer.realize();
                            blastPlayer.start();
                        }
                        break;
                        
                    case 6:
                        // Water splash sound
                        if (waterPlayer == null) {
                            audioStream = new DataInputStream(this.getClass()
                                .getResourceAsStream("/Watersound.mp3"));
                            waterPlayer = Manager.createPlayer(audioStream, "audio/mpeg");
                            waterPlayer.prefetch();
                            waterPlayer.realize();
                            waterPlayer.start();
                        }
                        break;
                }
            }
        } catch (Exception e) {
            System.out.println("eeeeee-----" + e);
        }
    }

    /**
     * Stop and release sound resources
     * @param soundId Resource identifier to stop
     */
    public void stopSound(int soundId) {
        // Every id gets the same teardown: stop, deallocate, close, then clear the field. Clearing
        // it lets the next playSound with that id build a new player from the resource, since a
        // closed player cannot be started again. If any step throws, the exception is swallowed
        // and the field keeps its old player.
        try {
            // Ids without a case are ignored, and so is a field that is already null.
            switch (soundId) {
                case 1:
                    if (gameplayPlayer != null) {
                        gameplayPlayer.stop();
                        gameplayPlayer.deallocate();
                        gameplayPlayer.close();
                        gameplayPlayer = null;
                        System.gc();
                    }
                    break;
                    
                case 2:
                    if (flowerPlayer != null) {
                        flowerPlayer.stop();
                        flowerPlayer.deallocate();
                        flowerPlayer.close();
                        flowerPlayer = null;
                        System.gc();
                    }
                    break;
                    
                case 3:
                    if (gameOverPlayer != null) {
                        gameOverPlayer.stop();
                        gameOverPlayer.deallocate();
                        gameOverPlayer.close();
                        gameOverPlayer = null;
                        System.gc();
                    }
                    break;
                    
                case 4:
                    if (menuMusicPlayer != null) {
                        menuMusicPlayer.stop();
                        menuMusicPlayer.deallocate();
                        menuMusicPlayer.close();
                        menuMusicPlayer = null;
                        System.gc();
                    }
                    break;
                    
                case 5:
                    if (blastPlayer != null) {
                        blastPlayer.stop();
                        blastPlayer.deallocate();
                        blastPlayer.close();
                        blastPlayer = null;
                        System.gc();
                    }
                    break;
                    
                case 6:
                    if (waterPlayer != null) {
                        waterPlayer.stop();
                        waterPlayer.deallocate();
                        waterPlayer.close();
                        waterPlayer = null;
                        System.gc();
                    }
                    break;
            }
        } catch (Exception e) {
            // Error stopping sound
        }
    }

    /**
     * Enable or disable sound playback
     * @param enabled true to enable, false to disable
     */
    public void setSoundEnabled(boolean enabled) {
        // Only the flag changes; callers stop running players themselves, as MainMenu.openSound
        // does with stopSound(4) before the sound screen opens.
        soundEnabled = enabled;
    }


    /**
     * Display the splash/intro screen
     */
    public void showIntroScreen() {
        // A new SplashScreen replaces the one built in the constructor on each call.
        introScreen = new SplashScreen(display, this);
        introScreen.setFullScreenMode(true);
        display.setCurrent(introScreen);
    }

    /**
     * Display the main game screen
     */
    public void showGameScreen() {
        // Each call builds a fresh GameScreen. MainMenu.startGame calls this before switching the
        // music from id 4 to id 1.
        gameScreen = new GameScreen(display, this);
        gameScreen.setFullScreenMode(true);
        display.setCurrent(gameScreen);
    }

    /**
     * Display the main menu screen
     */
    public void showMenuScreen() {
        // A new MainMenu is built every time, and its constructor calls playSound(4). Returning
        // from another screen therefore starts the menu music when sound is on and no menu player
        // exists yet.
        menuScreen = new MainMenu(display, this);
        menuScreen.setFullScreenMode(true);
        display.setCurrent(menuScreen);
    }

    /**
     * Display the high score screen
     */
    public void showScoreScreen() {
        scoreScreen = new HighScoreScreen(display, this);
        scoreScreen.setFullScreenMode(true);
        display.setCurrent(scoreScreen);
    }

    /**
     * Display the about screen with app information
     */
    public void showAboutScreen() {
        // The TextScreen is made once and kept, because clearScreens does not null it.
        if (aboutScreen == null) {
            aboutScreen = new TextScreen(this, "About Us", this);
        }

        // wrapText resets the scroll offset and rebuilds the line array on each call, so the text
        // opens at the top every time this screen is shown.
        aboutScreen.wrapText("Copyright 2013 Northwind Games Division of  Northwind Academy,Springfield,Exampleland \n" +
                "For more details please contact us at www.northwindgames.example" +
                " BallBang Version 1.0.0\n" +
                "Disclaimer:\n" +
                "This application is purely for fun & Entertainment.\n" +
                "Any resemblances with our application should be considered as merely coincident and unintentional.\n"
                +
                "Privacy Policy: \nwhat information do we collect?\n" +
                "We collect information from you when you complete your game we take your name for displaying score by your name.\n"
                +
                "What do we use information for?\nWe use information only for saving the score of user by his name \n"
                +
                "How do we protect your information?\nEven though we only take user\u2019s name then too we take variety of measures to protect the information of user.\n"
                +
                "Do we use cookies?\n" +
                " No, we do not use cookies\n" +
                "Do we disclose information to outside parties?\nNo we don\u2019t sell, trade or otherwise transfer to outside parties your personally identifiable information.\n"
                +
                "This does not include trusted third parties who assist us in operating our website, conducting our business, or serving you so long as those parties agree to keep this information confidential." +
                "We may also release your information when we believe such a release is appropriate to comply with the law, enforce our company policies,and protect ours or others rights,property or safety.\n"
                +
                "However non personally identifiable visitor information may be provided to other parties for marketing,advertising or other uses.\nThird Party Links\nOccasionally, at our discretion, we may include, advertise or offer third party products or services in our apps/ games. These parties have separate and independent privacy policies. We therefore have no responsibility or liability for the content and activities of these parties. Nonetheless, we seek to protect integrity of our site and welcome any feedback about these parties.\n"
                +
                "Online (game/ app) privacy policy only\nThis privacy policy applies only to information collected through our games/apps and not to information collected offline or through any other source.\n"
                +
                "Terms and Conditions.\nPlease also visit our terms and conditions section establishing the use, disclaimers and limitations of liability governing the use of our website at www.northwindgames.example  \nYour consent\n By downloading our app/game on your handset you consent to our Privacy Policy.\nChanges to our privacy policy.\nIf we decide to change our privacy policy, we will post those changes on these pages.\n"
                +
                "These policies were last modified on 8/03/13\n" +
                "Contacting Us\n" +
                "If there are any questions regarding privacy policies you may contact us using the information below.\n"
                +
                "Northwind Games \nIst floor 12 Example Road Springfield. Exampleland.\n" +
                "Cont: +00- 000-0000000, 000\n" +
                "Email: ceo@northwindgames.example\n" +
                "Web: www.northwindgames.example ");

        // Unlike the other show methods, this one does not set full-screen mode here, because the
        // TextScreen constructor has already done so.
        display.setCurrent(aboutScreen);
    }

    /**
     * Display the help screen with game instructions
     */
    public void showHelpScreen() {
        helpScreen = new HelpScreen(display, this);
        helpScreen.setFullScreenMode(true);
        display.setCurrent(helpScreen);
    }

    /**
     * Display the sound settings screen
     */
    public void showSoundScreen() {
        // SoundScreen is rebuilt each time; its handlers come back through clearScreens and
        // showMenuScreen.
        soundScreen = new SoundScreen(display, this);
        soundScreen.setFullScreenMode(true);
        display.setCurrent(soundScreen);
    }
    
    /**
     * Submit a high score to the score store
     * @param playerScore The final score to save
     */
    public void submitScore(double playerScore) {
        // Double.toString writes the score with a decimal part, for example 150 becomes "150.0",
        // and that text is what overwriteRecord stores.
        String scoreString = Double.toString(playerScore);
        // Only the record at index 2 is compared. A score equal to the stored one is not written,
        // and a higher one is saved under the stored name.
        int recordIndex = 2;
        
        ScoreRecord record = scoreStore.readScore(recordIndex);
        String playerName = record.name;
        
        // With a stored score of 120.0, a submitted 150.0 passes this check and is written, while
        // a submitted 90.0 writes nothing.
        if (record.score < playerScore) {
            scoreStore.overwriteRecord(playerName, scoreString, recordIndex);
        }
    }

    /**
     * Clear all screen references to free memory
     */
    public void clearScreens() {
        // Dropping these references lets the screens be collected. The canvas that Display shows
        // stays current until the caller shows another one, which SoundScreen and TextScreen do
        // right after through showMenuScreen. scoreScreen and aboutScreen are not cleared.
        gameScreen = null;
        menuScreen = null;
        introScreen = null;
        logoScreen = null;

        soundScreen = null;
        fixedAboutScreen = null;
        helpScreen = null;
    }
}
