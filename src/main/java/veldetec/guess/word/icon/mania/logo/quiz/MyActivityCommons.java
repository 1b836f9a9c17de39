/*
 * An Android activity for a picture word-guessing puzzle game. onCreate applies the saved language
 * and sets up a fullscreen portrait layout, ad and reward services, the hint manager, sound and a
 * language spinner, then leaves the start screen waiting for play. play loads the puzzle list from
 * the injected GameConfig and shows the puzzle whose zero-based index is stored under
 * CURRENT_PUZZLE_ID. A correct answer shows a winner overlay, and nextLevel advances and persists
 * that index until the list runs out and the end-of-game view appears. Purchases, offerwall points
 * and prizes all reach the player through HintsManager, which is handed each new puzzle's keyboard
 * and text field; setGameConfig must run before play.
 */
package veldetec.guess.word.icon.mania.logo.quiz;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.veldazo.bubble.adserwer.tools.AdserwerAction;
import com.veldazo.bubble.adserwer.tools.PrizeListener;
import com.veldazo.bubble.adserwer.tools.ads.Ad;
import com.veldazo.mobile.tools.CommonPreferencesName;
import com.veldazo.mobile.tools.activities.AbstractActivity;
import com.veldazo.mobile.tools.activities.AdmobActivityAction;
import com.veldazo.mobile.tools.activities.GoogleAnalyticsActivityAction;
import com.veldazo.mobile.tools.animations.FlipAdListener;
import com.veldazo.mobile.tools.commonutils.DimensionUtil;
import com.veldazo.mobile.tools.counter.BasicCounterServiceFactory;
import com.veldazo.mobile.tools.counter.CounterService;
import com.veldazo.mobile.tools.net.NetUtils;
import com.veldazo.mobile.tools.rate.AppRate;
import com.veldazo.mobile.tools.rate.AppRateConfiguration;
import com.veldazo.mobile.tools.sound.SoundUtils;
import com.veldazo.mobile.tools.sound.SoundUtilsFactory;
import com.cybetix.adserwer.AdId;
import com.cybetix.adserwer.AdserwerBubble;
import com.cybetix.adserwer.HouseAd;
import com.cybetix.keyboard.AnswerListener;
import com.cybetix.keyboard.CharKeyTO;
import com.cybetix.keyboard.Keyboard;
import com.cybetix.keyboard.KeyboardClassic;
import com.cybetix.keyboard.OnClickInputButtonListener;
import com.cybetix.keyboard.OnClickKeyboardButtonListener;
import com.cybetix.keyboard.TextField;
import com.cybetix.keyboard.TextFieldWithLetters;
import com.cybetix.keyboard.hints.CounterListener;
import com.cybetix.keyboard.hints.KeyboardHintsWithCounter;
import com.cybetix.mobile.adcolony.AdColonyActivityAction;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyNotifier;

import java.util.ArrayList;
import java.util.List;

public class MyActivityCommons extends AbstractActivity implements InAppListener {

	/**
	 * Store-link prefix; closeEndGame appends the package name to open this app's own store page.
	 */
	public static final String MARKET_URL = "market://details?id=";
	/**
	 * Key in the default shared preferences; an absent value reads as true, which marks the first
	 * start.
	 */
	public static final String FIRST_INIT_APP = "FIRST_INIT_APP";
	/**
	 * Key in the SETTINGS_FILE_NAME preferences holding the zero-based index into puzzles; the
	 * level shown to the player is this index plus one.
	 */
	public static final String CURRENT_PUZZLE_ID = "CURRENT_PUZZLE_ID";
	/**
	 * Static and overwritten from R.integer.hint_win_count in every onCreate, so the value 3 holds
	 * only until then; each level divisible by it can award one hint.
	 */
	public static int HINT_WIN_COUNT = 3;
	
	/**
	 * Indexed by puzzle id modulo the array length of 12, so id 13 gives index 1 and shows
	 * winner2.
	 */
	protected static final int[] winnerMessages = {R.string.winner1, R.string.winner2, R.string.winner3, R.string.winner4, R.string.winner5, R.string.winner6, R.string.winner7, R.string.winner8, R.string.winner9, R.string.winner10, R.string.winner11, R.string.winner12};
	
	/**
	 * Name of the preferences file that stores puzzle progress; it is public and static, so one
	 * assignment changes it for every instance.
	 */
	public static String SETTINGS_FILE_NAME = "default";
	/**
	 * Rebuilt on every onResume; if a later construction throws, the field keeps the previous
	 * instance.
	 */
	protected InAppHelper inAppHelper;
	
	protected HintsManager hintsManager;
	protected SoundUtils soundUtils;
	protected GameConfig gameConfig;
	protected List<PuzzleTO> puzzles;
	protected CounterService counterService;
	protected DailyRewardVeldetec dailyRewardVeldetec;
	protected AdserwerBubble adserwer;
	
	/**
	 * Passed to AdserwerBubble in onCreate, so only a value set through setYourAppAddId before
	 * onCreate reaches the ad server; addIfNotMyAppAd also compares against it.
	 */
	protected AdId yourAppAddId = AdId.AD_ID_NULL;
	/**
	 * Banner shown inside the Wikipedia dialog; it is created per dialog and destroyed in
	 * backWikipedia and onDestroy.
	 */
	private AdView adViewWikipedia;
	/**
	 * The most recently opened Wikipedia dialog, also read by MyWebViewClient to hide the loading
	 * indicator.
	 */
	private Dialog readMoreDialog;
	protected LaguageChanger laguageChanger;
	
	/**
	 * Appends the ad only when its id differs from this app's own ad id, so the list never offers
	 * the app to itself.
	 */
	private void addIfNotMyAppAd(Ad ad, List<Ad> ads) {
		if(ad.getId() != yourAppAddId.getId()) {
			ads.add(ad);
		}
	}
	
