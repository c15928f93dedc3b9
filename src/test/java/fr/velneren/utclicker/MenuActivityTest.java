/*
 * Launches the app the way the launcher would and checks the menu's texts, buttons and looping
 * music, then covers the end screen and the crash path. The crash test calls the installed default
 * exception handler directly, catches the alarm it schedules and opens DebugActivity from that
 * alarm's intent.
 */
package fr.velneren.utclicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuActivityTest extends AppTest {
	
	private MenuActivity menu;
	
	/** Starts the app as a phone's launcher does, from the manifest's launcher activity. */
	private ActivityController<MenuActivity> launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails if the manifest's launcher entry stops pointing at MenuActivity.
		assertEquals(MenuActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class, intent).setup();
		menu = controller.get();
		return controller;
	}
	
	private void click(int id) {
		menu.findViewById(id).performClick();
	}
	
	@Test
	public void launcherOpensMenuWithMusic() {
		launch();
		// Robolectric builds the manifest's application class, here SketchApplication.
		assertTrue(menu.getApplication() instanceof SketchApplication);
		assertEquals("UNDERTALE Clicker", ((TextView) menu.findViewById(R.id.title)).getText().toString());
		assertEquals("Sample Studio", menu.getActionBar().getSubtitle());
		assertEquals("Jouer", ((Button) menu.findViewById(R.id.play)).getText().toString());
		MediaPlayer music = player(R.raw.menu);
		assertTrue(music.isPlaying());
		assertTrue(music.isLooping());
	}
	
	@Test
	public void playStopsMusicAndOpensGame() {
		launch();
		click(R.id.play);
		assertEquals(GameActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertTrue(menu.isFinishing());
		// Play and quit both leave the menu track stopped, so it does not keep playing over the
		// next screen or after leaving.
		assertFalse(player(R.raw.menu).isPlaying());
	}
	
	@Test
	public void creditsShowDialog() {
		launch();
		click(R.id.credits);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
	}
	
	@Test
	public void quitStopsMusicAndFinishes() {
		launch();
		click(R.id.quit);
		assertTrue(menu.isFinishing());
		assertFalse(player(R.raw.menu).isPlaying());
	}
	
	@Test
	public void moreGamesOpensStoreSearch() {
		launch();
		click(R.id.moregames);
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("https://play.google.com/store/search?q=pub%3ASample%20Studio"), started.getData());
		assertTrue(menu.isFinishing());
	}
	
	@Test
	public void musicPausesWithScreen() {
		ActivityController<MenuActivity> controller = launch();
		controller.pause();
		assertFalse(player(R.raw.menu).isPlaying());
		controller.resume();
		assertTrue(player(R.raw.menu).isPlaying());
	}
	
	@Test
	public void endingShowsLayoutAndPlaysMusic() {
		ActivityController<EndActivity> controller = Robolectric.buildActivity(EndActivity.class).setup();
		// android.R.id.content being shown confirms that setContentView put the end layout on
		// screen.
		assertTrue(controller.get().findViewById(android.R.id.content).isShown());
		assertTrue(player(R.raw.end).isPlaying());
		controller.pause();
		assertFalse(player(R.raw.end).isPlaying());
	}
	
	@Test
	public void crashSchedulesDebugActivityWithStackTrace() {
		Application app = RuntimeEnvironment.getApplication();
		// The handler ends the process after scheduling: refuse the exit so the test goes on.
		System.setSecurityManager(new SecurityManager() {
			// Every other permission check passes, so only System.exit is refused.
			@Override
			public void checkPermission(Permission permission) {
			}
			
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// Calls the process-wide handler directly, as if the current thread had thrown this
			// exception.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		}
		catch (SecurityException expected) {
		}
		finally {
			// Removing the manager in finally keeps the exit refusal out of later tests, even if
			// the handler throws something else.
			System.setSecurityManager(null);
		}
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// The alarm's PendingIntent keeps the intent it was built with; reading it back shows
		// which activity the handler scheduled and with what extras.
		Intent scheduled = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(DebugActivity.class.getName(), scheduled.getComponent().getClassName());
		
		// Building DebugActivity with the scheduled intent replays the relaunch, so the message
		// comes from the handler's stack trace text.
		DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, scheduled).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("IllegalStateException: boom"));
		// Dismissing posts the listener call to the main looper, so the looper is idled before the
		// finish is checked.
		dialog.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(debug.isFinishing());
	}
	
}
