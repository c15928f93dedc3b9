/*
 * Shows the crash text from the "error" extra in one alert dialog and finishes the activity once
 * that dialog is dismissed.
 */
package fr.velneren.utclicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Opened by SketchApplication after a crash: shows the stack trace from the "error" extra.
 */
public class DebugActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		AlertDialog dialog = new AlertDialog.Builder(DebugActivity.this)
				.setTitle("Une erreur est survenue")
				.setMessage(getIntent().getStringExtra("error"))
				.setPositiveButton("OK", null)
				.create();
		// OK has no listener of its own; it and a cancel both end up here, so the activity never
		// stays open without its dialog.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface _dialog) {
				finish();
			}
		});
		dialog.show();
	}
	
}
