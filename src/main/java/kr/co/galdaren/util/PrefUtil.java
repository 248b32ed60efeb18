/*
 * Wraps one SharedPreferences file named after the package. The file is opened on the first get or
 * set and kept in a static field. Typed get and set overloads read a single key, or write one and
 * commit it.
 */
package kr.co.galdaren.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {
	/**
	 * Stays null until some get or set has run, so getSharedPreferences returns null before that.
	 */
	private static SharedPreferences pref;

	private static synchronized void initialize(Context context) {

		// Once the file is open, contexts passed in later calls are ignored.
		if (pref != null)
			return;

		pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

	}
	
	public static SharedPreferences getSharedPreferences(){
		return pref;
	}

	public static synchronized String get(Context context, String key, String defValue) {

		initialize(context);

		return pref.getString(key, defValue);
	}

	public static synchronized int get( Context context , String key , int defValue ) {

		initialize(context);

		return pref.getInt(key, defValue);
	}

	public static synchronized long get( Context context , String key , long defValue ) {

		initialize(context);

		return pref.getLong(key, defValue);
	}

	public static synchronized boolean get(Context context, String key, boolean defValue) {

		initialize(context);

		return pref.getBoolean(key, defValue);
	}

	public static synchronized void set(Context context, String key, String value) {

		initialize(context);

		SharedPreferences.Editor ed = pref.edit();

		ed.putString(key, value);

		// commit writes to disk synchronously and blocks the calling thread until it finishes.
		ed.commit();
	}

	public static synchronized void set(Context context, String key, boolean value) {

		initialize(context);

		SharedPreferences.Editor ed = pref.edit();

		ed.putBoolean(key, value);

		ed.commit();
	}

	public static void set( Context context , String key , int value ) {

		initialize(context);

		SharedPreferences.Editor ed = pref.edit();

		ed.putInt(key, value);

		ed.commit();
	}

	public static void set( Context context , String key , long value ) {

		initialize(context);

		SharedPreferences.Editor ed = pref.edit();

		ed.putLong(key, value);

		ed.commit();
	}
}
