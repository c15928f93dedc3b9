/*
 * Main menu screen: it binds a title and four buttons from the menu layout, styles the action bar,
 * status bar and fonts, and plays a looping menu track. The MediaPlayer is created in
 * initializeLogic after the click listeners are attached. It is paused and restarted with the
 * activity's pause and resume callbacks, and released on destroy. The play, quit and store buttons
 * reset the player and finish the activity, while the credits button only shows a dialog. The
 * helpers marked deprecated are not called anywhere in this class.
 */
package fr.velneren.utclicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

public class MenuActivity extends Activity {
	
	private LinearLayout linear1;
	private TextView title;
	private Button play;
	private Button credits;
	private Button quit;
	private Button moregames;
	
	private Intent gogame = new Intent();
	/**
	 * Shared by every listener and lifecycle callback; it is non-null only after initializeLogic
	 * has run, which onCreate does before any click or onResume can arrive.
	 */
	private MediaPlayer looping_sound;
	private Intent moregames_ = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.menu);
		// initialize must run before initializeLogic, because _setFonts dereferences the view
		// fields it fills.
		initialize();
		initializeLogic();
	}
	
	private void initialize() {
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		title = (TextView) findViewById(R.id.title);
		play = (Button) findViewById(R.id.play);
		credits = (Button) findViewById(R.id.credits);
		quit = (Button) findViewById(R.id.quit);
		moregames = (Button) findViewById(R.id.moregames);
		
		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Resetting stops the menu track before the game opens; the player itself is
				// released later in onDestroy, which finish leads to.
				looping_sound.reset();
				gogame.setClass(getApplicationContext(), GameActivity.class);
				startActivity(gogame);
				finish();
			}
		});
		
		credits.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The credits layout is inflated without a parent and shown in a dialog with an
				// empty title, so the menu stays open underneath.
				AlertDialog dialog = new AlertDialog.Builder(MenuActivity.this).create();
				dialog.setView(getLayoutInflater().inflate(R.layout.credits, null));
				dialog.setTitle("");
				dialog.show();
			}
		});
		
		quit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				looping_sound.reset();
				finish();
			}
		});
		
		moregames.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				looping_sound.reset();
				// An implicit VIEW intent hands a store search URL to whatever app handles it, and
				// the menu then finishes.
				moregames_.setData(Uri.parse("https://play.google.com/store/search?q=pub%3ASample%20Studio"));
				moregames_.setAction(Intent.ACTION_VIEW);
				startActivity(moregames_);
				finish();
			}
		});
	}
	
	private void initializeLogic() {
		setTitle("UNDERTALE Clicker");
		getActionBar().setSubtitle("Sample Studio");
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		// Status bar colouring needs API 21 or later, the first level above KitKat; on older
		// devices the window keeps its default bars.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.BLACK);
		}
		_setFonts();
		// create returns a player that is already prepared, so start can follow directly; looping
		// set just after start still applies when the first pass ends.
		looping_sound = MediaPlayer.create(getApplicationContext(), R.raw.menu);
		looping_sound.start();
		looping_sound.setLooping(true);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pausing keeps the playback position, so onResume continues the track instead of
		// restarting it.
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
		looping_sound.release();
	}
	
	private void _setFonts() {
		// Each call loads its font file from assets again; the title has its own face and all four
		// buttons use the fixedsys file.
		title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/title.ttf"), Typeface.NORMAL);
		play.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fixedsys.ttf"), Typeface.NORMAL);
		credits.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fixedsys.ttf"), Typeface.NORMAL);
		quit.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fixedsys.ttf"), Typeface.NORMAL);
		moregames.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fixedsys.ttf"), Typeface.NORMAL);
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int[] _location = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int[] _location = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both bounds are inclusive: with _min 1 and _max 3, nextInt(3) yields 0 to 2, shifted to
		// 1 to 3.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// Only positions stored with a true flag are copied, as doubles; if nothing is checked the
		// list comes back empty.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels using the display density, so 10 dp at density 2.0 gives 20.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
