/*
 * Runs the hint economy of a word-guessing puzzle screen: it holds a hint balance in a
 * CounterService, checks that balance before each paid action, and asks the player to confirm in a
 * dialog. Confirmed actions go to a KeyboardHints object, which must be set through
 * setKeyboardHints before any letter, skip or bomb action runs. Clue hints are tracked as two
 * boolean flags in the shared settings file. The flags drive both the button backgrounds and
 * whether a clue is shown again for free. Each balance change animates the on-screen counter.
 * Running short of hints, or opening the store, builds the store overlay with a video-reward
 * button and the in-app purchase buttons.
 */
package veldetec.guess.word.icon.mania.logo.quiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldazo.mobile.tools.CommonPreferencesName;
import com.veldazo.mobile.tools.counter.BasicCounterServiceFactory;
import com.veldazo.mobile.tools.counter.CounterService;
import com.veldazo.mobile.tools.net.NetUtils;
import com.cybetix.adserwer.AdserwerBubble;
import com.cybetix.adserwer.HouseAd;
import com.cybetix.keyboard.InputButton;
import com.cybetix.keyboard.KeyboardButton;
import com.cybetix.keyboard.KeyboardState;
import com.cybetix.keyboard.KeyboardStateFactory;
import com.cybetix.keyboard.TextFieldListener;
import com.cybetix.keyboard.hints.KeyboardHints;
import com.cybetix.mobile.adcolony.AdColony;
import com.cybetix.mobile.adcolony.AdColonyVideoListener;

import java.util.List;

public class HintsManager {
	
	/**
	 * Balance given by reset(): the counter is cleared and then this many hints are added.
	 */
	public static final int HINTS_COUNT_ON_START = 6;
	/**
	 * Hints credited when a rewarded video finishes, and the number shown on the video button's
	 * title.
	 */
	public static final int HINTS_FOR_VIDEO_WATCH = 1;
	/**
	 * Settings keys for the clue flags. These are single global keys, so a flag stays set until
	 * resetClueHints clears it.
	 */
	public static final String HINT_CLUE_1 = "hint_clue_1";
	public static final String HINT_CLUE_2 = "hint_clue_2";
	
	/**
	 * Progress tags sent from the counter animation's background work to its UI-thread handler, to
	 * say which change to apply.
	 */
	public static final String HINTS_COUNTER_REFRESH = "HINTS_COUNTER_REFRESH";
	public static final String HINTS_COUNTER_VALUE_CHANGE = "HINTS_COUNTER_VALUE_CHANGE";
	public static final String HINTS_COUNTER_COLOR_CHANGE_TO_DEFAULT = "HINTS_COUNTER_COLOR_CHANGE_TO_DEFAULT";
	
	/**
	 * Screen whose views, resources, sound, settings and in-app helper are used by every method
	 * here.
	 */
	private MyActivityCommons activity;
	
	private CounterService counterService;
	
	private KeyboardState keyboardState;
	private KeyboardHints keyboardHints;
	/**
	 * Earn-hints ad created by showHintsEarnOption. addHints closes it and sets it back to null,
	 * so a later credit does not close it twice.
	 */
	private HouseAd houseAd;
	private AdserwerBubble adserwer;
	private TextFieldListener textFieldListener;
	private List<KeyboardButton> keyboardButtons;
	private List<InputButton> inputButtons;
	
	/**
	 * Writes the current balance into the counter label directly, with no animation.
	 * animateHintsCounter later parses that label as an integer, so it must hold a plain number.
	 */
	public HintsManager (MyActivityCommons activity, AdserwerBubble adserwer) {
		this.activity = activity;
		counterService = BasicCounterServiceFactory.getInstance(activity, CommonPreferencesName.HINTS);
		keyboardState = KeyboardStateFactory.getInstance(activity.getApplicationContext());
		this.adserwer = adserwer;
		((TextView)activity.findViewById(R.id.hints_count)).setText(counterService.getCurrent() + "");
	}
	
