/*
 * Builds a non-cancelable dialog that lists the configured rewards in one or two columns, and
 * marks each reward as collected, available or upcoming by comparing its period with the service's
 * last reward period. generateRewardView stores the configuration, service and context in fields
 * before createView inflates the layouts and fills the rows, and every later helper reads those
 * fields. The isShown flag blocks building a second dialog, and the isCollected flag blocks
 * collecting twice; only onPause clears isCollected. Clicking the available row's image or the
 * collect button starts a background task that fades out the collect button and fades in the
 * countdown button. It then ticks the countdown four times and dismisses the dialog.
 */
package com.veldazo.mobile.daily_reward.generator.impl;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldazo.mobile.daily_reward.DailyRewardActivityActionConfiguration;
import com.veldazo.mobile.daily_reward.R;
import com.veldazo.mobile.daily_reward.Reward;
import com.veldazo.mobile.daily_reward.generator.RewardViewGenerator;
import com.veldazo.mobile.daily_reward.service.CounterService;
import com.veldazo.mobile.daily_reward.service.RewardService;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RewardViewGeneratorImpl implements RewardViewGenerator {

	private static final String TAG = "daily_reward_view_generator_impl";

	/**
	 * The row index is appended to these prefixes, so row 0 uses the drawable named prefix plus
	 * "0".
	 */
	private String activeRewardImageNamePrefix;
	private String inactiveRewardImageNamePrefix;
	private RewardService rewardService;
	private Context context;
	private String avaiableRewardText;
	/**
	 * True while the dialog is up. Set only after a dialog was actually shown, and reset by
	 * onPause, the countdown button and the end of the collect sequence.
	 */
	private boolean isShown;
	private LayoutInflater inflater;
	private Dialog dialog;
	/**
	 * Both collect listeners share this flag, so only the first click collects. onPause is the
	 * only place that clears it.
	 */
	public boolean isCollected;
	private Animation outAnimation;
	private Animation inAnimation;
	/**
	 * Set only when an available row is built. The background task makes it visible and writes the
	 * countdown text into it.
	 */
	private Button countDownButton;
	/**
	 * Set only when the available row's image loaded. The fade-out step animates it.
	 */
	private Button collectButton;
	private View rewardView;
	private Typeface typeface;
	private DailyRewardActivityActionConfiguration config;
	private CounterService counterService;

	@Override
	public void generateRewardView(Context context, DailyRewardActivityActionConfiguration config, RewardService rewardService) {

		// A call made while the dialog is already showing is ignored.
		if (!isShown) {
			this.config = config;
			this.counterService = config.getCounterService();
			this.rewardService = rewardService;
			this.context = context;
			// The dialog is created before createView because the default animations are loaded
			// through the dialog's context.
			this.dialog = new Dialog(context);
			activeRewardImageNamePrefix = config.getActiveRewardImageNamePrefix();
			inactiveRewardImageNamePrefix = config.getInactiveRewardImageNamePrefix();
			avaiableRewardText = config.getAvaiableRewardText();
			createView(rewardService);
			// rewardView stays null when inflation returns null or fails before it, and then no
			// dialog is shown and isShown remains false.
			if(rewardView != null){
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(rewardView);
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				// A fully transparent background hides the dialog window itself, so only the
				// inflated layout is drawn.
				Drawable dr = new ColorDrawable(Color.BLACK);
				dr.setAlpha(0);
				dialog.getWindow().setBackgroundDrawable(dr);
				dialog.show();
				isShown = true;
			}
		}
	}

	private void createView(RewardService rewardService) {

		inflater = LayoutInflater.from(context);

		try {

			// The font and animations are loaded before any row is built, because the buttons
			// wired while building rows use them.
			typeface = getFontFromRes(R.raw.robotobold);
			inAnimation = getInAnimation();
			outAnimation = getOutAnimation();
			int layoutId = getLayoutId();

			rewardView = inflater.inflate(layoutId, null);
			if (rewardView == null) {
				Log.e(TAG, "reward layout is null");
				return;
			} else {
				ViewGroup column1 = (ViewGroup) rewardView.findViewById(R.id.column_1);
				ViewGroup column2 = (ViewGroup) rewardView.findViewById(R.id.column_2);
				List<Reward> rewards = config.getRewardConfig().getRewardsList();

				// Example with lastRewardPeriod 2: rewards with period 1 or 2 are collected,
				// period 3 is available, and period 5 is upcoming.
				int lastRewardPeriod = rewardService.getLastRewardPeriod();
				for (int i = 0; i < rewards.size(); i++) {
					Reward reward = rewards.get(i);	
					View singleRewardView = inflater.inflate(getSingleRewardLayoutId(), null);
					if(singleRewardView == null){
						// A missing row layout is only logged here, and the loop carries on with
						// this row.
						Log.e(TAG, "single reward layout no found by resource name '"+config.getSingleRewardLayoutName()+"'");
					}
					if (lastRewardPeriod >= reward.getPeriod()) {
						generateCollectedRowView(singleRewardView, reward, i);
					} else if ((lastRewardPeriod + 1) == reward.getPeriod()) {
						generateAvaiableRowAndCollectButtonView(singleRewardView, reward, i, rewardService);						
					} else {
						generateNotAvaiableRowView(singleRewardView, reward, i, lastRewardPeriod);					
					}
					// Odd indexes go to column2 when it exists, and all others go to column1. With
					// five rewards, column1 gets rows 0, 2 and 4, and column2 gets rows 1 and 3.
					if(column2 != null && i%2 != 0){
						column2.addView(singleRewardView, column2.getChildCount());	
					}else{
						column1.addView(singleRewardView, column1.getChildCount());
					}
				}

				if(config.getTracker() != null)
					config.getTracker().trackEvent("ui_action",
							"view_show", "daily_reward_view", 1L);

			}

		} catch (Exception e) {
			// Any failure while building is logged and swallowed, so the caller only sees whether
			// rewardView was set.
			Log.e(TAG, "generateRewardView() couldn't create view", e);
		}
	}

	/**
	 * Resolves the main layout by name in the app package and falls back to "reward_layout".
	 * getIdentifier returns 0 when no layout by that name exists.
	 */
	private int getLayoutId() {
		String layoutName = "reward_layout";
		if (config.getLayoutName() != null) {
			layoutName = config.getLayoutName();
		}
		int layoutId = context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
		return layoutId;
	}

	/**
	 * Same lookup for the per-reward row layout, with "single_reward" as the default name.
	 */
	private int getSingleRewardLayoutId() {
		String layoutName = "single_reward";
		if (config.getSingleRewardLayoutName() != null) {
			layoutName = config.getSingleRewardLayoutName();
		}
		int layoutId = context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
		return layoutId;
	}

	/**
	 * Collected rows use the inactive image, show the collected overlay and leave the period text
	 * empty.
	 */
	private void generateCollectedRowView(View singleRewardView, Reward reward, int rowNo) {
		String drawableName = inactiveRewardImageNamePrefix + rowNo;
		generateSingleRewardViewImage(singleRewardView, drawableName);
		ImageView collectedImageView =  (ImageView) singleRewardView.findViewById(R.id.single_reward_collected_image);
		collectedImageView.setVisibility(View.VISIBLE);
		generateSingleRewardViewTexts(singleRewardView, "", getRewardDisplayName(reward));
	}

	private void generateAvaiableRowAndCollectButtonView(View rowView, Reward reward, int rowNo, RewardService rewardService) {

		// Both listeners below are attached only if the row image loaded. A missing image leaves
		// this row without a way to collect.
		generateCountdownButton();
		String drawableName = activeRewardImageNamePrefix + rowNo;
		ImageView rewardImage = generateSingleRewardViewImage(rowView, drawableName);
		if (rewardImage != null) {
			ImageView collectedImage =  (ImageView) rowView.findViewById(R.id.single_reward_collected_image);
			collectButton = generateCollectButtonView(rewardService, rewardImage);
			collectButton.setOnClickListener(new RewardButtonOnClickListener(rewardImage, collectedImage, rewardService,
					"collect_button", rowNo));
			rewardImage.setOnClickListener(new RewardButtonOnClickListener(rewardImage, collectedImage, rewardService,
					"reward_image", rowNo));
			generateSingleRewardViewTexts(rowView, avaiableRewardText, getRewardDisplayName(reward));
		}

	}

	/**
	 * Pressing the countdown button closes the dialog early and lets generateRewardView show it
	 * again.
	 */
	private void generateCountdownButton() {
		countDownButton = (Button) rewardView.findViewById(R.id.reward_countdown_button);
		countDownButton.setTypeface(typeface);
		countDownButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				isShown = false;

				if(config.getTracker() != null)
					config.getTracker().trackEvent("ui_action", "button_press",
							"countdown_button", 1L);
			}
		});
	}

	private Button generateCollectButtonView(RewardService rewardService, ImageView periodImage) {
		Button rewardButton = (Button) rewardView.findViewById(R.id.reward_collect_button);
		rewardButton.setTypeface(typeface);
		rewardButton.setText(config.getCollectButtonText());
		return rewardButton;
	}

	private void generateNotAvaiableRowView(View rowView, Reward reward, int rowNo, int lastRewardPeriod) {
		// Upcoming rows reuse the inactive image prefix, read directly from config.
		String drawableName = config.getInactiveRewardImageNamePrefix() + rowNo;
		generateSingleRewardViewImage(rowView, drawableName);

		// Periods still to wait after the next available one. For example, reward period 5 with
		// lastRewardPeriod 2 gives 5 - 3 = 2.
		int periodsToReward = (reward.getPeriod() - (lastRewardPeriod + 1));
		generateSingleRewardViewTexts(rowView, getRewardText(periodsToReward), getRewardDisplayName(reward));
	}

	/**
	 * Returns null when the image view or the drawable is missing. The available-row generator
	 * checks for this before wiring its listeners.
	 */
	private ImageView generateSingleRewardViewImage(View singleRewardView, String drawableName) {
		ImageView imageView =  (ImageView) singleRewardView.findViewById(R.id.single_reward_bckg_image);
		if(imageView == null){
			Log.e(TAG, "single reward view is not correct - image view with id = 'single_reward_bckg_image' not found ");
			return null;
		}
		BitmapDrawable bd = getBitmapDrawableFromResources(drawableName);
		if(bd == null){
			Log.e(TAG, "drawable '"+drawableName+"' not found in resources");
			return null;
		}
		imageView.setImageDrawable(bd);
		return imageView;
	}

	/**
	 * Both text views must be present, otherwise neither text is set and the problem is logged.
	 */
	private void generateSingleRewardViewTexts(View rowView, String text, String value) {
		TextView periodTextView =  (TextView) rowView.findViewById(R.id.single_reward_period_text);
		TextView valueText =  (TextView) rowView.findViewById(R.id.single_reward_value_text);
		if(periodTextView == null || valueText == null){
			Log.e(TAG, "single reward view is not correct - text element with id = 'single_reward_period_text' or 'single_reward_value_text'" +
					" not found");
		}else{
			periodTextView.setText(text);
			valueText.setText(value);
		}
	}

	/**
	 * Resolves the drawable id by name in the app package and decodes it into a bitmap drawable.
	 */
	private BitmapDrawable getBitmapDrawableFromResources(String drawableName) {
		int resID = context.getResources().getIdentifier(drawableName , "drawable", context.getPackageName());
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resID);
		BitmapDrawable bd = new BitmapDrawable(context.getResources(), bitmap);
		return bd;
	}

	/**
	 * A count of 1 uses the next-day text and any other count uses the other-days text. "%n"
	 * becomes the count, so count 3 turns "in %n days" into "in 3 days".
	 */
	private String getRewardText(int count) {
		return (count == 1 ? config.getNextDayText().replace("%n", String.valueOf(count)) :
			config.getOtherDaysText().replace("%n", String.valueOf(count)));
	}

	private String getRewardDisplayName(Reward reward) {
		String rewardName;
		// A value of 1 gives "1 " plus the singular name, and a value of 3 gives "3 " plus the
		// plural name.
		if (reward.getValue() == 1) {
			rewardName = "1 " + config.getSingularFormRewardName();
		} else {
			rewardName = reward.getValue() + " " + config.getPluralFormRewardName();
		}
		return rewardName;
	}

	/**
	 * A configured animation takes precedence, otherwise the bundled one is loaded, which requires
	 * the dialog to exist already.
	 */
	private Animation getOutAnimation() {
		return config.getCollectButtonOutAnimation() == null ? AnimationUtils.loadAnimation(dialog.getContext(), R.anim.out)
				: config.getCollectButtonOutAnimation();
	}

	private Animation getInAnimation() {
		return config.getCountdownButtonInAnimation() == null ? AnimationUtils.loadAnimation(dialog.getContext(), R.anim.in)
				: config.getCountdownButtonInAnimation();
	}

	@Override
	public void onPause() {
		// Dismisses the dialog and resets both flags, so the next generateRewardView builds and
		// shows a fresh dialog.
		if(dialog != null){
			dialog.dismiss();
			isShown = false;	
			isCollected = false;
		}
	}

	/**
	 * Copies the raw font resource into a timestamped cache file, builds the typeface from that
	 * file and deletes the file. Returns null when reading fails.
	 */
	private Typeface getFontFromRes(int resource) {
		InputStream is = null; 
		try {
			is = context.getResources().openRawResource(resource);
		} catch (Resources.NotFoundException e) {
			Log.e(TAG, "Could not find font in resources", e);
		}
		String outPath = context.getCacheDir() + "/tmp" + System.currentTimeMillis() + ".raw"; 

		try {
			byte[] buffer = new byte[is.available()];
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(outPath));

			try {
				int l = 0;
				while((l = is.read(buffer)) > 0)
					bos.write(buffer, 0, l);
			} finally {
				// Both streams are closed before the file is read back, so all written bytes are
				// flushed to disk first.
				bos.close();
				is.close();
			}

			Typeface tf = Typeface.createFromFile(outPath);

			// clean up
			new File(outPath).delete();

			// Return the typeface
			Log.d(TAG, "Successfully loaded font"); 
			return tf;
		} catch (IOException e) {
			Log.e(TAG, "Error reading in font", e);
		}

		return null; 
	}

	/**
	 * The collect button and the row image each get their own instance, and both act on the same
	 * outer fields and dialog.
	 */
	private class RewardButtonOnClickListener implements OnClickListener {

		private final ImageView collectedImageView;
		/**
		 * Control messages from the background task. Any other message is shown as countdown text.
		 */
		private static final String DONE = "done";
		private static final String FADE_IN = "fade_in";
		private static final String FADE_OUT = "fade_out";
		private final ImageView singleRewardImage;
		private int no;
		private String viewName;
		private SimpleDateFormat dateFormat;
		private Calendar cal;

		private RewardButtonOnClickListener(ImageView singleRewardImage, ImageView collectedImageView,
				RewardService rewardService, String viewName, int no){
			this.viewName = viewName;
			this.singleRewardImage = singleRewardImage;
			this.collectedImageView = collectedImageView;
			this.no = no;
			// kk prints hours 1 to 24, so midnight shows as "24h:00m:00s" rather than "00h".
			this.dateFormat =  new SimpleDateFormat("kk'h':mm'm':ss's'");
			this.cal = Calendar.getInstance();
			this.cal.setTime(new Date(0L));
			// The hour field is set to daysBetweenRewards * 24 on an epoch-based calendar. With
			// one day and the epoch at local midnight, the lenient calendar rolls to the next
			// midnight, so the first text reads "24h:00m:00s" and the first tick reads
			// "23h:59m:59s".
			this.cal.set(Calendar.HOUR_OF_DAY, (config.getRewardConfig().getDaysBetweenRewards() *24));
		}

		@Override
		public void onClick(View v) {
			if (!isCollected) {
				Reward reward = rewardService.getReward();
				// The reward is handed to the counter before any view changes.
				counterService.add(reward);
				isCollected = true;
				if(config.getTracker() != null)
					config.getTracker().trackEvent("ui_action", "button_press",
							viewName, 1L);

				// Switches the row to its inactive image and shows the "collected" overlay right
				// away, on the UI thread.
				singleRewardImage.setImageDrawable(getBitmapDrawableFromResources(inactiveRewardImageNamePrefix + no));
				collectedImageView.setImageDrawable(getBitmapDrawableFromResources("collected"));
				collectedImageView.setVisibility(View.VISIBLE);


				// The timing runs on a background thread with sleeps. Each published message is
				// applied to the views on the UI thread in onProgressUpdate.
				new AsyncTask<Void, String, Void>() {

					@Override
					protected Void doInBackground(Void... params) {

						try{
						publishProgress(FADE_OUT);
						// Waits for the fade-out to finish before the countdown text and the
						// fade-in appear.
						Thread.sleep(outAnimation.getDuration());
						publishProgress(config.getTimeToNextRewardText() + dateFormat.format(cal.getTime()));
						publishProgress(FADE_IN);
						Thread.sleep(inAnimation.getDuration());
						// Four ticks. Each subtracts one second and sleeps for whatever is left of
						// that second after the work done in the tick.
						for(int i=0; i <4; i++){
							long start = System.currentTimeMillis();
							cal.add(Calendar.SECOND, -1);
							publishProgress(config.getTimeToNextRewardText() + dateFormat.format(cal.getTime()));
							Thread.sleep(1000 - (System.currentTimeMillis() - start));
						}
						}catch(Exception ex){
							Log.e(TAG, "exception in RewardButtonOnClickListener.onClick()", ex);
						}finally{
							// DONE is published even after an exception, so the dialog is still
							// dismissed.
							publishProgress(DONE);
						}
						return null;
					}

					@Override
					protected void onProgressUpdate(String... values) {
						// Each call carries a single message, which is matched against the control
						// constants before being treated as text.
						String message = values[0];

						if(message.equals(FADE_OUT)){
							collectButton.startAnimation(outAnimation);
						}else if(message.equals(FADE_IN)){
							countDownButton.setVisibility(View.VISIBLE);
							countDownButton.startAnimation(inAnimation);
						}else if(message.equals(DONE)){
							// isCollected stays true here, so a later click on the dismissed views
							// cannot collect again until onPause.
							isShown = false;
							dialog.dismiss();	
						}else{
							countDownButton.setText(message);
						}
					}
				}.execute((Void) null);
			}			
		}
	}
}
