/*
 * Timer task that turns a pending on or off press on the sound screen into the matching activate
 * call, then clears that flag so each press is handled once.
 */
import java.util.TimerTask;

class FlagTimerTask extends TimerTask {

	   final SoundScreen soundScreen;

	FlagTimerTask(SoundScreen soundScreen) {
		this.soundScreen = soundScreen;
	}

	public void run() {
		if(soundScreen.onPressed) {
			SoundScreen.activateOn(soundScreen);
			soundScreen.onPressed = false;
		}
		if(soundScreen.offPressed) {
			SoundScreen.activateOff(soundScreen);
			soundScreen.offPressed = false;
		}
	}

}
