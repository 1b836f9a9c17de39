package veldetec.guess.word.icon.mania.logo.quiz;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The game's languages, in the order of the language spinner. The choice is stored in the default
 * preferences; without one, the device's language is used when the game has it, else English.
 */
public class LaguageChanger {

	private static final String LANGUAGE = "LANGUAGE";

	/**
	 * A language's id is its position in the spinner.
	 */
	public enum Language {
		EN("en", R.drawable.flag_en), DE("de", R.drawable.flag_de), FR("fr", R.drawable.flag_fr),
		IT("it", R.drawable.flag_it), PL("pl", R.drawable.flag_pl);

		private final String code;
		private final int flag;

		Language(String code, int flag) {
			this.code = code;
			this.flag = flag;
		}

		public int getId() {
			return ordinal();
		}
	}

	private Activity activity;

	public LaguageChanger(Activity activity) {
		this.activity = activity;
	}

	public Language getCurrentLaguage() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
		String code = settings.getString(LANGUAGE,
				Resources.getSystem().getConfiguration().locale.getLanguage());
		for (Language language : Language.values()) {
			if (language.code.equals(code)) {
				return language;
			}
		}
		return Language.EN;
	}

	public Language getLocaleCodeByPos(int position) {
		return Language.values()[position];
	}

	/**
	 * Applies the language at that spinner position to the activity's resources, and stores it
	 * when asked.
	 */
	public void changeLanguage(int position, boolean store) {
		Language language = getLocaleCodeByPos(position);
		Locale locale = new Locale(language.code);
		Locale.setDefault(locale);
		Resources resources = activity.getResources();
		Configuration configuration = resources.getConfiguration();
		configuration.locale = locale;
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		if (store) {
			PreferenceManager.getDefaultSharedPreferences(activity).edit()
					.putString(LANGUAGE, language.code).commit();
		}
	}

	/**
	 * The flags' drawables, in spinner order.
	 */
	public List<Integer> getLanguageImages() {
		List<Integer> images = new ArrayList<Integer>();
		for (Language language : Language.values()) {
			images.add(language.flag);
		}
		return images;
	}
}
