/*
 * Wraps an in-app billing helper to sell hint packs and an ad-removal item, and credits bought
 * hints to a persistent counter. Each constructor starts billing setup, and on success queries the
 * inventory. The query rebuilds the product list from store titles and prices, records whether ads
 * are off, and consumes any hint purchases still owned. Purchases started by the buy and test
 * methods end in the purchase listener, which consumes them. The consume listener then adds the
 * matching hint count and notifies the listener. The hosting activity must pass its results
 * through isNotInAppResult and call onDestroy when done.
 */
package veldetec.guess.word.icon.mania.logo.quiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.veldazo.mobile.tools.CommonPreferencesName;
import com.veldazo.mobile.tools.counter.BasicCounterServiceFactory;
import com.veldazo.mobile.tools.counter.CounterService;
import com.cybetix.in.app.billing.helper.IabHelper;
import com.cybetix.in.app.billing.helper.IabResult;
import com.cybetix.in.app.billing.helper.Inventory;
import com.cybetix.in.app.billing.helper.Purchase;
import com.cybetix.in.app.billing.helper.TestProducts;

import java.util.ArrayList;
import java.util.List;

public class InAppHelper {

	/**
	 * SKU strings sent to the store; the consume listener maps hints_1 to hints_4 onto list
	 * positions 0 to 3.
	 */
	static final String IAB_ADS_OFF = "ads_off";
	static final String IAB_ALL_LEVELS_UNLOCK = "all_levels_unlock";
	public static final String IAB_HINTS_1 = "hints_1";
	public static final String IAB_HINTS_2 = "hints_2";
	public static final String IAB_HINTS_3 = "hints_3";
	public static final String IAB_HINTS_4 = "hints_4";
	public static final String IAB_HINTS_PREFIX = "hints_";

	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 10002;
	// The helper object
	private IabHelper mHelper;

	/**
	 * Starts false and is changed only by a successful inventory query.
	 */
	boolean isAdsOff = false;

	/**
	 * Stays null with the two-argument constructor, in which case credited hints trigger no UI
	 * update.
	 */
	private InAppListener inAppListener = null;

	/**
	 * Replaced by each successful inventory query, and filled from resources by the consume
	 * listener if it is still empty.
	 */
	private List<InAppProduct> inAppProducts = new ArrayList<InAppProduct>();

	private CounterService counterService;

	private Activity activity;

