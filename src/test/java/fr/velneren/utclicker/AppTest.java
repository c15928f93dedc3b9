/*
 * Base for the Robolectric tests: before each test it makes every media source preparable and
 * records each player as it is created. Tests can then look players up by raw resource and pump
 * the main looper until timed work catches up.
 */
package fr.velneren.utclicker;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Runs the app under Robolectric, whose media player stands in for the device's. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	
	private final List<MediaPlayer> players = new ArrayList<>();
	
	@Before
	public void setUpMedia() {
		// Robolectric's player only prepares a source that it is given a length for.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}
	
	/** The last player created for the given raw resource. */
	MediaPlayer player(int rawId) {
		// Walks backwards, so when a screen creates a new player for a track it has used before,
		// the newest one wins over released ones.
		for (int i = players.size() - 1; i >= 0; i--) {
			if (shadowOf(players.get(i)).getSourceResId() == rawId) {
				return players.get(i);
			}
		}
		throw new AssertionError("no player for " + rawId);
	}
	
	/** Runs what the activities' timers post to the main thread until the condition holds. */
	static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		// Gives up silently after 500 rounds of about 10 ms, roughly five seconds; callers assert
		// the condition again afterwards.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
	
}
