/*
 * Static getters and setters for int, String and boolean values in the app's default
 * SharedPreferences. Missing keys give 0, null or false. Writes use apply, so they happen in the
 * background, but a later get in the same process already sees the new value.
 */
package app.player.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public abstract class DefaultPreferences {

	// Integers

	public static int getDefaultInt (Context context, String pref) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		int value = prefs.getInt(pref, 0);

		return value;
	}

	public static void putDefaultInt (Context context, String key, int value) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor prefsEditor = prefs.edit();

		prefsEditor.putInt(key, value);
		prefsEditor.apply();
	}

	// Strings

	public static String getDefaultString (Context context, String pref) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		String value = prefs.getString(pref, null);

		return value;
	}

	public static void putDefaultString (Context context, String key, String value) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor prefsEditor = prefs.edit();

		prefsEditor.putString(key, value);
		prefsEditor.apply();
	}

	// Booleans

	public static boolean getDefaultBoolean (Context context, String pref) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		boolean value = prefs.getBoolean(pref, false);

		return value;
	}

	public static void putDefaultBoolean(Context context, String key, boolean value) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor prefsEditor = prefs.edit();

		prefsEditor.putBoolean(key, value);
		prefsEditor.apply();
	}
}
