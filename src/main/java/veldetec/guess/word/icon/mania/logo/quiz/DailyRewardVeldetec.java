/*
 * Builds and holds a daily-reward popup that grants hints. Each granted reward's value is added
 * through the HintsManager, and an analytics tracker built from the ga_api_key string goes in with
 * the configuration. Callers then only show it and forward onPauseAction.
 */
package veldetec.guess.word.icon.mania.logo.quiz;

import android.app.Activity;

import com.veldazo.mobile.daily_reward.DailyReward;
import com.veldazo.mobile.daily_reward.DailyRewardActivityActionConfiguration;
import com.veldazo.mobile.daily_reward.Reward;
import com.veldazo.mobile.daily_reward.RewardConfig;
import com.veldazo.mobile.daily_reward.service.CounterService;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

public class DailyRewardVeldetec {
	private DailyReward dailyReward;
	
	public DailyRewardVeldetec (final HintsManager hintsManager, Activity context) {
	  GoogleAnalytics ga = GoogleAnalytics.getInstance(context.getApplicationContext());
	  Tracker tracker = ga.getTracker(context.getResources().getString(R.string.ga_api_key));
	  // Rewards are at least one day apart; the four addReward pairs make up the reward table that
	  // RewardConfig interprets.
	  RewardConfig rewardConfig = new RewardConfig.Builder().setDaysBetweenRewards(1)
		  			.addReward(1, 1)
		  			.addReward(2, 2)
		  			.addReward(3, 4)
		  			.addReward(4, 6)
		  			.build();
	  // This counter service is the only link back to the game: a reward's value becomes that many
	  // hints.
	  CounterService counterService = new CounterService() {
		@Override
		public void add(Reward reward) {
			hintsManager.addHints(reward.getValue());
		}
	  };
	  DailyRewardActivityActionConfiguration.Builder builder = new DailyRewardActivityActionConfiguration.Builder();
	  builder.setCounterService(counterService)
    		 .setRewardConfig(rewardConfig);
	  builder.setFromStart(2);
	  // The reward names and day labels are fixed English strings, not string resources.
	  builder.setSingularRewardName("hint");
	  builder.setPluralRewardName("hints");
	  builder.setNextDayText("Tomorrow");
	  builder.setTracker(tracker);
	  builder.setAvaiableRewardText("Today");
	  DailyRewardActivityActionConfiguration dailyRewardActivityActionConfiguration = builder.build();
	  
	  // All setup happens here, so show and onPauseAction only delegate to this DailyReward.
	  dailyReward = new DailyReward(context, dailyRewardActivityActionConfiguration);
	}
	
	public void show() {
		dailyReward.show();
	}

	public void onPauseAction() {
		dailyReward.onPauseAction();
		
	}
	

}
