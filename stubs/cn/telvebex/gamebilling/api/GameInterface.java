/*
 * Stand-in for the carrier billing service's API. There is no carrier here: every billing ends
 * unpaid (failed), unless a test's own call (payForTests) makes the billings pay. It reads the
 * game's billing configuration from the asset billingconfig.xml.
 */
package cn.telvebex.gamebilling.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.util.Xml;

import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

import cn.telvebex.gamebilling.resource.BillingConfig;
import cn.telvebex.gamebilling.view.BillingView;
import cn.telvebex.sdk.resource.Resource;
import cn.telvebex.sdk.util.ResourcesUtil;
import cn.telvebex.sdk.util.Util;

public class GameInterface {

	public interface BillingCallback {
		void onBillingSuccess();

		void onBillingFail();

		void onUserOperCancel();
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public interface BillingViewCallBack {
		void onBillingFinish();

		void onBillingSuccess();

		void onUserOperCancel();

		void onUserOperError(int errorCode);
	}

	/** getBillingResult's answers. */
	public static final int RESULT_NONE = 0, RESULT_SUCCESS = 1, RESULT_FAILED = 2, RESULT_CANCELLED = 3;

	private static final String CONFIG_ASSET = "billingconfig.xml";
	private static final String FIRST_BILLING_INDEX = "000";

	private static GameInterface sInstance = new GameInterface();
	private static boolean sPaying = false;
	private static boolean sMusicEnabled = true;
	private static final Set<String> sPaid = new HashSet<String>();
	private static final Map<String, Integer> sResults = new HashMap<String, Integer>();
	private static Activity sCurrentActivity;

	private BillingCallback mBillingCallback;

	/** Only for tests: forgets earlier billings; from now on every billing pays (or none does). */
	public static void payForTests(boolean pay) {
		sPaying = pay;
		sPaid.clear();
		sResults.clear();
	}

	public static BillingConfig getBillingConfig(Context context) {
		try {
			InputStream in = context.getAssets().open(CONFIG_ASSET);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			Resource config = Resource.read(parser);
			in.close();
			return (BillingConfig) config;
		} catch (Exception e) {
			return null;
		}
	}

	/** Remembers the screen in front, for the exit question. */
	public static void initializeApp(Activity activity, BillingConfig config) {
		sCurrentActivity = activity;
		activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityResumed(Activity resumed) {
				sCurrentActivity = resumed;
			}

			public void onActivityCreated(Activity a, Bundle b) {
			}

			public void onActivityStarted(Activity a) {
			}

			public void onActivityPaused(Activity a) {
			}

			public void onActivityStopped(Activity a) {
			}

			public void onActivitySaveInstanceState(Activity a, Bundle b) {
			}

			public void onActivityDestroyed(Activity a) {
			}
		});
	}

	public static GameInterface getInstance() {
		return sInstance;
	}

	public String getFirstBillingIndex() {
		return FIRST_BILLING_INDEX;
	}

	public void setBillingCallback(BillingCallback callback) {
		mBillingCallback = callback;
	}

	public static boolean getActivateFlag(String billingIndex) {
		return sPaid.contains(billingIndex);
	}

	/** Bills the points; true when they are paid. */
	public static boolean bill(String... billingIndexes) {
		for (String index : billingIndexes) {
			sResults.put(index, sPaying ? RESULT_SUCCESS : RESULT_FAILED);
			if (sPaying) {
				sPaid.add(index);
			}
		}
		return sPaying;
	}

	private static void answer(boolean paid, BillingCallback callback) {
		BillingCallback target = callback != null ? callback : sInstance.mBillingCallback;
		if (target == null) {
			return;
		}
		if (paid) {
			target.onBillingSuccess();
		} else {
			target.onBillingFail();
		}
	}

	public static void doBilling(boolean isSmsBilling, boolean isRepeated, String billingIndex, BillingCallback callback) {
		answer(bill(billingIndex), callback);
	}

	public static void doBilling(BillingCallback callback, boolean isSmsBilling, String[] billingIndexes) {
		answer(bill(billingIndexes), callback);
	}

	public static int getBillingResult(String billingIndex) {
		Integer result = sResults.get(billingIndex);
		return result == null ? RESULT_NONE : result;
	}

	/** The billing screen for the points not paid yet; null when all are paid. */
	public static BillingView getBillingView(Context context, int billingType, BillingViewCallBack callback, String... billingIndexes) {
		for (String index : billingIndexes) {
			if (!sPaid.contains(index)) {
				return new BillingView(context, billingType, callback, billingIndexes);
			}
		}
		return null;
	}

	public static void exit(final GameExitCallback callback) {
		Util.showConfirmDialog(sCurrentActivity, ResourcesUtil.getString("gc_billing_exit"), new android.view.View.OnClickListener() {
			public void onClick(android.view.View v) {
				callback.onConfirmExit();
			}
		}, new android.view.View.OnClickListener() {
			public void onClick(android.view.View v) {
				callback.onCancelExit();
			}
		});
	}

	public static void killApp(boolean kill) {
		if (kill) {
			Process.killProcess(Process.myPid());
		}
	}

	public static boolean isMusicEnabled() {
		return sMusicEnabled;
	}

	/** The player's answer to the sound question. */
	public static void setMusicEnabled(boolean enabled) {
		sMusicEnabled = enabled;
	}
}