	/**
	 * The order of steps matters. The language is applied before the layout is inflated so
	 * resources load in that locale. Window features are requested before setContentView, which
	 * Android requires. hintsManager needs adserwer, and dailyRewardVeldetec and
	 * initApplicationOnFirstStart need hintsManager.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		laguageChanger = new LaguageChanger(this);
		laguageChanger.changeLanguage(laguageChanger.getCurrentLaguage().getId(), false);
		
        // requestWindowFeature must come before any content is set, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.main);
        setTheme(android.R.style.Theme_Holo_Light);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        HINT_WIN_COUNT = getResources().getInteger(R.integer.hint_win_count);
        // The ad server counts prizes under the HINTS preferences name, the same name
        // counterService uses below.
        adserwer = new AdserwerBubble(yourAppAddId, CommonPreferencesName.HINTS, this);
        adserwer.setPrizeListener(new PrizeListener() {
			
			@Override
			public void onPrizeCollection(int prizeCollected) {
				// Collected prizes are announced with a toast, and the hint counter is animated so
				// the new total is noticed.
				Toast.makeText(MyActivityCommons.this,
						"You get " + prizeCollected + " new hints!",
						Toast.LENGTH_LONG).show();
				hintsManager.animateHintsCounter(MyActivityCommons.this);
			}
		});
        
        addActivityActions(new AdmobActivityAction(this), new GoogleAnalyticsActivityAction(this),
        		new AdserwerAction(adserwer),
				new AdColonyActivityAction(this));
		
        //Your App - show house ad on begin of app
        try  {
	        // The house ad is tried only when the device is offline; if it shows, the offer close
	        // button is hidden. Any exception is swallowed so an ad failure never stops startup.
	        if(!(NetUtils.isOnline(this))) {
	        	 HouseAd houseAd = new HouseAd(adserwer, this);
	        	 boolean hasShown = houseAd.showAdForHints(0, false);
	        	 if(hasShown) {
	        		  findViewById(R.id.todaysOfferClose).setVisibility(View.GONE);
	        	  }
	        }
		} catch (Exception e) {
		}
        
        soundUtils = SoundUtilsFactory.getInstance(getApplicationContext());
        // Must exist before initApplicationOnFirstStart, which calls hintsManager.reset.
        hintsManager = new HintsManager(this, adserwer);
        
		dailyRewardVeldetec = new DailyRewardVeldetec(hintsManager, this);
		
		initApplicationOnFirstStart();
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	
		ImageButton soundButton = (ImageButton) findViewById(R.id.soundButton);
		
		// The icon reflects the sound state that SoundUtils already holds, so it matches across
		// restarts.
		if(soundUtils.isSoundOn()) {
			soundButton.setImageResource(R.drawable.main_menu_icon_sound_on);
		} else {
			soundButton.setImageResource(R.drawable.main_menu_icon_sound_off);
		}
		
        TextView categoryTextView = (TextView) findViewById(R.id.category);
        categoryTextView.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/arial_black.ttf"));
       
        // Shares the HINTS name with adserwer; correctAnswer uses it to add the hint earned every
        // HINT_WIN_COUNT levels.
        counterService = BasicCounterServiceFactory.getInstance(this,
				CommonPreferencesName.HINTS);
       //Tapjoy
        try {
 
	        // Earned Tapjoy points go to updateUiAfterTapJoy, which switches to the UI thread
	        // before touching views. Connection errors are swallowed so the game still starts
	        // without Tapjoy.
	        TapjoyConnect.requestTapjoyConnect(getApplicationContext(), getResources().getString(R.string.tap_joy_app_id), getResources().getString(R.string.tap_joy_secret_key));
	       
	        TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(new TapjoyEarnedPointsNotifier(){
	            public void earnedTapPoints(int amount) {
	            	updateUiAfterTapJoy(amount);
	            }
	        });
        } catch (Exception e) {
		}
        AppRateConfiguration arc = new AppRateConfiguration(null, 0, 4, true, null);
        AppRate.show(this, arc);
      
        Button playButton = (Button)findViewById(R.id.playButton);
        // The null checks let layouts without these views reuse this activity.
        if(playButton != null) {
        	Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/arial_black.ttf");
        	playButton.setTypeface(tf);
        }
        
        if(findViewById(R.id.appNameLabel) != null) {
			((TextView)findViewById(R.id.appNameLabel)).setText(R.string.start_app_name);
		}
		if(findViewById(R.id.appNameSubLabel) != null) {
			((TextView)findViewById(R.id.appNameSubLabel)).setText(R.string.start_app_sub_name);
		}
		
        Spinner spinner = (Spinner)this.findViewById(R.id.languageSpinner);
                
        // The adapter takes its images from laguageChanger, so spinner positions line up with
        // language ids; setSelection below passes the current id as the position.
        LanguageSpinnerAdapter languageSpinnerAdapter = new LanguageSpinnerAdapter(this,R.layout.language_spinner_image, laguageChanger.getLanguageImages());

        languageSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(languageSpinnerAdapter);
        spinner.setSelection(laguageChanger.getCurrentLaguage().getId());
        
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        	@Override
        	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    			
				// A different choice is stored through changeLanguage, and the activity restarts
				// with its own intent so every view inflates again in the new language.
				if(!laguageChanger.getCurrentLaguage().equals(laguageChanger.getLocaleCodeByPos(position))) {
					laguageChanger.changeLanguage(position, true);
	            	
	            	MyActivityCommons.this.finish();
	            	MyActivityCommons.this.startActivity(getIntent());
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
        });
    }
    
    /**
     * Pauses daily-reward tracking and Tapjoy before super.onPause; Tapjoy failures are ignored.
     */
    @Override
	protected void onPause() {
    	
    	dailyRewardVeldetec.onPauseAction();
    	
		try {
			TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh(false);
			TapjoyConnect.getTapjoyConnectInstance().appPause();
		} catch (Exception e) {
		}
		
		super.onPause();
	}

