/*
 * Drives GameActivity through seeded preferences and clicks, then checks its texts, visibility,
 * music players and stored values. Tests seed the "ft" and "saves" stores with save() before
 * launch(), so the activity loads known numbers. Timer checks use idleUntil, and music checks use
 * the players recorded by the base class.
 */
package fr.velneren.utclicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class GameActivityTest extends AppTest {
	
	private GameActivity game;
	
	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}
	
	/** Writes a save as the game writes it, so that the next launch loads it. */
	private static void save(String determ, String dpc, String dps) {
		// Matches the flag the game writes itself on first launch, as
		// firstLaunchStartsFromZeroAndSaves checks.
		prefs("ft").edit().putString("ft", "1").commit();
		SharedPreferences.Editor saves = prefs("saves").edit().putString("determ", determ).putString("dpc", dpc).putString("dps", dps);
		for (String item : new String[] {"shop1", "shop2", "shop3", "shop1_dps", "shop2_dps", "shop3_dps"}) {
			saves.putString(item, "0");
		}
		saves.commit();
	}
	
	private ActivityController<GameActivity> launch() {
		// setup() runs create, start and resume, so whatever those callbacks start is already
		// running when this returns.
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		game = controller.get();
		return controller;
	}
	
	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}
	
	private void click(int id) {
		game.findViewById(id).performClick();
	}
	
	private boolean shown(int id) {
		return game.findViewById(id).getVisibility() == View.VISIBLE;
	}
	
	private boolean released(int rawId) {
		// A player reaches END only after release(), so this checks that the screen let go of that
		// track.
		return shadowOf(player(rawId)).getState() == ShadowMediaPlayer.State.END;
	}
	
	@Test
	public void firstLaunchStartsFromZeroAndSaves() {
		launch();
		assertEquals("0.0", text(R.id.deter));
		assertEquals("1.0 dpc", text(R.id.dpc_));
		assertEquals("0.0/s", text(R.id.dps_));
		assertEquals("1", prefs("ft").getString("ft", ""));
		// The first launch saves at once; values are stored as strings, with counts as "0" rather
		// than "0.0".
		assertEquals("1.0", prefs("saves").getString("dpc", ""));
		assertEquals("0", prefs("saves").getString("shop3_dps", ""));
	}
	
	@Test
	public void clickOnImageAddsDpc() {
		save("10.0", "2.5", "0.0");
		launch();
		// One click adds the dpc: 10.0 + 2.5 = 12.5.
		click(R.id.imageview1);
		assertEquals("12.5", text(R.id.deter));
	}
	
	@Test
	public void eachSecondAddsDps() throws InterruptedException {
		save("0.0", "1.0", "5.0");
		launch();
		// The first tick comes at once and the next after a second.
		idleUntil(() -> Double.parseDouble(text(R.id.deter)) >= 10);
		double determ = Double.parseDouble(text(R.id.deter));
		assertTrue(determ >= 10);
		// With 5 per tick every reachable value is a multiple of 5, such as 0, 5 or 10, so any
		// remainder would mean a partial or stray gain.
		assertEquals(0, determ % 5, 0);
	}
	
	@Test
	public void shopOpensWithItsMusicAndGoesBack() {
		ActivityController<GameActivity> controller = launch();
		click(R.id.shop);
		assertEquals("Boutique", game.getTitle().toString());
		assertTrue(shown(R.id.linearshop));
		assertFalse(shown(R.id.lineargame));
		// Yellow marks the selected tab and white the other; the dpc tab and its list are the ones
		// chosen on opening.
		assertEquals(0xFFFFFF00, ((Button) game.findViewById(R.id.dpc_shop)).getCurrentTextColor());
		assertEquals(0xFFFFFFFF, ((Button) game.findViewById(R.id.dps_shop)).getCurrentTextColor());
		assertTrue(shown(R.id.linear_dpc_shop));
		assertFalse(shown(R.id.linear_dps_shop));
		assertTrue(player(R.raw.shop).isPlaying());
		controller.pause();
		assertFalse(player(R.raw.shop).isPlaying());
		controller.resume();
		assertTrue(player(R.raw.shop).isPlaying());
		
		click(R.id.backtogame);
		assertEquals("UNDERTALE Clicker", game.getTitle().toString());
		assertTrue(shown(R.id.lineargame));
		assertFalse(shown(R.id.linearshop));
		assertTrue(released(R.raw.shop));
		// Pause and resume must still run without an exception after the shop player has been
		// released.
		controller.pause().resume();
	}
	
	@Test
	public void shopTabsSwitchListsColoursAndMusic() {
		launch();
		click(R.id.shop);
		click(R.id.dps_shop);
		assertTrue(released(R.raw.shop));
		assertTrue(player(R.raw.shop2).isPlaying());
		assertEquals(0xFFFFFFFF, ((Button) game.findViewById(R.id.dpc_shop)).getCurrentTextColor());
		assertEquals(0xFFFFFF00, ((Button) game.findViewById(R.id.dps_shop)).getCurrentTextColor());
		assertTrue(shown(R.id.linear_dps_shop));
		assertFalse(shown(R.id.linear_dpc_shop));
		
		click(R.id.dpc_shop);
		assertTrue(released(R.raw.shop2));
		assertTrue(player(R.raw.shop).isPlaying());
		assertTrue(shown(R.id.linear_dpc_shop));
		assertFalse(shown(R.id.linear_dps_shop));
	}
	
	@Test
	public void dpcItemsCostTheirPriceAndRaiseDpc() {
		// 800 buys exactly one of each dpc item: 800 - 100 = 700, 700 - 250 = 450, 450 - 450 = 0,
		// while dpc goes 1.0 + 0.5 + 2 + 5 = 8.5.
		save("800.0", "1.0", "0.0");
		launch();
		click(R.id.shop1);
		assertEquals("700.0", text(R.id.deter));
		assertEquals("1.5 dpc", text(R.id.dpc_));
		// The label is rebuilt after a purchase with name, count, price and gain on four lines,
		// and the price is still 100 after one purchase.
		assertEquals("Croâpaud\nNombre : 1\nPrix : 100\n+0.5 dpc", text(R.id.shop1));
		click(R.id.shop2);
		assertEquals("450.0", text(R.id.deter));
		assertEquals("3.5 dpc", text(R.id.dpc_));
		assertTrue(text(R.id.shop2).contains("Nombre : 1"));
		click(R.id.shop3);
		assertEquals("0.0", text(R.id.deter));
		assertEquals("8.5 dpc", text(R.id.dpc_));
		assertTrue(text(R.id.shop3).contains("Nombre : 1"));
	}
	
	@Test
	public void dpsItemsCostTheirPriceAndRaiseDps() {
		// 1450 buys one of each dps item: 1450 - 150 = 1300, 1300 - 500 = 800, 800 - 800 = 0,
		// while dps goes 0 + 1 + 5 + 10 = 16.
		save("1450.0", "1.0", "0.0");
		launch();
		click(R.id.shop1_dps);
		assertEquals("1300.0", text(R.id.deter));
		assertEquals("1.0/s", text(R.id.dps_));
		assertEquals("Flowey\nNombre : 1\nPrix : 150\n+1 dps", text(R.id.shop1_dps));
		click(R.id.shop2_dps);
		assertEquals("800.0", text(R.id.deter));
		assertEquals("6.0/s", text(R.id.dps_));
		assertTrue(text(R.id.shop2_dps).contains("Nombre : 1"));
		click(R.id.shop3_dps);
		assertEquals("0.0", text(R.id.deter));
		assertEquals("16.0/s", text(R.id.dps_));
		assertTrue(text(R.id.shop3_dps).contains("Nombre : 1"));
	}
	
	@Test
	public void itemsRefuseWhenDeterminationIsShort() {
		// 99 is below the cheapest price, 100, so every item is refused and no value changes.
		save("99.0", "1.0", "0.0");
		launch();
		for (int item : new int[] {R.id.shop1, R.id.shop2, R.id.shop3, R.id.shop1_dps, R.id.shop2_dps, R.id.shop3_dps}) {
			ShadowToast.reset();
			click(item);
			assertEquals("Pas assez de détermination !", ShadowToast.getTextOfLatestToast());
		}
		assertEquals("99.0", text(R.id.deter));
		assertEquals("1.0 dpc", text(R.id.dpc_));
		assertEquals("0.0/s", text(R.id.dps_));
	}
	
	@Test
	public void leavingSavesAndNextLaunchLoads() {
		save("100.0", "1.0", "0.0");
		ActivityController<GameActivity> first = launch();
		// 100 buys shop1: 100 - 100 = 0 and dpc becomes 1.5; the click then gives 0 + 1.5 = 1.5,
		// which the next launch must read back.
		click(R.id.shop1);
		click(R.id.imageview1);
		// One of these teardown steps has to write the save, since the test writes nothing itself
		// before launching again.
		first.pause().stop().destroy();
		
		launch();
		assertEquals("1.5", text(R.id.deter));
		assertEquals("1.5 dpc", text(R.id.dpc_));
		assertTrue(text(R.id.shop1).contains("Nombre : 1"));
	}
	
	@Test
	public void menuButtonGoesBackToMenuAndStopsTheTimer() throws InterruptedException {
		save("0.0", "1.0", "5.0");
		ActivityController<GameActivity> controller = launch();
		click(R.id.menu);
		assertEquals(MenuActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
		controller.pause().stop().destroy();
		// The first sleep and idle flush any tick already posted before the reading; the second
		// waits over a second, so a timer still running would have added 5.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		String determ = text(R.id.deter);
		Thread.sleep(1100);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(determ, text(R.id.deter));
	}
	
	@Test
	public void endButtonHiddenBeforeTheEndingIsReached() throws InterruptedException {
		// 1.0E26 does not unlock the ending while 2.0E27 in the next test does, so the threshold
		// lies between them.
		save("1.0E26", "1.0", "0.0");
		launch();
		idleUntil(() -> !shown(R.id.end));
		assertFalse(shown(R.id.end));
		assertEquals("", prefs("ending").getString("c", ""));
	}
	
	@Test
	public void endingUnlocksEndButtonThatOpensEndScreen() throws InterruptedException {
		save("2.0E27", "1.0", "0.0");
		launch();
		// The ending flag is set by timed work after launch, so the test waits for it rather than
		// reading it at once.
		idleUntil(() -> "1".equals(prefs("ending").getString("c", "")));
		assertEquals("1", prefs("ending").getString("c", ""));
		click(R.id.shop);
		assertTrue(shown(R.id.end));
		
		click(R.id.end);
		assertTrue(released(R.raw.shop));
		assertEquals(EndActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}
	
}
