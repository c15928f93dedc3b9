/*
 * Shows the end layout and keeps one looping media player for the screen's whole life: it is
 * created and started in onCreate, paused and restarted with the activity's pause and resume, and
 * released when the activity is destroyed.
 */
package fr.velneren.utclicker;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;

/**
 * Ending screen, opened from the shop's End button: plays the ending music in a loop.
 */
public class EndActivity extends Activity {
	
	private MediaPlayer looping_sound;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.end);
		initializeLogic();
	}
	
	private void initializeLogic() {
		looping_sound = MediaPlayer.create(getApplicationContext(), R.raw.end);
		looping_sound.start();
		looping_sound.setLooping(true);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		looping_sound.pause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		looping_sound.start();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// After release the player cannot be used again, so this must stay the last call made on
		// it.
		looping_sound.release();
	}
	
}
