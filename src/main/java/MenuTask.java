/*
 * Runs on MainMenu's timer thread 500 ms after a button tap and carries out the menu action whose
 * pressed flag is set.
 */
import java.util.TimerTask;

/**
 * Timer task for menu button interactions
 */
class MenuTask extends TimerTask {
    
    final MainMenu menu;

    MenuTask(MainMenu menu) {
        this.menu = menu;
    }

    public void run() {
        // Every flag is checked in turn, so if several are set, each matching action runs in this
        // order.
        if (menu.playPressed) {
            MainMenu.activatePlay(menu);
        }
        if (menu.scorePressed) {
            MainMenu.activateScore(menu);
        }
        if (menu.aboutPressed) {
            MainMenu.activateAbout(menu);
        }
        if (menu.helpPressed) {
            MainMenu.activateHelp(menu);
        }
        if (menu.exitPressed) {
            MainMenu.activateExit(menu);
        }
        if (menu.soundPressed) {
            MainMenu.activateSound(menu);
        }
    }
}
