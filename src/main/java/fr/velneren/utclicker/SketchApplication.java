/*
 * Installs a process-wide crash handler when the application starts. On an uncaught exception it
 * turns the throwable and its cause chain into text and schedules DebugActivity with that text as
 * the "error" extra. It then kills the process. The previous default handler is saved before being
 * replaced.
 */
package fr.velneren.utclicker;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SketchApplication extends Application {
	
	private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;
	
	@Override
	public void onCreate() {
		uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread _exceptionThread, Throwable _exceptionReason) {
				Intent intent = new Intent(getApplicationContext(), DebugActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.putExtra("error", getStackTrace(_exceptionReason));
				// FLAG_ONE_SHOT lets the pending intent be used once; launching through the alarm
				// rather than startActivity lets the screen open after this process is killed.
				PendingIntent pendingintent = PendingIntent.getActivity(getApplicationContext(), 11111, intent, PendingIntent.FLAG_ONE_SHOT);
				((AlarmManager) getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.ELAPSED_REALTIME_WAKEUP, 1000, pendingintent);
				// Killing the process ends the crashed app; the alarm scheduled above then starts
				// DebugActivity in a fresh process.
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(2);
				uncaughtExceptionHandler.uncaughtException(_exceptionThread, _exceptionReason);
			}
		});
		super.onCreate();
	}
	
	private String getStackTrace(Throwable th) {
		StringWriter str = new StringWriter();
		PrintWriter pw = new PrintWriter(str);
		Throwable cause = th;
		// Walks the cause chain from the thrown exception inward, printing each link into the same
		// buffer.
		while (cause != null) {
			cause.printStackTrace(pw);
			cause = cause.getCause();
		}
		String stack = str.toString();
		pw.close();
		return stack;
	}
	
}
