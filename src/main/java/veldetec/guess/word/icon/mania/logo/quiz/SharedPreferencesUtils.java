/*
 * Maps a settings name to a store: the literal "default" gives the app's default preferences, and
 * any other name gives a private named file.
 */
package veldetec.guess.word.icon.mania.logo.quiz;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesUtils {
		
	public static SharedPreferences getSharedPreferences(
			String settingsFileName, Context context){

		SharedPreferences sharedPreferences = null;
		// A null name throws NullPointerException here.
		if(settingsFileName.equals("default")){
			sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		}else{
			sharedPreferences = context.getSharedPreferences(settingsFileName,
					Context.MODE_PRIVATE);
		}
		return sharedPreferences;
	}
}
