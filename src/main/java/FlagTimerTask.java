import java.util.TimerTask;

/**
 * Applies pending on/off presses on the timer thread. Each flag is cleared so it fires only once.
 */
class FlagTimerTask extends TimerTask {

	   final SoundScreen soundScreen;

	private FlagTimerTask(SoundScreen soundScreen) {
		this.soundScreen = soundScreen;
	}

	public void run() {
		if(soundScreen.onPressed == true) {
			SoundScreen.activateOn(soundScreen);
			soundScreen.onPressed = false;
		}
		if(soundScreen.offPressed == true) {
			SoundScreen.activateOff(soundScreen);
			soundScreen.offPressed = false;
		}
	}

	FlagTimerTask(SoundScreen soundScreen, FlagTimerTask other) {
		this(soundScreen);
	}

}