	/**
	 * Collects pending prizes, hides the start screen with an animation, loads the puzzle list and
	 * shows the stored puzzle. The daily reward appears afterward, only when
	 * R.bool.isDailyRewardOn is true. The puzzle list must be loaded before showCurrentPuzzle,
	 * because getPuzzle reads it.
	 */
	public void play(View  v) {
    	adserwer.collectPrizes();
   	 
        soundUtils.playSound(R.raw.click);
        
        View view = findViewById(R.id.startView);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.start_animation);
        view.startAnimation(animation);
        
        view.setVisibility(View.GONE);
        
        puzzles = gameConfig.getPuzzles(getApplicationContext());
       
        showCurrentPuzzle();
        
        if(getResources().getBoolean(R.bool.isDailyRewardOn)) {
        	dailyRewardVeldetec.show();
		}
        
    }

	/**
	 * An index past the end of the list makes puzzles.get throw, and that is taken as a finished
	 * game. With 50 puzzles and a stored index of 50, the end-of-game view appears instead of a
	 * puzzle.
	 */
	protected void showCurrentPuzzle() {
		try {
			PuzzleTO puzzleTO = getCurrentPuzzle();
        	showPuzzle(puzzleTO);
        	
        } catch (IndexOutOfBoundsException e) {
        	showEndOfGame();
        }
	}
	
	/**
	 * Returns to the start screen by showing startView over the game again; the puzzle views stay
	 * underneath unchanged.
	 */
	public void back(View view) {
		adserwer.collectPrizes();
		soundUtils.playSound(R.raw.click);
		View startView = findViewById(R.id.startView);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.winner_animation);
	    startView.startAnimation(animation);
	    startView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Prizes are collected and InAppHelper is rebuilt with the public key on every resume. Tapjoy
	 * display ads and session are resumed. If there is no Tapjoy instance, a connection is
	 * requested; otherwise the earned-points notifier is bound again and the point total is
	 * queried.
	 */
	@Override
	public void onResume() {
		super.onResume();
		adserwer.collectPrizes();
		String publicKey = getResources().getString(R.string.in_app_public_key);
 
		try {
			// Failures are only logged, so the activity keeps running without in-app purchases.
			inAppHelper = new InAppHelper(publicKey, this, this);
		} catch (Exception e) {
			Log.e("MyActivityCommons", "inAppHelper init error");
			e.printStackTrace();
		}
		
		try {
			TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh(true);

			TapjoyConnect.getTapjoyConnectInstance().appResume();

			TapjoyConnect tapjoyConnectInstance = TapjoyConnect.getTapjoyConnectInstance();
			if (tapjoyConnectInstance == null) {
				TapjoyConnect.requestTapjoyConnect(getApplicationContext(), getResources().getString(R.string.tap_joy_app_id), getResources().getString(R.string.tap_joy_secret_key));
			} else {
				tapjoyConnectInstance.setEarnedPointsNotifier(new TapjoyEarnedPointsNotifier() {
					public void earnedTapPoints(int amount) {
						updateUiAfterTapJoy(amount);
					}
				});

				// The callbacks are empty; hints are credited only through the earned-points
				// notifier set above.
				tapjoyConnectInstance.getTapPoints(new TapjoyNotifier() {

					@Override
					public void getUpdatePoints(String currencyName, int pointTotal) {
					}

					@Override
					public void getUpdatePointsFailed(String error) {

					}
				});
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Resets hints once, on the first launch, then stores false so later launches skip it.
	 * resetApp clears the default preferences and with them this flag, so the next start after a
	 * reset resets hints again.
	 */
	private void initApplicationOnFirstStart() {
		
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		boolean firstStart = settings.getBoolean(FIRST_INIT_APP, true);
	       
		if (firstStart) {
	           hintsManager.reset();
	           // first time task

	           // record the fact that the app has been started at least once
	           SharedPreferences.Editor editor = settings.edit();
	           
	           editor.putBoolean(FIRST_INIT_APP, false);
	           editor.commit();
	           
	       }
	}

	
    /**
     * Besides returning the puzzle at the stored index, it refreshes and animates the level badge.
     * It throws IndexOutOfBoundsException once the index passes the end of the list.
     */
    private PuzzleTO getCurrentPuzzle() {
    	
    	int currentPuzzleId = getCurrentPuzzleId();
    	
    	setLevelCount(currentPuzzleId);
    	
    	return getPuzzle(currentPuzzleId);
	}

	/**
	 * Reads 0 on a fresh install or after the progress file is cleared.
	 */
	public int getCurrentPuzzleId() {
		SharedPreferences settings = SharedPreferencesUtils.getSharedPreferences(SETTINGS_FILE_NAME, this);
		return settings.getInt(CURRENT_PUZZLE_ID, 0);
	}
    
    /**
     * The incremented index is saved even when no puzzle exists there, and null is returned in
     * that case. With 50 puzzles, finishing index 49 stores 50 and returns null, and later starts
     * then land on the end-of-game view through showCurrentPuzzle.
     */
    private PuzzleTO nextPuzzle() {
    	
    	int currentPuzzleId = getCurrentPuzzleId();
    	PuzzleTO puzzleTO = null;
    	
    	int nextPuzzleId = currentPuzzleId + 1;
    	try {
    		puzzleTO = getPuzzle(nextPuzzleId);
    	} catch (IndexOutOfBoundsException e) {
		}
    	currentPuzzleId = nextPuzzleId;
    	
    	SharedPreferences settings = SharedPreferencesUtils.getSharedPreferences(SETTINGS_FILE_NAME,this);
    	
    	SharedPreferences.Editor editor = settings.edit();
        editor.putInt(CURRENT_PUZZLE_ID, nextPuzzleId);
        editor.commit();
    	
    	setLevelCount(currentPuzzleId);
    	
    	return puzzleTO;
	}

	/**
	 * Displays the one-based level, so index 0 shows "1", and zooms in both the badge and its
	 * background.
	 */
	private void setLevelCount(int currentPuzzleId) {
		TextView levelCountTextView = (TextView) findViewById(R.id.levelCount);
		levelCountTextView.setText("" + (currentPuzzleId  + 1));
		
		Animations.animateZoomIn(R.id.levelCountBg, 0, this);
		Animations.animateZoomIn(R.id.levelCount, 0, this);
	}
    
	/**
	 * Every puzzle lookup also collects pending prizes; an id outside the list throws
	 * IndexOutOfBoundsException.
	 */
	private PuzzleTO getPuzzle(int id) {
		adserwer.collectPrizes();
		return puzzles.get(id);
	}
	
	/**
	 * Keeps the sub-menu 50dp wider than the puzzle image. The listener runs before every draw and
	 * returns true so drawing goes ahead.
	 */
	private void fitImageSize() {
	
		final View image = findViewById(R.id.image);
		final RelativeLayout subMenu = (RelativeLayout) findViewById(R.id.sub_menu);
		
		ViewTreeObserver vto = image.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
		    public boolean onPreDraw() {
		    	
		    	RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) subMenu.getLayoutParams();
		    	int width = image.getWidth() + DimensionUtil.dip(50, MyActivityCommons.this);
		    	// setLayoutParams asks for another layout and draw, so it is called only on a change.
		    	if(layoutParams.width != width) {
		    		layoutParams.width = width;
		    		layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		    		subMenu.setLayoutParams(layoutParams);
		    	}

		        return true;
		    }
		});
		    
	    
	}
	
    
    /**
     * Builds the whole game screen for one puzzle. It sizes the ad for the keyboard, frees and
     * replaces the previous picture, and creates a linked text field and keyboard with their
     * answer handling. The input and keyboard containers get the new widgets, and HintsManager
     * receives the new buttons before it checks which hint buttons to enable.
     */
    private void showPuzzle(final PuzzleTO puzzleTO) {
    	List<CharKeyTO> keyboardKeyChars = puzzleTO.getKeyboardKeyCharsWithoutSpaces();
    	
    	bigKeyboardHideAd(keyboardKeyChars.size());
    	
    	LinearLayout imageSubContainer = (LinearLayout) findViewById(R.id.image_sub_container);
    	// The previous bitmap is recycled before its view is removed, to free its pixel memory;
    	// this happens only when the first child is an ImageView showing a BitmapDrawable.
    	if(imageSubContainer.getChildCount() > 0) {
			View child = imageSubContainer.getChildAt(0);
			
			if(child instanceof ImageView) {
				ImageView imageView = (ImageView) child;
				Drawable drawable = imageView.getDrawable();
				
				if(drawable instanceof BitmapDrawable) {
					BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
					Bitmap bitmap = bitmapDrawable.getBitmap();
					bitmap.recycle();
				}
			}
		}
		imageSubContainer.removeAllViews();
      
        View view = puzzleTO.getView();
        // Tapping the puzzle picture opens the zoom overlay.
        view.setOnClickListener(new View.OnClickListener() {
			
        	@Override
        	public void onClick(View v) {
        		zoomIn(null);
			}
		});
        
        imageSubContainer.addView(view);

        // The text field is built from the answer's characters, and the keyboard sends typed keys
        // to the text field's listener.
        final TextField textField = new TextFieldWithLetters(puzzleTO.getNameChars(), this);
        final Keyboard keyboard = new KeyboardClassic(textField.getListener(), getApplicationContext());
        
        keyboard.setChars(keyboardKeyChars);
        textField.setAnswerListener(new AnswerListener() {
			
			@Override
			public void correctAnswer() {
				// Fills and shows the winner overlay, animates it, updates the hint-award
				// progress, and may show a house ad when offline.
				SharedPreferences settings = SharedPreferencesUtils.getSharedPreferences(SETTINGS_FILE_NAME, MyActivityCommons.this);
				
				// The stub is inflated only once; after that winnerView exists and later wins
				// reuse it.
				if(findViewById(R.id.winnerView) == null) {
					ViewStub winnerViewStub = (ViewStub) findViewById(R.id.winnerViewStub);
					winnerViewStub.inflate();	
					
					Button continueButton = (Button)findViewById(R.id.continue_button);
					Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/arial_black.ttf");
					continueButton.setTypeface(tf);
				}
				
				int messageIndex = puzzleTO.getId() % winnerMessages.length;
				TextView winnerMessage = (TextView)findViewById(R.id.winner_h1);
				winnerMessage.setText(getResources().getString(winnerMessages[messageIndex]));
				
				TextView logoName = (TextView)findViewById(R.id.logoName);
				logoName.setText(puzzleTO.getName().toUpperCase());
				chooseLogoNameFont(puzzleTO.getName(), logoName);
				
				((TextView)findViewById(R.id.logoHintText)).setText(puzzleTO.getHint1());
				// The stored index has not advanced yet (nextLevel does that), so this is the
				// solved puzzle's one-based level.
				int level = settings.getInt(CURRENT_PUZZLE_ID, 0) + 1;
				((TextView)findViewById(R.id.winnerLevelId)).setText(String.valueOf(level));
				
				findViewById(R.id.winnerView).setVisibility(View.VISIBLE);
				animateWinner();
				
				TextView nextHintInfo = (TextView)findViewById(R.id.nextHintInfo);
				
				// With HINT_WIN_COUNT 3, level 4 (remainder 1) arms hintEnableAdd, level 5
				// (remainder 2) tells the player to solve one more, and level 6 (remainder 0) adds
				// one hint and disarms the flag. The flag limits the award to once per cycle. When
				// HINT_WIN_COUNT is 2, the remainder-1 branch is checked first, so the "solve
				// next" text is not shown.
				if(level % HINT_WIN_COUNT == 0) {
					nextHintInfo.setText(getResources().getString(R.string.you_get_new_hint));
					if(settings.getBoolean("hintEnableAdd", false)) {
						counterService.add(1);
						
						SharedPreferences.Editor editor = settings.edit();
						editor.putBoolean("hintEnableAdd", false);
						editor.commit();
					}
				} else if(level % HINT_WIN_COUNT == 1) {
					nextHintInfo.setText("");
					SharedPreferences.Editor editor = settings.edit();
					editor.putBoolean("hintEnableAdd", true);
					editor.commit();
				} else if (level % HINT_WIN_COUNT == (HINT_WIN_COUNT - 1)) {
					nextHintInfo.setText(getResources().getString(R.string.solve_next_puzzle));
				} else {
					nextHintInfo.setText("");
				}
				
				
				// Your App - show house ad after puzzle has beed solved
				try {
					// Same offline house-ad attempt as at startup, repeated after each solved
					// puzzle.
					if (!(NetUtils.isOnline(MyActivityCommons.this))) {
						HouseAd houseAd = new HouseAd(adserwer, MyActivityCommons.this);
						boolean hasShown = houseAd.showAdForHints(0, false);
						if(hasShown) {
		        		  findViewById(R.id.todaysOfferClose).setVisibility(View.GONE);
		        	  }
					}
				} catch (Exception e) {
				}

			}

			@Override
			public void wrongAnswer(boolean almostGoodAnswer) {
				// When the player has hints, the skip, show-letter and bomb buttons jump one after
				// another, 3 seconds after the wrong answer and 60 ms apart. A near miss and a
				// plain miss get different toasts.
				int hintsCount = hintsManager.getHintsCount();
				if(hintsCount > 0) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							Animations.hintJump(R.id.hintSkipRiddle, MyActivityCommons.this);
							new Handler().postDelayed(new Runnable() {
								
								@Override
								public void run() {
									Animations.hintJump(R.id.hintShowLetter, MyActivityCommons.this);
									new Handler().postDelayed(new Runnable() {
										
										@Override
										public void run() {
											Animations.hintJump(R.id.hintBomb, MyActivityCommons.this);
										}
									}, 60);
								}
							}, 60);
						}
					}, 3000);
				}
				
				if(almostGoodAnswer) {
					Toast.makeText(MyActivityCommons.this, "Almost good. Try again!", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(MyActivityCommons.this, "Wrong answer", Toast.LENGTH_SHORT).show();
				}
			}
		});
        
       keyboard.setOnClickKeyboardButtonListener(new OnClickKeyboardButtonListener() {
		
		@Override
		public void onKeyboardButtonClick() {
			
		}
		});
       
        // Tapping a letter slot in the answer rechecks whether the bomb hint button should be
        // enabled.
        textField.setOnClickInputButtonListener(new OnClickInputButtonListener() {
			
			@Override
			public void onClickInputButtonListener() {
				hintsManager.checkBombHintButton();
			}
		});
        
        FrameLayout inputLayout = (FrameLayout) findViewById(R.id.input_container);
        // The containers are emptied first so only this puzzle's field and keyboard remain.
        inputLayout.removeAllViews();
        inputLayout.addView(textField.getLayout());
        
        FrameLayout keyboardLayout = (FrameLayout) findViewById(R.id.keyboard_container);
        keyboardLayout.removeAllViews();
        keyboardLayout.addView(keyboard.getLayout(getApplicationContext()));
        
        TextView categoryTextView = (TextView) findViewById(R.id.category);
        categoryTextView.setText(puzzleTO.getCategory().toUpperCase());
        
        hintsManager.setKeyboardButtons(keyboard.getKeyboardButtons());
        hintsManager.setInputButtons(textField.getInputButtons());
        hintsManager.setTextFieldListener(textField.getListener());
        // Hints spent or returned through the keyboard hints are routed to hintsManager, which
        // keeps the count.
        hintsManager.setKeyboardHints(new KeyboardHintsWithCounter(keyboard, textField, new CounterListener() {
			
			@Override
			public void minus(int count) {
				hintsManager.minusHints(count);
			}
			
			@Override
			public void add(int count) {
				hintsManager.addHints(count);
			}
		}, this));
        
        // Runs after all widgets are handed over, so the checks see this puzzle's buttons.
        hintsManager.checkBombHintButton();
        hintsManager.checkClueHintButtons(puzzleTO);
        
        fitImageSize();
    }
    
    /**
     * Keyboards with more than 16 keys collapse the ad container to zero height to make room. 18
     * keys hides the ad; 16 keeps it at wrap_content.
     */
    private void bigKeyboardHideAd(int keyboardKeyCharsWithoutSpacesCount) {
    	LinearLayout adviewContainer = (LinearLayout) findViewById(R.id.adview_container);
    	
    	ViewGroup.LayoutParams layoutParams = adviewContainer.getLayoutParams();
    	
    	if(keyboardKeyCharsWithoutSpacesCount > 16) {
    		layoutParams.height = 0;
    	} else {
    		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    	}
    	
    	adviewContainer.setLayoutParams(layoutParams);
	}

    /**
     * Plays the win sound and zooms the winner parts in at 0, 200, 400 and 600 ms.
     */
    private void animateWinner() {
    	
    	soundUtils.playSound(R.raw.winner);
    	
    	Animations.animateZoomIn(R.id.winner_h1, 0, this);
    	Animations.animateZoomIn(R.id.winner_next_level_container, 200, this);
    	Animations.animateZoomIn(R.id.logoName, 400, this);
    	Animations.animateZoomIn(R.id.logoHint, 600, this);
    	
    }
    
	/**
	 * Also reached from the back key with a null view. It hides the winner overlay, clears clue
	 * hints and advances the stored index, then shows the next puzzle or, when none is left, the
	 * end-of-game view.
	 */
	public void nextLevel(View view) {
		
		soundUtils.playSound(R.raw.click);
		
		if(findViewById(R.id.winnerView) != null) {
			findViewById(R.id.winnerView).setVisibility(View.GONE);
		}
		hintsManager.resetClueHints();
		
		
		PuzzleTO nextPuzzle = nextPuzzle();
		if(nextPuzzle != null) {
			 showPuzzle(nextPuzzle);
			 hintsManager.animateHintsCounter(this);
		} else {
			showEndOfGame();
		}
	}
	
	
	/**
	 * The end view is inflated from its stub only the first time and reused afterward.
	 */
	private void showEndOfGame() {
		
		if(findViewById(R.id.gameEndView) == null) {
			ViewStub gameEndViewStub = (ViewStub) findViewById(R.id.gameEndViewStub);
			gameEndViewStub.inflate();	
			
			Button closeButton = (Button)findViewById(R.id.close_button);
			Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/arial_black.ttf");
			closeButton.setTypeface(tf);
		}
		findViewById(R.id.gameEndView).setVisibility(View.VISIBLE);
		
		animateEndOfGame();
	}
    
	/**
	 * Staggers the end-of-game texts at 0, 200, 400 and 1000 ms.
	 */
	private void animateEndOfGame() {
		
	    	soundUtils.playSound(R.raw.winner);
	    	
	    	Animations.animateZoomIn(R.id.game_complete_h1, 0, this);
	    	Animations.animateZoomIn(R.id.game_complete_info, 200, this);
	    	Animations.animateZoomIn(R.id.game_complete_info2, 400, this);
	    	Animations.animateZoomIn(R.id.game_complete_info3, 1000, this);
	    	
	    }
	    
	
	/**
	 * Opens this app's store page; FLAG_ACTIVITY_NO_HISTORY keeps that screen out of the back
	 * stack once the player leaves it.
	 */
	public void closeEndGame(View view) {
		soundUtils.playSound(R.raw.click);
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(MARKET_URL + getApplicationContext().getPackageName()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(intent);
	}
	
	public void useShowLetter(View view) {
		soundUtils.playSound(R.raw.click);
		hintsManager.useShowLetter();
	}
	
	public void skipRiddle(View view) {
		soundUtils.playSound(R.raw.click);
		hintsManager.skipRiddle();
	}
	
	public void useBomb(View view) {
		soundUtils.playSound(R.raw.click);
		hintsManager.useBomb();
	}
	
	/**
	 * The puzzle is looked up again from the stored index, which also refreshes the level badge.
	 */
	public void showHint1(View view) {
		soundUtils.playSound(R.raw.click);
		hintsManager.showHint1(getCurrentPuzzle());
	}
	
	public void showHint2(View view) {
		soundUtils.playSound(R.raw.click);
		hintsManager.showHint2(getCurrentPuzzle());
	}

    public void setGameConfig(GameConfig gameConfig) {
		this.gameConfig = gameConfig;
	}
    
    /**
     * Used as the zoom overlay's click handler; setting any listener makes the view consume taps,
     * so they don't reach the views below.
     */
    public void emptyClick(View view) {
    	
	}
    
    /**
     * Releases the purchase helper and any Wikipedia banner before super.onDestroy.
     */
    @Override
	public void onDestroy() {
		if(inAppHelper != null) {
			inAppHelper.onDestroy();
		} 
		if(adViewWikipedia != null) {
			adViewWikipedia.destroy();
		}
    	
    	
		 super.onDestroy(); 
    }
    
    @Override
    public void updateUiAfterBuy() {
    	if(findViewById(R.id.hintsStore) != null) {
			findViewById(R.id.hintsStore).setVisibility(View.GONE);
		}
		hintsManager.animateHintsCounter(this);
    }
    
    private void updateUiAfterTapJoy(final int tapjoyEarnHints) {
		
    	// View changes must run on the UI thread, so the Tapjoy amount is applied there; amounts
    	// of zero or less add nothing.
    	runOnUiThread(new Runnable() {
					
			@Override
			public void run() {
				if(findViewById(R.id.hintsStore) != null) {
					findViewById(R.id.hintsStore).setVisibility(View.GONE);
				}
				if(tapjoyEarnHints > 0) {
					hintsManager.addHints(tapjoyEarnHints);
				}
			}
		});
	}
    
    /**
     * A purchase's result reaches the activity; InAppHelper handles it first.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// inAppHelper is created in onResume, which runs before results are delivered.
    	if(inAppHelper.isNotInAppResult(requestCode, resultCode, data)) {
    		super.onActivityResult(requestCode, resultCode, data);
    	}
    }
    
    public void hintsStore(View view) {
    	 hintsManager.hintsStore();
    }
    
    /**
     * The argument is passed straight to addHints as the number of hints to add, and then the
     * store is closed.
     */
    public void buyHint(int id) {
    	
    	hintsManager.addHints(id);
    	if(findViewById(R.id.hintsStore) != null) {
			findViewById(R.id.hintsStore).setVisibility(View.GONE);
		}
    	
    }
    
    /**
     * After the store closes, a player with zero hints is offered other ways to earn them.
     */
    public void closeHintsStore(View view) {
    	soundUtils.playSound(R.raw.click);
    	
		if(findViewById(R.id.hintsStore) != null) {
			findViewById(R.id.hintsStore).setVisibility(View.GONE);
		}
		int hintsCount = hintsManager.getHintsCount();
		if(hintsCount == 0) {
			hintsManager.showHintsEarnOption();
		}
		
	}
    
    /**
     * Toggles the persisted sound state and its icon; the confirmation sound plays only after
     * sound is on, so it can be heard.
     */
    public void changeSound(View view) {
    	ImageButton soundButton = (ImageButton) findViewById(R.id.soundButton);
    	if(soundUtils.isSoundOn()) {
    		soundUtils.turnOffSoundOn();
    		soundButton.setImageResource(R.drawable.main_menu_icon_sound_off);
    	} else {
    		soundUtils.turnOnSound();
    		soundUtils.playSound(R.raw.sound_on);
    		soundButton.setImageResource(R.drawable.main_menu_icon_sound_on);
    	}
    }
    
    /**
     * The offerwall opens only when online; otherwise a toast explains why.
     */
    public void showTapjoyOfferwall(View view) {
    	if(NetUtils.isOnline(getApplicationContext())) {
			TapjoyConnect.getTapjoyConnectInstance().showOffers();
    	} else {
    		Toast.makeText(getApplicationContext(), "You have to be online", Toast.LENGTH_LONG).show(); 
    	}
	}
    
    
    
    /**
     * The back key closes the topmost layer in a fixed priority: the winner overlay (by advancing
     * a level), the hints store, the zoom overlay, then the game screen (back to start). Only on
     * the start screen does it ask to exit. Returning true consumes the back key; other keys go to
     * the superclass.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

    	boolean returnValue = true;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			View winnerView = findViewById(R.id.winnerView);
			View hintsStore = findViewById(R.id.hintsStore);
			View startView = findViewById(R.id.startView);
			View zoomContainer = findViewById(R.id.puzzleZoomId);
			
			if(winnerView != null && winnerView.getVisibility() == View.VISIBLE) {
				nextLevel(null);
			} else if(hintsStore != null && hintsStore.getVisibility() == View.VISIBLE) {
				closeHintsStore(null);
			} else if(zoomContainer != null && zoomContainer.getVisibility() == View.VISIBLE) {
				zoomOut(null);
			} else if(startView != null && startView.getVisibility() == View.GONE) {
				back(null);
			} else {
				exit(null);
			}
			
	        
		} else {
			returnValue = super.onKeyDown(keyCode, event);
		}
		return returnValue;
	}
    

	/**
	 * Confirming sends the whole task to the background instead of finishing the activity.
	 */
	public void exit(View view) {
		soundUtils.playSound(R.raw.click);
		
		AlertDialog alertDialog
        = new AlertDialog.Builder(this)
        .setIcon(android.R.drawable.ic_lock_power_off)
        .setTitle(getResources().getString(R.string.leave_header))
        .setMessage(getResources().getString(R.string.leave_message))
        .setNegativeButton(android.R.string.cancel,
                null)
        .setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                            int which) {
                         	MyActivityCommons.this.moveTaskToBack(true);
                    }
                })
        .show();
	}
	
	/**
	 * Opens a store search for the publisher's apps, kept out of the back stack like closeEndGame.
	 */
	public void otherApps(View view) {
		soundUtils.playSound(R.raw.click);
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		String bubblePageMarket = "market://search?q=pub:Sample Puzzle Studio";
		intent.setData(Uri.parse(bubblePageMarket));
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(intent);
	}

	public void setYourAppAddId(AdId yourAppAddId) {
		this.yourAppAddId = yourAppAddId;
	}

	/**
	 * After confirmation, the default preferences are cleared, which also brings back
	 * FIRST_INIT_APP. Every file from getAllSettingsFileNames is cleared too, then the activity
	 * restarts. The base list is empty, so the progress file is cleared only when a subclass lists
	 * it.
	 */
	public void resetApp(View view) {
		
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        switch (which){
		        case DialogInterface.BUTTON_POSITIVE:
		            //Yes button clicked
		        	SharedPreferences settings = PreferenceManager
							.getDefaultSharedPreferences(MyActivityCommons.this);
		        	
		        	SharedPreferences.Editor editor = settings.edit();
			
					editor.clear();
					editor.commit();
					
					List<String> settingsFileNames = getAllSettingsFileNames();
					for(String settingFileName : settingsFileNames) {
						
						settings = SharedPreferencesUtils.getSharedPreferences(settingFileName, MyActivityCommons.this);
			        	
						editor = settings.edit();
						editor.clear();
						editor.commit();
					}
					
					finish();
		            startActivity(MyActivityCommons.this.getIntent());
		            
		            break;

		        case DialogInterface.BUTTON_NEGATIVE:
		            //No button clicked
		            break;
		        }
		    }
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.resetAppWarning)).setPositiveButton("Reset", dialogClickListener)
		    .setNegativeButton("Cancel", dialogClickListener).show();
	}

	
	
	//ZoomIn
	
	protected boolean isZoomInState = false;
	
	/**
	 * isZoomInState prevents stacking a second overlay on repeated taps. With attachToRoot true,
	 * inflate returns mainLayout itself, so the lookups below search the whole main layout,
	 * including the new overlay appended as its last child.
	 */
	public void zoomIn(View view) {
		
		if(!isZoomInState) {
			isZoomInState = true;
			soundUtils.playSound(R.raw.click);
			
			RelativeLayout layout = (RelativeLayout)findViewById(R.id.mainLayout);
			
			View zoomInPuzzle = getLayoutInflater().inflate(R.layout.zoom_view,
					layout, true);
			
			if(zoomInPuzzle.findViewById(R.id.closeZoom) != null) {
				Button closeZoom = (Button)zoomInPuzzle.findViewById(R.id.closeZoom);
				Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/arial_black.ttf");
				closeZoom.setTypeface(tf);
			}
			zoomInPuzzle.findViewById(R.id.logos_list_pager_container).setVisibility(View.VISIBLE);
			
			// Builds a pager over all puzzles and then opens it at the stored puzzle.
			new LogosListView(this).createViewPager(puzzles, zoomInPuzzle);
			showInPuzzle(getCurrentPuzzleId(), zoomInPuzzle);
		}
		
	}

	/**
	 * Index of the puzzle shown in the zoom overlay, or -1 when the overlay is closed.
	 */
	private int zoomInPuzzle = -1;

	/**
	 * Records the index and fills the overlay. Puzzles below the stored index count as solved and
	 * show their name, hints and, when a URL exists, the Wikipedia button. The current and later
	 * puzzles show blank text so the answer isn't revealed.
	 */
	public void showInPuzzle(int id, View zoomInPuzzle) {
		
		this.zoomInPuzzle = id;
		zoomInPuzzle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				emptyClick(null);
			}
		});
		((TextView)zoomInPuzzle.findViewById(R.id.puzzleZoomIdCount)).setText("" + (id+1));
		
		// With a stored index of 5, ids 0 to 4 are revealed and ids 5 and up stay blank.
		if(id < getCurrentPuzzleId()) {
			
			
			PuzzleTO puzzleTO = getPuzzle(id);
			if(puzzleTO.getWikipediaUrl() != null && !puzzleTO.getWikipediaUrl().equals("")) {
				zoomInPuzzle.findViewById(R.id.wikipediaButton).setVisibility(View.VISIBLE);
			}
			TextView logoName = (TextView)zoomInPuzzle.findViewById(R.id.zoomInLogoName);
			logoName.setText(puzzleTO.getName().toUpperCase());
			chooseLogoNameFont(puzzleTO.getName(), logoName);
			
			// The second hint is added on a new line only when it is non-empty.
			String hint2 = "";
			if(puzzleTO.getHint2() != null && !puzzleTO.getHint2().equals("")) {
				hint2 = "\n" + puzzleTO.getHint2();
			} 
			((TextView)zoomInPuzzle.findViewById(R.id.logoHintTextZoomView)).setText(puzzleTO.getHint1() + hint2);
		} else {
			zoomInPuzzle.findViewById(R.id.wikipediaButton).setVisibility(View.GONE);
			((TextView)zoomInPuzzle.findViewById(R.id.zoomInLogoName)).setText("");
			((TextView)zoomInPuzzle.findViewById(R.id.logoHintTextZoomView)).setText("");
		}
		
		zoomInPuzzle.setVisibility(View.VISIBLE);
		
	}
	
	/**
	 * Works only online, and does nothing while the zoom shows the stored, unsolved puzzle. With
	 * the zoom closed (-1), the URL comes from the stored puzzle; otherwise it comes from the
	 * zoomed one. A non-empty URL opens in a fullscreen dialog with a WebView and, when the layout
	 * has a container, a banner.
	 */
	public void openWikipedia(View view) {
		
		if(NetUtils.isOnline(getApplicationContext())) {
			if(zoomInPuzzle != getCurrentPuzzleId()) {
				String url = getCurrentPuzzle().getWikipediaUrl();
				if(zoomInPuzzle != -1) {
					url = getPuzzle(zoomInPuzzle).getWikipediaUrl();
				}
				if(url != null && !url.equals("")) {
					readMoreDialog = new Dialog(this,R.style.Dialog_Fullscreen);
					readMoreDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					readMoreDialog.setContentView(R.layout.wikipedia_view);
					
					readMoreDialog.setCancelable(true);
					// Cancelling with back goes through backWikipedia, like the two buttons, so
					// the banner is always destroyed on close.
					readMoreDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							backWikipedia();
						}
					});
					
					TextView levelCountTextView = (TextView) readMoreDialog.findViewById(R.id.levelCount);
					levelCountTextView.setText("" + (zoomInPuzzle  + 1));
					
					readMoreDialog.show();
					
					WebView wv = (WebView)readMoreDialog.findViewById(R.id.webBrandInfoReadMore);
					
					wv.getSettings().setJavaScriptEnabled(true);
					wv.loadUrl(url);
					// The client keeps followed links inside this WebView and hides the loading
					// indicator when a page finishes.
					wv.setWebViewClient(new MyWebViewClient());
					
					readMoreDialog.findViewById(R.id.backLogoImageButton).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							backWikipedia();
						}
					});
					readMoreDialog.findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							backWikipedia();
						}
					});
					
					LinearLayout layout = (LinearLayout) readMoreDialog.findViewById(R.id.adview_container);
					
			     	if(layout != null) {
			     	
			     		// The ad unit id is looked up by resource name at runtime.
			     		this.adViewWikipedia = new AdView(this, AdSize.SMART_BANNER, getString(getResources().getIdentifier(
										"admob_unit_id", "string", getPackageName())));
						// Initiate a generic request to load it with an ad
						AdRequest adRequest = new AdRequest();
						
						adViewWikipedia.setAdListener(new FlipAdListener(adViewWikipedia));
						adViewWikipedia.loadAd(adRequest);
						
						
						layout.addView(adViewWikipedia);
			     	}
										
				}
			}
		} else {
			Toast.makeText(getApplicationContext(),
					"You have to be online!", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Destroys the dialog's banner, then closes the dialog; both checks allow calls when nothing
	 * was opened.
	 */
	public void backWikipedia() {
		if(this.adViewWikipedia != null) {
			adViewWikipedia.destroy();
		}
		if(readMoreDialog != null) {
			readMoreDialog.dismiss();
		}
	}
	
	/**
	 * Loads every followed link in the same WebView and returns true so no outside browser opens;
	 * a finished page hides the loading indicator.
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if(readMoreDialog != null) {
				readMoreDialog.findViewById(R.id.webViewLoading).setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Names with characters that TextFieldWithLetters marks as special use Arial Black at size 31;
	 * all others use the logo font at size 40.
	 */
	private void chooseLogoNameFont(String name, TextView logoName) {
		if(TextFieldWithLetters.isSpecialChar(name)) {
			Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/arial_black.ttf");
			logoName.setTypeface(tf);
			logoName.setTextSize(31);
		} else {
			Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/logo_text.ttf");
			logoName.setTypeface(tf);
			logoName.setTextSize(40);
		}
	}

	/**
	 * Clears the zoom state and removes the last child of mainLayout, which is the overlay zoomIn
	 * appended, so nothing else may be added to mainLayout while zoom is open.
	 */
	public void zoomOut(View view) {
		
		isZoomInState = false;
		
		soundUtils.playSound(R.raw.click);
		
		zoomInPuzzle = -1;
		
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.mainLayout);
		
		layout.removeViewAt(layout.getChildCount()-1);
	}
    
    /**
     * Returns an empty list here, so by default resetApp clears only the default preferences;
     * subclasses can list their own files.
     */
    public List<String> getAllSettingsFileNames() {
		return new ArrayList<String>();
	}
    
    @Override
	protected void onStop() {
		super.onStop();
	}
    
    //getters
    public SoundUtils getSoundUtils() {
		return soundUtils;
	}
    
    public InAppHelper getInAppHelper() {
		return inAppHelper;
	}
}