	/**
	 * A failed setup or a null result is ignored here, and no inventory is queried.
	 */
	public InAppHelper(String inAppPublicKey, Activity activity) {
		this.activity = activity;
		// Hints are credited to the counter stored under the HINTS preferences name.
		counterService = BasicCounterServiceFactory.getInstance(activity, CommonPreferencesName.HINTS);

		// Create the helper, passing it our context and the public key to verify signatures with
		mHelper = new IabHelper(activity, inAppPublicKey);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (result != null && result.isSuccess()) {
					try {
						// Any exception from starting the query is logged and swallowed, leaving
						// the product list empty and isAdsOff false.
						mHelper.queryInventoryAsync(mGotInventoryListener);
					} catch (Exception e) {
						Log.e("InAppHelper", "mHelper.queryInventoryAsync 1 error");
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Same setup as the other constructor, but a failed setup is passed to complain and returns
	 * before the inventory query.
	 */
	public InAppHelper(String inAppPublicKey, InAppListener inAppListener, Activity activity) {
		this.activity = activity;
		counterService = BasicCounterServiceFactory.getInstance(activity, CommonPreferencesName.HINTS);
		this.inAppListener = inAppListener;
		// Create the helper, passing it our context and the public key to verify signatures with
		mHelper = new IabHelper(activity, inAppPublicKey);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					// There was a problem setting up billing.
					complain("Problem setting up in-app billing: " + result, activity);
					return;
				}

				try {
					mHelper.queryInventoryAsync(mGotInventoryListener);
				} catch (Exception e) {
					Log.e("InAppHelper", "mHelper.queryInventoryAsync 1 error");
					e.printStackTrace();
				}
			}
		});
	}

	// Listener that's called when we finish querying the items and
	// subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			// Is it a failure?
			if (result.isFailure()) {
				complain("Failed to query inventory: " + result, activity);
				return;
			}
			// A fresh list is built on each query, so a reference taken earlier from
			// getInAppProducts keeps the old list.
			inAppProducts = new ArrayList<InAppProduct>();
			isAdsOff = inventory.hasPurchase(IAB_ADS_OFF);

			// The hint count comes from the first space-separated word of the store title: "25
			// Hints" gives the label "25" and the count 25, and a first word that isn't an integer
			// makes parseInt throw. Only SKUs with details are added, so list positions follow
			// hints_1 to hints_4 only when all four are present.
			if (inventory.hasDetails(IAB_HINTS_1)) {
				inAppProducts.add(new InAppProduct(inventory.getSkuDetails(IAB_HINTS_1).getTitle().split(" ")[0] + "", inventory
						.getSkuDetails(IAB_HINTS_1).getPrice(), Integer.parseInt(inventory.getSkuDetails(IAB_HINTS_1)
						.getTitle().split(" ")[0])));
			}
			if (inventory.hasDetails(IAB_HINTS_2)) {
				inAppProducts.add(new InAppProduct(inventory.getSkuDetails(IAB_HINTS_2).getTitle().split(" ")[0] + "", inventory
						.getSkuDetails(IAB_HINTS_2).getPrice(), Integer.parseInt(inventory.getSkuDetails(IAB_HINTS_2)
						.getTitle().split(" ")[0])));
			}
			if (inventory.hasDetails(IAB_HINTS_3)) {
				inAppProducts.add(new InAppProduct(inventory.getSkuDetails(IAB_HINTS_3).getTitle().split(" ")[0] + "", inventory
						.getSkuDetails(IAB_HINTS_3).getPrice(), Integer.parseInt(inventory.getSkuDetails(IAB_HINTS_3)
						.getTitle().split(" ")[0])));
			}
			if (inventory.hasDetails(IAB_HINTS_4)) {
				inAppProducts.add(new InAppProduct(inventory.getSkuDetails(IAB_HINTS_4).getTitle().split(" ")[0] + "", inventory
						.getSkuDetails(IAB_HINTS_4).getPrice(), Integer.parseInt(inventory.getSkuDetails(IAB_HINTS_4)
						.getTitle().split(" ")[0])));
			}

			// Consume any hint purchases that are still owned
			if (mHelper != null && inventory.hasPurchase(IAB_HINTS_1)) {
				// Consuming through the shared listener credits hints for purchases the store
				// still reports as owned and lets the SKU be bought again; the null checks skip
				// this once onDestroy has run.
				mHelper.consumeAsync(inventory.getPurchase(IAB_HINTS_1), mConsumeFinishedListener);
			}
			if (mHelper != null && inventory.hasPurchase(IAB_HINTS_2)) {
				mHelper.consumeAsync(inventory.getPurchase(IAB_HINTS_2), mConsumeFinishedListener);
			}
			if (mHelper != null && inventory.hasPurchase(IAB_HINTS_3)) {
				mHelper.consumeAsync(inventory.getPurchase(IAB_HINTS_3), mConsumeFinishedListener);
			}
			if (mHelper != null && inventory.hasPurchase(IAB_HINTS_4)) {
				mHelper.consumeAsync(inventory.getPurchase(IAB_HINTS_4), mConsumeFinishedListener);
			}
			// The test SKU is consumed too, and the consume listener credits it like hints_1.
			if (mHelper != null && inventory.hasPurchase(TestProducts.purchased)) {
				mHelper.consumeAsync(inventory.getPurchase(TestProducts.purchased), mConsumeFinishedListener);
			}
		}
	};

	/**
	 * Starts the store purchase flow for whatever SKU string is passed. The result returns through
	 * the activity's onActivityResult and isNotInAppResult. Must not be called after onDestroy,
	 * because mHelper is then null.
	 */
	public void buyHints(String inAppKey) {
		mHelper.launchPurchaseFlow(activity, inAppKey, RC_REQUEST, mPurchaseFinishedListener);
	}

	public void buyAdsOff() {
		mHelper.launchPurchaseFlow(activity, IAB_ADS_OFF, RC_REQUEST, mPurchaseFinishedListener);
	}

	/**
	 * These launch the store's reserved test SKUs with the same purchase listener; only the
	 * purchased one is credited, as hints_1.
	 */
	public void testPurchased() {
		mHelper.launchPurchaseFlow(activity, TestProducts.purchased, RC_REQUEST, mPurchaseFinishedListener);
	}

	public void testCancled() {
		mHelper.launchPurchaseFlow(activity, TestProducts.canceled, RC_REQUEST, mPurchaseFinishedListener);
	}

	public void testRefunded() {
		mHelper.launchPurchaseFlow(activity, TestProducts.refunded, RC_REQUEST, mPurchaseFinishedListener);
	}

	public void testItemUnavailable() {
		mHelper.launchPurchaseFlow(activity, TestProducts.itemUnavailable, RC_REQUEST, mPurchaseFinishedListener);
	}

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		// A failed purchase is dropped; every successful one, whatever its SKU, is consumed so
		// that the consume listener can credit it.
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if (result.isFailure()) {
				return;
			}
			mHelper.consumeAsync(purchase, mConsumeFinishedListener);
		}
	};

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		// Only a successful consume credits anything; a failed one leaves the purchase owned, so
		// the next inventory query consumes it again.
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			if (result.isSuccess()) {
				int hintsCount = 0;

				// Fall back to the hint amounts from resources when no product details were loaded
				if (inAppProducts.size() == 0) {
					// Each fallback entry uses the resource integer as both label and count, with
					// the buy string as its price text.
					inAppProducts.add(new InAppProduct(activity.getResources().getInteger(R.integer.iab_hints1) + "", activity.getResources().getString(R.string.buy), activity
							.getResources().getInteger(R.integer.iab_hints1)));
					inAppProducts.add(new InAppProduct(activity.getResources().getInteger(R.integer.iab_hints2) + "", activity.getResources().getString(R.string.buy), activity
							.getResources().getInteger(R.integer.iab_hints2)));
					inAppProducts.add(new InAppProduct(activity.getResources().getInteger(R.integer.iab_hints3) + "", activity.getResources().getString(R.string.buy), activity
							.getResources().getInteger(R.integer.iab_hints3)));
					inAppProducts.add(new InAppProduct(activity.getResources().getInteger(R.integer.iab_hints4) + "", activity.getResources().getString(R.string.buy), activity
							.getResources().getInteger(R.integer.iab_hints4)));
				}

				// Maps the SKU to a list position; with all four store products loaded, hints_3
				// takes the count parsed from its title, for example 100 for "100 Hints". Any
				// other SKU leaves hintsCount at 0.
				if (purchase.getSku().equals(IAB_HINTS_1)) {
					hintsCount = inAppProducts.get(0).getHints();
				} else if (purchase.getSku().equals(IAB_HINTS_2)) {
					hintsCount = inAppProducts.get(1).getHints();

				} else if (purchase.getSku().equals(IAB_HINTS_3)) {
					hintsCount = inAppProducts.get(2).getHints();

				} else if (purchase.getSku().equals(IAB_HINTS_4)) {
					hintsCount = inAppProducts.get(3).getHints();

				} else if (purchase.getSku().equals(TestProducts.purchased)) {
					hintsCount = inAppProducts.get(0).getHints();

				}
				// A zero count adds nothing and skips the UI callback.
				if (hintsCount != 0) {
					// set hints count
					counterService.add(hintsCount);
					if (inAppListener != null) {
						inAppListener.updateUiAfterBuy();
					}
				}
			}
		}
	};

	/**
	 * After this, buy calls and isNotInAppResult must not be used, since they dereference mHelper
	 * without a null check.
	 */
	public void onDestroy() {
		if (mHelper != null)
			mHelper.dispose();
		mHelper = null;
	}

	/**
	 * Returns true when the helper did not handle this activity result, so the caller should
	 * process it itself. Returns false when it was the purchase flow's result, which then reaches
	 * mPurchaseFinishedListener.
	 */
	public boolean isNotInAppResult(int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			return true;
		} else {
			return false;
		}
	}

	private void alert(String message, Activity activity) {
		AlertDialog.Builder bld = new AlertDialog.Builder(activity);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		bld.create().show();
	}

	public void complain(String message, Activity activity) {
	}

	/**
	 * Returns the live list, which is empty until the first successful inventory query unless a
	 * consume has already filled it from resources.
	 */
	public List<InAppProduct> getInAppProducts() {
		return inAppProducts;
	}
}
