/*
 * Runs the clicker game screen, where tapping an image adds "determination" and six shop items
 * raise the amount gained per tap (dpc) or per second (dps). All game numbers live in double
 * fields that only the UI thread changes: the click handlers change them directly, and two timer
 * tasks post their changes through runOnUiThread. State moves between memory and the "saves"
 * preferences through _save and _load, which the lifecycle callbacks call on pause, stop and
 * resume. A separate "ending" preference, set once the total passes a threshold, controls whether
 * the end button is shown. A looping MediaPlayer plays while the shop panel is open and is
 * released when the panel closes or the screen ends.
 */
package fr.velneren.utclicker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class GameActivity extends Activity {
	
	/**
	 * One Timer thread drives both the per-second income task and the ending check, so cancelling
	 * it in onDestroy stops both.
	 */
	private Timer _timer = new Timer();
	
	/**
	 * Current determination total; click, timer and purchase handlers read and write it, always on
	 * the UI thread.
	 */
	private double determ = 0;
	/**
	 * Determination gained per tap; first run sets it to 1, and dpc shop items raise it.
	 */
	private double dpc = 0;
	/**
	 * Determination added once per second by dps_add; starts at 0, so nothing accrues until a dps
	 * item is bought.
	 */
	private double dps = 0;
	/**
	 * Purchase counts are kept as doubles but are shown and saved after a cast to long, so a count
	 * of 3 appears as "3", not "3.0".
	 */
	private double nbr_shop1 = 0;
	private double nbr_shop2 = 0;
	private double nbr_shop3 = 0;
	private double nbr_shop1_dps = 0;
	private double nbr_shop2_dps = 0;
	private double nbr_shop3_dps = 0;
	
	private LinearLayout linear1;
	private LinearLayout lineargame;
	private LinearLayout linearshop;
	private LinearLayout linear4;
	private LinearLayout linear5;
	private LinearLayout linear7;
	private LinearLayout linear8;
	private LinearLayout linear9;
	private LinearLayout linear_dpc_shop;
	private LinearLayout linear_dps_shop;
	private LinearLayout linear6;
	
	private HorizontalScrollView hscroll1;
	private HorizontalScrollView hscroll2;
	private HorizontalScrollView hscroll3;
	private HorizontalScrollView hscroll4;
	private HorizontalScrollView hscroll5;
	
	private ImageView imageview1;
	
	private ScrollView vscroll1;
	private ScrollView vscroll2;
	
	private Button menu;
	private Button shop;
	private Button backtogame;
	private Button dpc_shop;
	private Button dps_shop;
	private Button end;
	
	private TextView deter;
	private TextView dps_;
	private TextView dpc_;
	private TextView shop1;
	private TextView shop2;
	private TextView shop3;
	private TextView shop1_dps;
	private TextView shop2_dps;
	private TextView shop3_dps;
	
	private Intent backmenu = new Intent();
	/**
	 * Holds one string entry per game number; _load needs every key present.
	 */
	private SharedPreferences saves;
	/**
	 * Key "ft" equal to "1" marks that a first save has been written.
	 */
	private SharedPreferences firsttime;
	/**
	 * Key "c" equal to "1" keeps the end button visible; nothing in this screen clears it.
	 */
	private SharedPreferences ending;
	
	private Intent goend = new Intent();
	
	/**
	 * Null whenever the shop panel is closed; the lifecycle callbacks check for null before
	 * touching it.
	 */
	private MediaPlayer shoploop;
	
	private TimerTask dps_add;
	
	private TimerTask refresh;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.game);
		// Views must be looked up before initializeLogic, because it sets their fonts and fills
		// their labels.
		initialize();
		initializeLogic();
	}
	
	private void initialize() {
		vscroll1 = (ScrollView) findViewById(R.id.vscroll1);
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		lineargame = (LinearLayout) findViewById(R.id.lineargame);
		linearshop = (LinearLayout) findViewById(R.id.linearshop);
		hscroll1 = (HorizontalScrollView) findViewById(R.id.hscroll1);
		hscroll2 = (HorizontalScrollView) findViewById(R.id.hscroll2);
		hscroll3 = (HorizontalScrollView) findViewById(R.id.hscroll3);
		hscroll4 = (HorizontalScrollView) findViewById(R.id.hscroll4);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		menu = (Button) findViewById(R.id.menu);
		shop = (Button) findViewById(R.id.shop);
		linear5 = (LinearLayout) findViewById(R.id.linear5);
		deter = (TextView) findViewById(R.id.deter);
		linear7 = (LinearLayout) findViewById(R.id.linear7);
		dps_ = (TextView) findViewById(R.id.dps_);
		linear8 = (LinearLayout) findViewById(R.id.linear8);
		dpc_ = (TextView) findViewById(R.id.dpc_);
		hscroll5 = (HorizontalScrollView) findViewById(R.id.hscroll5);
		vscroll2 = (ScrollView) findViewById(R.id.vscroll2);
		linear9 = (LinearLayout) findViewById(R.id.linear9);
		backtogame = (Button) findViewById(R.id.backtogame);
		dpc_shop = (Button) findViewById(R.id.dpc_shop);
		dps_shop = (Button) findViewById(R.id.dps_shop);
		end = (Button) findViewById(R.id.end);
		linear6 = (LinearLayout) findViewById(R.id.linear6);
		linear_dpc_shop = (LinearLayout) findViewById(R.id.linear_dpc_shop);
		linear_dps_shop = (LinearLayout) findViewById(R.id.linear_dps_shop);
		shop1 = (TextView) findViewById(R.id.shop1);
		shop2 = (TextView) findViewById(R.id.shop2);
		shop3 = (TextView) findViewById(R.id.shop3);
		shop1_dps = (TextView) findViewById(R.id.shop1_dps);
		shop2_dps = (TextView) findViewById(R.id.shop2_dps);
		shop3_dps = (TextView) findViewById(R.id.shop3_dps);
		saves = getSharedPreferences("saves", Activity.MODE_PRIVATE);
		firsttime = getSharedPreferences("ft", Activity.MODE_PRIVATE);
		ending = getSharedPreferences("ending", Activity.MODE_PRIVATE);
		
		// Each tap adds the current dpc, e.g. 12.0 with dpc 1.5 becomes 13.5; the label shows the
		// raw double text.
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				determ = (determ + dpc);
				deter.setText(String.valueOf(determ));
			}
		});
		
		menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				backmenu.setClass(getApplicationContext(), MenuActivity.class);
				startActivity(backmenu);
				// Finishing the screen triggers onPause and onStop, which save the state before
				// the menu takes over.
				finish();
			}
		});
		
		shop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Opening the shop always starts on the dpc tab, with its label highlighted yellow
				// and the matching music track.
				_setShopActionBar();
				linearshop.setVisibility(View.VISIBLE);
				lineargame.setVisibility(View.GONE);
				// A new player is made on each opening; the one from the previous visit was
				// released and nulled by backtogame.
				shoploop = MediaPlayer.create(getApplicationContext(), R.raw.shop);
				shoploop.start();
				shoploop.setLooping(true);
				dpc_shop.setTextColor(Color.YELLOW);
				dps_shop.setTextColor(Color.WHITE);
				linear_dpc_shop.setVisibility(View.VISIBLE);
				linear_dps_shop.setVisibility(View.GONE);
			}
		});
		
		backtogame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_setGameActionBar();
				linearshop.setVisibility(View.GONE);
				lineargame.setVisibility(View.VISIBLE);
				// Nulling after release lets onPause, onResume and onDestroy skip the player while
				// the game panel shows.
				shoploop.release();
				shoploop = null;
			}
		});
		
		dpc_shop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The running loop is released before a new player replaces it, so only one shop
				// track plays at a time.
				shoploop.release();
				shoploop = MediaPlayer.create(getApplicationContext(), R.raw.shop);
				shoploop.start();
				shoploop.setLooping(true);
				dpc_shop.setTextColor(Color.YELLOW);
				dps_shop.setTextColor(Color.WHITE);
				linear_dpc_shop.setVisibility(View.VISIBLE);
				linear_dps_shop.setVisibility(View.GONE);
			}
		});
		
		dps_shop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The dps tab swaps in its own track and flips the yellow highlight and the
				// visible list.
				shoploop.release();
				shoploop = MediaPlayer.create(getApplicationContext(), R.raw.shop2);
				shoploop.start();
				shoploop.setLooping(true);
				dpc_shop.setTextColor(Color.WHITE);
				dps_shop.setTextColor(Color.YELLOW);
				linear_dpc_shop.setVisibility(View.GONE);
				linear_dps_shop.setVisibility(View.VISIBLE);
			}
		});
		
		end.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Releasing stops the shop music before leaving for the ending screen.
				shoploop.release();
				shoploop = null;
				// finish removes this screen, so going back from the ending screen does not return
				// here.
				goend.setClass(getApplicationContext(), EndActivity.class);
				startActivity(goend);
				finish();
			}
		});
		
		// The dpc items cost 100, 250 and 450 and add 0.5, 2 and 5 per tap; the dps items cost
		// 150, 500 and 800 and add 1, 5 and 10 per second. The check uses >=, so an exact balance
		// buys: 120 with dpc 1 becomes 20 with dpc 1.5 and a count of 1.
		shop1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (determ >= 100) {
					determ = (determ - 100);
					deter.setText(String.valueOf(determ));
					dpc = (dpc + 0.5d);
					nbr_shop1 = (nbr_shop1 + 1);
					// The label is rebuilt from the new count so that it matches what _load would
					// show after a restart.
					shop1.setText("Croâpaud\nNombre : ".concat(String.valueOf((long)(nbr_shop1)).concat("\nPrix : 100\n+0.5 dpc")));
					dpc_.setText(String.valueOf(dpc).concat(" dpc"));
				}
				else {
					// When the balance is too low, nothing changes except the short message.
					SketchwareUtil.showMessage(getApplicationContext(), "Pas assez de détermination !");
				}
			}
		});
		
		shop2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (determ >= 250) {
					determ = (determ - 250);
					deter.setText(String.valueOf(determ));
					// Example: 300 with dpc 1 becomes 50 with dpc 3.
					dpc = (dpc + 2);
					nbr_shop2 = (nbr_shop2 + 1);
					shop2.setText("Hémoplasme\nNombre : ".concat(String.valueOf((long)(nbr_shop2)).concat("\nPrix : 250\n+2 dpc")));
					dpc_.setText(String.valueOf(dpc).concat(" dpc"));
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "Pas assez de détermination !");
				}
			}
		});
		
		shop3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (determ >= 450) {
					determ = (determ - 450);
					deter.setText(String.valueOf(determ));
					// Prices stay fixed however many items are owned, so each purchase costs the
					// same 450.
					dpc = (dpc + 5);
					nbr_shop3 = (nbr_shop3 + 1);
					shop3.setText("Mitgosp\nNombre : ".concat(String.valueOf((long)(nbr_shop3)).concat("\nPrix : 450\n+5 dpc")));
					dpc_.setText(String.valueOf(dpc).concat(" dpc"));
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "Pas assez de détermination !");
				}
			}
		});
		
		shop1_dps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (determ >= 150) {
					determ = (determ - 150);
					deter.setText(String.valueOf(determ));
					// A dps purchase only raises the rate; the timer task applies it on its next
					// one-second tick.
					dps = (dps + 1);
					nbr_shop1_dps = (nbr_shop1_dps + 1);
					shop1_dps.setText("Flowey\nNombre : ".concat(String.valueOf((long)(nbr_shop1_dps)).concat("\nPrix : 150\n+1 dps")));
					dps_.setText(String.valueOf(dps).concat("/s"));
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "Pas assez de détermination !");
				}
			}
		});
		
		shop2_dps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (determ >= 500) {
					determ = (determ - 500);
					deter.setText(String.valueOf(determ));
					// Example: 600 with dps 1 becomes 100 with dps 6, so the total then rises by 6
					// per second.
					dps = (dps + 5);
					nbr_shop2_dps = (nbr_shop2_dps + 1);
					shop2_dps.setText("Toriel\nNombre : ".concat(String.valueOf((long)(nbr_shop2_dps)).concat("\nPrix : 500\n+5 dps")));
					dps_.setText(String.valueOf(dps).concat("/s"));
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "Pas assez de détermination !");
				}
			}
		});
		
		shop3_dps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (determ >= 800) {
					determ = (determ - 800);
					deter.setText(String.valueOf(determ));
					// The dps label uses the "/s" suffix, the same format that _load writes.
					dps = (dps + 10);
					nbr_shop3_dps = (nbr_shop3_dps + 1);
					shop3_dps.setText("Sans\nNombre : ".concat(String.valueOf((long)(nbr_shop3_dps)).concat("\nPrix : 800\n+10 dps")));
					dps_.setText(String.valueOf(dps).concat("/s"));
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "Pas assez de détermination !");
				}
			}
		});
	}
	
	private void initializeLogic() {
		_setGameActionBar();
		linearshop.setVisibility(View.GONE);
		_setFonts();
		// If no save exists, defaults are set and written at once, so the _load that onResume
		// calls after onCreate finds every key it parses.
		if (firsttime.getString("ft", "").equals("1")) {
			_load();
		}
		else {
			determ = 0;
			dpc = 1;
			dps = 0;
			nbr_shop1 = 0;
			nbr_shop2 = 0;
			nbr_shop3 = 0;
			nbr_shop1_dps = 0;
			nbr_shop2_dps = 0;
			// The marker is committed before _save runs; both commits are synchronous.
			firsttime.edit().putString("ft", "1").commit();
			_save();
		}
		// TimerTask.run executes on the Timer thread, so the update is posted to the UI thread,
		// where it cannot interleave with the click handlers that change the same fields.
		dps_add = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						determ = (determ + dps);
						deter.setText(String.valueOf(determ));
					}
				});
			}
		};
		// With zero delay the first tick happens right away and adds nothing while dps is 0; later
		// ticks come every 1000 ms at a fixed rate.
		_timer.scheduleAtFixedRate(dps_add, 0, 1000);
		// Checks the ending unlock and applies the end button visibility; the end button keeps the
		// same state across sessions because of the stored flag.
		refresh = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Reaching this amount unlocks the ending for good
						if (determ > 1E27) {
							ending.edit().putString("c", "1").commit();
						}
						if (ending.getString("c", "").equals("1")) {
							end.setVisibility(View.VISIBLE);
						}
						else {
							end.setVisibility(View.GONE);
						}
					}
				});
			}
		};
		// Runs every millisecond, so the button shows almost as soon as the threshold is passed.
		_timer.scheduleAtFixedRate(refresh, 0, 1);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Saving here keeps progress if the process is killed while the screen is in the
		// background.
		_save();
		if (shoploop != null) {
			shoploop.pause();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloading restores the saved values; because onPause saved first, nothing earned before
		// the pause is lost.
		_load();
		if (shoploop != null) {
			shoploop.start();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		_save();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Without cancelling, both tasks would keep posting updates to views of a destroyed
		// screen.
		_timer.cancel();
		if (shoploop != null) {
			shoploop.release();
		}
	}
	/**
	 * Helpers from here to getDisplayHeightPixels are not called by the game logic in this class.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// The range is inclusive: min 2 and max 5 give nextInt(4), i.e. 0 to 3, and adding 2 gives
		// 2 to 5.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The array holds only positions that were checked at some point, with false values left
		// for unchecked ones, so the loop keeps only true entries.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels with the screen density, e.g. 10 dp at density 2 gives 20.0
		// pixels.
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
	
	
	private void _setGameActionBar() {
		setTitle("UNDERTALE Clicker");
		getActionBar().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.BLACK));
		// The status-bar colour is only applied when translucent status is cleared and the window
		// draws system bar backgrounds, so those two flag changes must come first.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			android.view.Window window = getWindow();
			window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.BLACK);
		}
	}
	
	
	/**
	 * Same styling as _setGameActionBar, with the shop title.
	 */
	private void _setShopActionBar() {
		setTitle("Boutique");
		getActionBar().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.BLACK));
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			android.view.Window window = getWindow();
			window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.BLACK);
		}
	}
	
	
	private void _save() {
		// Each value is written through its own editor and committed synchronously; the three
		// rates keep their double text, such as "1.5", while counts are written as whole numbers.
		saves.edit().putString("determ", String.valueOf(determ)).commit();
		saves.edit().putString("dpc", String.valueOf(dpc)).commit();
		saves.edit().putString("dps", String.valueOf(dps)).commit();
		saves.edit().putString("shop1", String.valueOf((long)(nbr_shop1))).commit();
		saves.edit().putString("shop2", String.valueOf((long)(nbr_shop2))).commit();
		saves.edit().putString("shop3", String.valueOf((long)(nbr_shop3))).commit();
		saves.edit().putString("shop1_dps", String.valueOf((long)(nbr_shop1_dps))).commit();
		saves.edit().putString("shop2_dps", String.valueOf((long)(nbr_shop2_dps))).commit();
		saves.edit().putString("shop3_dps", String.valueOf((long)(nbr_shop3_dps))).commit();
	}
	
	
	private void _load() {
		// Double.parseDouble throws on the "" default, so every key must have been written by
		// _save first, which the first-run branch guarantees; whole-number counts such as "3"
		// parse back to 3.0.
		determ = Double.parseDouble(saves.getString("determ", ""));
		dpc = Double.parseDouble(saves.getString("dpc", ""));
		dps = Double.parseDouble(saves.getString("dps", ""));
		nbr_shop1 = Double.parseDouble(saves.getString("shop1", ""));
		nbr_shop2 = Double.parseDouble(saves.getString("shop2", ""));
		nbr_shop3 = Double.parseDouble(saves.getString("shop3", ""));
		nbr_shop1_dps = Double.parseDouble(saves.getString("shop1_dps", ""));
		nbr_shop2_dps = Double.parseDouble(saves.getString("shop2_dps", ""));
		nbr_shop3_dps = Double.parseDouble(saves.getString("shop3_dps", ""));
		// Every label is rewritten here with the same formats that the purchase handlers use.
		deter.setText(String.valueOf(determ));
		dps_.setText(String.valueOf(dps).concat("/s"));
		dpc_.setText(String.valueOf(dpc).concat(" dpc"));
		shop1.setText("Croâpaud\nNombre : ".concat(String.valueOf((long)(nbr_shop1)).concat("\nPrix : 100\n+0.5 dpc")));
		shop2.setText("Hémoplasme\nNombre : ".concat(String.valueOf((long)(nbr_shop2)).concat("\nPrix : 250\n+2 dpc")));
		shop3.setText("Mitgosp\nNombre : ".concat(String.valueOf((long)(nbr_shop3)).concat("\nPrix : 450\n+5 dpc")));
		shop1_dps.setText("Flowey\nNombre : ".concat(String.valueOf((long)(nbr_shop1_dps)).concat("\nPrix : 150\n+1 dps")));
		shop2_dps.setText("Toriel\nNombre : ".concat(String.valueOf((long)(nbr_shop2_dps)).concat("\nPrix : 500\n+5 dps")));
		shop3_dps.setText("Sans\nNombre : ".concat(String.valueOf((long)(nbr_shop3_dps)).concat("\nPrix : 800\n+10 dps")));
	}
	
	
	/**
	 * Each font file must exist under assets/fonts, or createFromAsset throws.
	 */
	private void _setFonts() {
		menu.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fixedsys.ttf"), Typeface.NORMAL);
		shop.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fixedsys.ttf"), Typeface.NORMAL);
		deter.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fixedsys.ttf"), Typeface.NORMAL);
		dps_.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fixedsys.ttf"), Typeface.NORMAL);
		dpc_.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fixedsys.ttf"), Typeface.NORMAL);
		end.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fixedsys.ttf"), Typeface.NORMAL);
		
		// The dpc tab and its items use one font, while the dps tab and its items use another,
		// which keeps the two lists visually distinct.
		backtogame.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/comic_sans_ms.ttf"), Typeface.BOLD);
		dpc_shop.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/comic_sans_ms.ttf"), Typeface.BOLD);
		dps_shop.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/papyrus.ttf"), Typeface.BOLD);
		shop1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/comic_sans_ms.ttf"), Typeface.BOLD);
		shop2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/comic_sans_ms.ttf"), Typeface.BOLD);
		shop3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/comic_sans_ms.ttf"), Typeface.BOLD);
		shop1_dps.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/papyrus.ttf"), Typeface.BOLD);
		shop2_dps.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/papyrus.ttf"), Typeface.BOLD);
		shop3_dps.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/papyrus.ttf"), Typeface.BOLD);
	}
}
