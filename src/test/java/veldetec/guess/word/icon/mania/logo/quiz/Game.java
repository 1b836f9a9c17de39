package veldetec.guess.word.icon.mania.logo.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybetix.keyboard.InputButton;
import com.cybetix.keyboard.KeyboardButton;
import com.veldazo.mobile.tools.CommonPreferencesName;
import com.veldazo.mobile.tools.counter.BasicCounterServiceFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays MyActivity as a player would: starts it, clicks its views, types on its keyboard.
 */
class Game {

	final MyActivity activity;

	/** Starts the app with the puzzle of that id as the current one. */
	Game(int currentPuzzleId) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt(MyActivityCommons.CURRENT_PUZZLE_ID, currentPuzzleId).commit();
		activity = Robolectric.buildActivity(MyActivity.class).setup().get();
		idle();
	}

	/** Starts the app with that intent, as a restart does, leaving the stored puzzle as it is. */
	Game(Intent intent) {
		activity = Robolectric.buildActivity(MyActivity.class, intent).setup().get();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets that much time pass, running what falls due. */
	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true,
				online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}

	View view(int id) {
		return activity.findViewById(id);
	}

	String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	boolean shown(int id) {
		return view(id) != null && view(id).isShown();
	}

	Game click(int id) {
		view(id).performClick();
		idle();
		return this;
	}

	/** Taps the puzzle's picture, which zooms in. */
	Game tapPicture() {
		((ViewGroup) view(R.id.image_sub_container)).getChildAt(0).performClick();
		idle();
		return this;
	}

	Game back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		return this;
	}

	void setHints(int hints) {
		BasicCounterServiceFactory.getInstance(activity, CommonPreferencesName.HINTS).reset();
		BasicCounterServiceFactory.getInstance(activity, CommonPreferencesName.HINTS).add(hints);
	}

	int hints() {
		return activity.hintsManager.getHintsCount();
	}

	/** The message of the latest alert dialog, after pressing its OK. */
	static String confirm() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(dialog).getMessage().toString();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		return message;
	}

	List<KeyboardButton> keys() {
		return find(view(R.id.keyboard_container), KeyboardButton.class, new ArrayList<KeyboardButton>());
	}

	List<InputButton> boxes() {
		return find(view(R.id.input_container), InputButton.class, new ArrayList<InputButton>());
	}

	/** Presses, for each letter, a key of that letter still on the keyboard. */
	Game type(String letters) {
		for (char letter : letters.toCharArray()) {
			for (KeyboardButton key : keys()) {
				if (key.isOnKeyboard() && key.getCharKeyTO().getCharacter() == letter) {
					key.performClick();
					break;
				}
			}
		}
		idle();
		return this;
	}

	private static <T> List<T> find(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				find(((ViewGroup) view).getChildAt(i), type, found);
			}
		}
		return found;
	}
}
