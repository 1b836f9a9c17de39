package veldetec.guess.word.icon.mania.logo.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

/**
 * Starts the game as the launcher does and drives it as a player would, for the screens' tests.
 */
class ScreensTestSupport {

	/** Starts the activity with that intent (the launcher's when null). */
	static MyActivity start(Intent intent) {
		MyActivity activity = Robolectric.buildActivity(MyActivity.class, intent).setup().get();
		idle(100);
		return activity;
	}

	static MyActivity start() {
		return start(null);
	}

	/** Starts with the puzzles before the given one solved. */
	static MyActivity startAtPuzzle(int puzzleId) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean(MyActivityCommons.FIRST_INIT_APP, false)
				.putInt(MyActivityCommons.CURRENT_PUZZLE_ID, puzzleId).commit();
		return start();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void click(MyActivity activity, int id) {
		activity.findViewById(id).performClick();
		idle(100);
	}

	static void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true,
				online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}
}