	/**
	 * Only checks the balance against the show-letter cost and asks for confirmation. When the
	 * balance is too low, hasEnoughHints has already shown the out-of-hints dialog, so nothing
	 * more happens here.
	 */
	public void useShowLetter () {
		int cost = activity.getResources().getInteger(R.integer.costOfShowLetter);
		boolean hasEnoughHints = hasEnoughHints(cost);
		if (hasEnoughHints) {
			new AlertDialog.Builder(activity)
			.setIcon(android.R.drawable.btn_star_big_on)
			.setMessage(activity.getResources().getString(R.string.hint_show_letter, cost))
			.setNegativeButton(android.R.string.cancel, null)
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
						
					// Runs only when OK is pressed, so a cancelled dialog leaves the keyboard
					// untouched.
					keyboardHints.showRandomLetter();
				}
			})
			.show();
		}
	}
	
	/**
	 * Same check-then-confirm flow as useShowLetter, priced by the full-answer cost. On confirm it
	 * fills in the whole answer and plays the winner sound.
	 */
	public void skipRiddle () {
		int cost = activity.getResources().getInteger(R.integer.costOfFullAnswer);
		boolean hasEnoughHints = hasEnoughHints(cost);
		if (hasEnoughHints) {
			new AlertDialog.Builder(activity)
			.setIcon(android.R.drawable.btn_star_big_on)
			.setMessage(activity.getResources().getString(R.string.hint_skip_riddle, cost))
			.setNegativeButton(android.R.string.cancel, null)
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					
					keyboardHints.fullAnswer();
					
					activity.getSoundUtils().playSound(R.raw.winner);
				}
			})
			.show();
		}
	}
		
	/**
	 * A clue whose flag is already set is shown again at no cost and with no balance check.
	 * Otherwise the clue-1 cost is checked and confirmed, then charged through executeHint.
	 */
	public void showHint1 (final PuzzleTO puzzleTO) {
		
		boolean isHintUsed = isHintUsed(HINT_CLUE_1);
		if (isHintUsed) {
			showHintMessage(puzzleTO.getHint1());
		} else {
			int cost = activity.getResources().getInteger(R.integer.costOfClue1);
			boolean hasEnoughHints = hasEnoughHints(cost);
			if (hasEnoughHints) {
				new AlertDialog.Builder(activity)
				.setIcon(android.R.drawable.btn_star_big_on)
				.setMessage(activity.getResources().getString(R.string.hint_show_clue1, cost))
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {
						// puzzleTO is final so that this listener can read it later, when the
						// player confirms.
						executeHint(HINT_CLUE_1, puzzleTO.getHint1());
					}
				}).show();
			}
		}
	}
	
	/**
	 * Mirror of showHint1 for the second clue, using its own flag, cost and button.
	 */
	public void showHint2 (final PuzzleTO puzzleTO) {
		
		boolean isHintUsed = isHintUsed(HINT_CLUE_2);
		if (isHintUsed) {
			showHintMessage(puzzleTO.getHint2());
		} else {
			int cost = activity.getResources().getInteger(R.integer.costOfClue2);
			boolean hasEnoughHints = hasEnoughHints(cost);
			if (hasEnoughHints) {
				new AlertDialog.Builder(activity)
				.setIcon(android.R.drawable.btn_star_big_on)
				.setMessage(activity.getResources().getString(R.string.hint_show_clue2, cost))
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {
						executeHint(HINT_CLUE_2, puzzleTO.getHint2());
					}
				}).show();
			}
		}
	}
	
	/**
	 * Message-only dialog. The empty OK listener just lets the button dismiss it.
	 */
	private void showHintMessage (String message) {
		
		new AlertDialog.Builder(activity)
		.setIcon(android.R.drawable.btn_star_big_on)
		.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {}
		})
		.setMessage(message)
		.show();
	}
	
	/**
	 * A key that has never been written reads as false, so both clues begin unused.
	 */
	public boolean isHintUsed (String hintId) {
		
		SharedPreferences settings = SharedPreferencesUtils.getSharedPreferences(
				MyActivityCommons.SETTINGS_FILE_NAME, activity);
		return settings.getBoolean(hintId, false);
	}
	
	/**
	 * The flag is committed before the message and the charge. Any later tap on this clue then
	 * goes through the free branch of showHint1 or showHint2. The cost is read again from the same
	 * resource used in the confirm text, so the amount charged matches the amount shown.
	 */
	private void executeHint (String hintId, String hintMessage) {
		
		SharedPreferences settings = SharedPreferencesUtils.getSharedPreferences(
				MyActivityCommons.SETTINGS_FILE_NAME, activity);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(hintId, true);
		editor.commit();
		
		showHintMessage(hintMessage);	
		
		// Only the two clue keys are handled. Any other id still saves its flag and shows the
		// message, but charges nothing and changes no button.
		if (hintId.equals(HINT_CLUE_1)) {			

			minusHints(activity.getResources().getInteger(R.integer.costOfClue1));
			disableHint1();
			
		} else if (hintId.equals(HINT_CLUE_2)) {
			
			minusHints(activity.getResources().getInteger(R.integer.costOfClue2));
			disableHint2();
		}
	}
	
	/**
	 * Refreshes both clue buttons for the given puzzle. It reads the saved flags, so it should run
	 * after resetClueHints when the flags are meant to start clean.
	 */
	public void checkClueHintButtons (PuzzleTO currentPuzzle) {
		
		View hint1Button = activity.findViewById(R.id.hintClue1);
		View hint2Button = activity.findViewById(R.id.hintClue2);
		
		// A null or empty clue, or clue hints turned off, hides the button. Otherwise it shows, and
		// its background tells whether it was used.
		if (currentPuzzle.getHint1() == null || currentPuzzle.getHint1().equals("") || 
				!activity.getResources().getBoolean(R.bool.isClueHintsOn)) {
			hint1Button.setVisibility(View.GONE);
		} else {
			hint1Button.setVisibility(View.VISIBLE);
			if (isHintUsed(HINT_CLUE_1)) {
				disableHint1();
			} else {
				enableHint1();
			}
		}
		
		if (currentPuzzle.getHint2() == null || currentPuzzle.getHint2().equals("") || 
				!activity.getResources().getBoolean(R.bool.isClueHintsOn)) {
			hint2Button.setVisibility(View.GONE);
		} else {
			hint2Button.setVisibility(View.VISIBLE);
			if (isHintUsed(HINT_CLUE_2)) {
				disableHint2();
			} else {
				enableHint2();
			}
		}
	}
	
	/**
	 * The enable and disable helpers change only the background drawable. Clicks still reach the
	 * button, and a used clue is handled by the free branch in showHint1 and showHint2.
	 */
	private void enableHint1 () {
		View hintButton = activity.findViewById(R.id.hintClue1);
		hintButton.setBackgroundResource(R.drawable.hint_clue_button);
	}
	
	private void disableHint1 () {
		View hintButton = activity.findViewById(R.id.hintClue1);
		hintButton.setBackgroundResource(R.drawable.hint_show_clue_disabled);
	}
	
	private void enableHint2 () {
		View hintButton = activity.findViewById(R.id.hintClue2);
		hintButton.setBackgroundResource(R.drawable.hint_clue2_button);
	}
	
	private void disableHint2 () {
		View hintButton = activity.findViewById(R.id.hintClue2);
		hintButton.setBackgroundResource(R.drawable.hint_show_clue2_disabled);
	}
	
	/**
	 * Clears both clue flags in one commit and restores the unused backgrounds, so the next clue
	 * tap is charged again.
	 */
	public void resetClueHints () {
		
		SharedPreferences settings = SharedPreferencesUtils.getSharedPreferences(
				MyActivityCommons.SETTINGS_FILE_NAME, activity);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(HINT_CLUE_1, false);
		editor.putBoolean(HINT_CLUE_2, false);
		editor.commit();
			
		enableHint1();
		enableHint2();
	}
	
	/**
	 * Confirmed bomb use calls checkBombHintButton right after. That refresh turns the button off
	 * once KeyboardHints reports that no bomb use is left.
	 */
	public void useBomb () {
		int cost = activity.getResources().getInteger(R.integer.costOfRemoveLetters);
		boolean hasEnoughHints = hasEnoughHints(cost);
		if (hasEnoughHints) {
			new AlertDialog.Builder(activity)
			.setIcon(android.R.drawable.btn_star_big_on)
			.setMessage(activity.getResources().getString(R.string.hint_remove_letter, cost))
			.setNegativeButton(android.R.string.cancel, null)
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					keyboardHints.useBomb();
					checkBombHintButton ();
				}
			})
			.show();
		}
	}
	
	/**
	 * Unlike the clue buttons, the bomb button also has clicks turned off when it is shown as
	 * disabled.
	 */
	public void checkBombHintButton () {
		
		ImageButton hintBomb = (ImageButton) activity.findViewById(R.id.hintBomb);
		if (!keyboardHints.isBombs()) {
			hintBomb.setBackgroundResource(R.drawable.hint_bomb_disabled);
			hintBomb.setClickable(false);
		} else {
			hintBomb.setBackgroundResource(R.drawable.hint_bomb_button);
			hintBomb.setClickable(true);
		}
	}
	
	/**
	 * Same as current >= needHints. For example, a cost of 3 with a balance of 3 gives 3 > 2,
	 * which is true, while a balance of 2 gives false. On false, the dialog's OK button opens the
	 * hints store.
	 */
	private boolean hasEnoughHints(int needHints) {
		
		boolean enough = counterService.getCurrent() > (needHints - 1);
		if (!enough) {
			new AlertDialog.Builder(activity)
			.setIcon(android.R.drawable.star_big_off)
			.setTitle(activity.getResources().getString(R.string.running_out_of_hints))
			.setMessage(activity.getResources().getString(R.string.visit_our_store))
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					hintsStore();
				}
			})
			.show();
		}
		return enough;
	}
	
	/**
	 * Takes hints off the balance first, then animates from the displayed number down to the new
	 * balance.
	 */
	public void minusHints (int count) {
		
		counterService.minus(count);
		animateHintsCounter(activity);
	}
	
	/**
	 * Shows the earn-hints ad with the arguments 3000 and true. The reference is kept so addHints
	 * can close it.
	 */
	public void showHintsEarnOption () {
		houseAd = new HouseAd(adserwer, activity);
		houseAd.showAdForHints(3000, true);
	}
	
	/**
	 * Credits hints, animates the counter up, then closes any earn-hints ad still open.
	 */
	public void addHints (int count) {
		counterService.add(count);
		animateHintsCounter(activity);
		hideHintsEarnOption();
	}

	private void hideHintsEarnOption () {
		if (houseAd != null) {
			houseAd.closeAdForHints();
			houseAd = null;
		}
	}

	public int getHintsCount() {
		return counterService.getCurrent();
	}
	
	/**
	 * Animates the label from the number it shows to the current balance, one unit per step, in a
	 * color that tells a rise from a fall. When both are equal, nothing runs. The label must hold
	 * an integer, or parseInt throws.
	 */
	public void animateHintsCounter (Activity activityParam) {
		
		final TextView hintsCounter = (TextView) activityParam.findViewById(R.id.hints_count);
		final int currentHintsCount = Integer.parseInt((String)hintsCounter.getText());
		final int nextHintsCount = counterService.getCurrent();
		final boolean nothingToDo = nextHintsCount == currentHintsCount;
		if (!nothingToDo) {
			final boolean isAddHints = (nextHintsCount > currentHintsCount);
			if (isAddHints) {
				hintsCounter.setTextColor(0xFF089901);
			} else {
				hintsCounter.setTextColor(0xFFB81616);
			}
			// The sleeps run off the UI thread, and each label change is sent back through
			// publishProgress, because views may only be changed on the UI thread.
			new AsyncTask<Void, String, Void>() {
				int changeHintsCount;
				@Override
				protected Void doInBackground(Void... params) {
					changeHintsCount = currentHintsCount;
					try {
						Thread.sleep(350);
						// Each step lasts 50 ms when there are fewer than 50 steps, and 10 ms
						// otherwise. Going from 6 to 3 takes 3 steps of 50 ms, showing 5, 4 and 3.
						// Going from 0 to 100 takes 100 steps of 10 ms. The whole run is framed by
						// two 350 ms pauses.
						int rollsCount = Math.abs(nextHintsCount - currentHintsCount);
						for (int i = 0; i < rollsCount; i++ ) { 
							Thread.sleep((rollsCount < 50 ? 5 : 1) * 10);
							if (isAddHints) {
								changeHintsCount++ ;
							} else {
								changeHintsCount -- ;
							}
							publishProgress(HINTS_COUNTER_VALUE_CHANGE);
						}
						Thread.sleep(350);
						publishProgress(HINTS_COUNTER_COLOR_CHANGE_TO_DEFAULT);
					} catch (InterruptedException e) {
						// If the sleep is interrupted, the animation jumps straight to the final
						// balance and the default color, so the label never stops on a value
						// partway through.
						publishProgress(HINTS_COUNTER_REFRESH);
					}
					return null;
				}
				
				// The value shown is changeHintsCount, the field the background loop changes
				// before each publish, not a value passed in values.
				protected void onProgressUpdate(String... values) {
					String what = values[0];
					if (what.equals(HINTS_COUNTER_VALUE_CHANGE)) {
						hintsCounter.setText(changeHintsCount + "");
					} else if (what.equals(HINTS_COUNTER_COLOR_CHANGE_TO_DEFAULT)) {
						hintsCounter.setTextColor(0xFFC2CBD0);
					} else if (what.equals(HINTS_COUNTER_REFRESH)) {
						hintsCounter.setText(nextHintsCount + "");
						hintsCounter.setTextColor(0xFFC2CBD0);
					}
				}
				
			}.execute();
		}
	}
	
	/**
	 * Builds or rebuilds the store overlay, then makes it visible. The stub is inflated only the
	 * first time, while the hintsStore view is still absent. The video and purchase containers are
	 * cleared and filled again on every call, so buttons do not pile up.
	 */
	public void hintsStore() {
		
		activity.getSoundUtils().playSound(R.raw.click);
		if (activity.findViewById(R.id.hintsStore) == null) {
			ViewStub hintsStoreStub = (ViewStub) activity.findViewById(R.id.hintsStoreStub);
			hintsStoreStub.inflate();
			Button closeHintsStoreButton = (Button) activity.findViewById(R.id.closeHintsStore);
			Button buyFreeHintsButton = (Button) activity.findViewById(R.id.buyFreeHints);
			Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/arial_black.ttf");
			closeHintsStoreButton.setTypeface(font);
			buyFreeHintsButton.setTypeface(font);
		}
		
		LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final FrameLayout videoAdContainer = (FrameLayout) activity.findViewById(R.id.videoAdContainer);
		videoAdContainer.removeAllViews();
		
		if (AdColony.isAdColonyEnable(activity)) {
			// Finishing a video hides the store and the video container, if the store exists, then
			// credits HINTS_FOR_VIDEO_WATCH hints through addHints.
			final AdColony adColony = new AdColony (new AdColonyVideoListener() {
				public void onAdColonyVideoNotAvailable() {
					Toast.makeText(activity.getApplicationContext(), "Currently, no video ads. Try later.", Toast.LENGTH_LONG).show();
				}
				public void onAdColonyVideoFinished() {
					View hintsStoreView = activity.findViewById(R.id.hintsStore);
					if (hintsStoreView != null) {
						hintsStoreView.setVisibility(View.GONE);
						videoAdContainer.setVisibility(View.GONE);
					}
					addHints(HINTS_FOR_VIDEO_WATCH);
				}
			}, activity);
			
			// The video button is added only when a video is ready. Otherwise the container is
			// hidden, and it is also hidden when AdColony is turned off.
			if (adColony.isAdcolonyVideoReady()) {	
				View videoWatchButton = inflater.inflate(R.layout.hints_free_button, null);
				((TextView)videoWatchButton.findViewById(R.id.hintsTitle)).setText(HINTS_FOR_VIDEO_WATCH + "");
				((TextView)videoWatchButton.findViewById(R.id.hintsCost)).setText(activity.getResources().getString(R.string.watch_video));
				videoWatchButton.findViewById(R.id.buyHints).setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// Being online is checked at tap time, not when the button is built.
						if (NetUtils.isOnline(activity)) {
							adColony.showVideo();
						} else {
							Toast.makeText(activity.getApplicationContext(), "You have to be online", Toast.LENGTH_LONG).show();
						}
					}
				});
				videoAdContainer.addView(videoWatchButton);
				videoAdContainer.setVisibility(View.VISIBLE);
			} else {
				videoAdContainer.setVisibility(View.GONE);
			}
		} else {
			videoAdContainer.setVisibility(View.GONE);
		}
		
		List<InAppProduct> inAppProducts = activity.getInAppHelper().getInAppProducts();
		// When the helper returns no products, four fallback entries are built from the hint-pack
		// integer resources. For each one, the pack count is the title and the buy string is the
		// cost text.
		if (inAppProducts.size() == 0) {
			InAppProduct item1 = new InAppProduct (activity.getResources().getInteger(R.integer.iab_hints1) + "",
					activity.getResources().getString(R.string.buy), activity.getResources().getInteger(R.integer.iab_hints1));
			InAppProduct item2 = new InAppProduct (activity.getResources().getInteger(R.integer.iab_hints2) + "",
					activity.getResources().getString(R.string.buy), activity.getResources().getInteger(R.integer.iab_hints2));
			InAppProduct item3 = new InAppProduct (activity.getResources().getInteger(R.integer.iab_hints3) + "",
					activity.getResources().getString(R.string.buy), activity.getResources().getInteger(R.integer.iab_hints3));
			InAppProduct item4 = new InAppProduct (activity.getResources().getInteger(R.integer.iab_hints4) + "",
					activity.getResources().getString(R.string.buy), activity.getResources().getInteger(R.integer.iab_hints4));
			
			inAppProducts.add(item1);
			inAppProducts.add(item2);
			inAppProducts.add(item3);
			inAppProducts.add(item4);
		}
		
		LinearLayout buyHintsContainer = (LinearLayout) activity.findViewById(R.id.buyHintsContainer);
		buyHintsContainer.removeAllViews();
		
		View hintsBuyButton;
		TextView hintsTitle, hintsCost;
		String inAppTitle, inAppCost;
		// Purchase ids are numbered by position. The first button buys "hints_1", the second
		// "hints_2", and so on, whatever the product's title.
		int inAppId = 1;
		for (InAppProduct inAppProduct : inAppProducts) {
			hintsBuyButton = inflater.inflate(R.layout.hints_buy_button, null);
			inAppTitle = inAppProduct.getTitle(); 
			hintsTitle = (TextView)hintsBuyButton.findViewById(R.id.hintsTitle);
			hintsTitle.setText(inAppTitle);
			inAppCost = inAppProduct.getCost();
			hintsCost = (TextView)hintsBuyButton.findViewById(R.id.hintsCost);
			hintsCost.setText(inAppCost);
			hintsBuyButton.findViewById(R.id.buyHints).setOnClickListener(new OnClickListener() {
				
				// The anonymous listener keeps its own copy of the id through init. inAppId
				// changes on every pass, so the listener cannot read it directly.
				private int id;
				
				public OnClickListener init (int id) {
					this.id = id;
					return this;
				}
				
				public void onClick(View v) {
					
					if (NetUtils.isOnline(activity.getApplicationContext())) {
						try {
							// Any exception from the purchase call is logged and shown to the
							// player as a toast. It does not escape the click.
							activity.getInAppHelper().buyHints("hints_" + id);
						} catch (Exception e) {
							Log.e("HintsManager", "buyHints error");
							e.printStackTrace();
							Toast.makeText(activity.getApplicationContext(), "Sorry but there is some problem with buy Hints. Please, try again later.", Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(activity.getApplicationContext(), "You have to be online", Toast.LENGTH_LONG).show();
					}
				}
			}.init(inAppId ++));
			buyHintsContainer.addView(hintsBuyButton);
		}
		
		activity.findViewById(R.id.hintsStore).setVisibility(View.VISIBLE);
	}

	/**
	 * Sets the balance to exactly HINTS_COUNT_ON_START, whatever it was before. The label is
	 * written directly, with no animation.
	 */
	public void reset() {
		
		counterService.reset();
		counterService.add(HINTS_COUNT_ON_START);
		((TextView)activity.findViewById(R.id.hints_count)).setText(counterService.getCurrent() + "");
	}

	public void setTextFieldListener(TextFieldListener textFieldListener) {
		this.textFieldListener = textFieldListener;
	}

	public void setKeyboardButtons(List<KeyboardButton> keyboardButtons) {
		this.keyboardButtons = keyboardButtons;
	}
	
	public void setInputButtons(List<InputButton> inputButtons) {
		this.inputButtons = inputButtons;
	}

	/**
	 * Must be called before useShowLetter, skipRiddle, useBomb or checkBombHintButton, because
	 * each of them calls keyboardHints.
	 */
	public void setKeyboardHints(KeyboardHints keyboardHints) {
		this.keyboardHints = keyboardHints;
	}
}
