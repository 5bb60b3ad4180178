/*
 * Wraps the GreePlatform SDK for one activity: it initializes the platform, caches the
 * leaderboards and achievements it loads, posts scores and unlocks achievements, and opens
 * dashboard views. The two retrieve methods start asynchronous loads whose listeners fill the
 * fixed-size arrays and update a per-list status. The post methods call retrieve and then scan
 * whatever is cached at that moment. Dashboard views open only when the connected flag, which
 * authorize sets, is true.
 */
package com.brilania.ro1mobile;

import android.app.Activity;
import android.os.StrictMode;
import android.util.Log;

import java.util.TreeMap;

import net.talveren.asdk.api.Achievement;
import net.talveren.asdk.api.GreePlatform;
import net.talveren.asdk.api.Leaderboard;
import net.talveren.asdk.api.auth.Authorizer;
import net.talveren.asdk.api.ui.Dashboard;

public final class GREEManager {

	protected static final String GREE_TAG = "GREE";

	protected static final int GREE_APPLICATION_ID = 57742;
	protected static final int GREE_MAX_ACHIEVEMENTS = 20;
	protected static final int GREE_MAX_LEADERBOARDS = 5;
	protected final static int GREE_XML_ID = R.xml.gree_ubisoft;

	enum RetrieveStatus	{
		TODO, WIP, FAIL, OK
	}

	private Activity activity;
	/**
	 * Set true by authorize, either at once or from onAuthorized, and set false only by the cancel
	 * and error callbacks.
	 */
	private boolean connected;

	/**
	 * Slots stay null until a successful load fills them, so every reader checks for null; the
	 * getters hand out these same arrays, so callers see later fills.
	 */
	private Achievement[] achievements;
	private Leaderboard[] leaderboards;

	private Leaderboard.LeaderboardListener leaderboardListener;
	private Achievement.AchievementListUpdateListener achievementListener;

	private RetrieveStatus leaderboardsRetrieveStatus;
	private RetrieveStatus achievementsRetrieveStatus;

	public GREEManager(Activity activity_) {
		activity = activity_;
		connected = false;

		// Runs before the arrays and listeners are built; every other method here calls into the
		// SDK and so relies on this having happened.
		GreePlatform.initialize(activity, GREE_XML_ID, null);

		// Possible to have 5 leaderboards
		leaderboards = new Leaderboard[GREE_MAX_LEADERBOARDS];

		// Possible to have 20 achievements
		achievements = new Achievement[GREE_MAX_ACHIEVEMENTS];

		leaderboardListener = new Leaderboard.LeaderboardListener() {
			public void onFailure(int statusCode, final org.apache.http.HeaderIterator headIterator, final String response) {
				Log.e(GREE_TAG, String.format("Leaderboard can not be retrieved (error code = %d) (error response = %s)", statusCode, response));
				leaderboardsRetrieveStatus = RetrieveStatus.FAIL;
			}
			public void onSuccess(int startIndex, int endIndex,	Leaderboard[] receivedLeaderboards) {
				// startIndex is 1-based (the loads request from 1), so slot i holds the (i+1)-th
				// item; items beyond the array length are skipped, and receivedLeaderboards is
				// assumed to be indexed the same way.
				for (int i = startIndex - 1; i < Math.min(endIndex, leaderboards.length); ++i) {
					Leaderboard l = receivedLeaderboards[i];
					leaderboards[i] = l;
					Log.i(GREE_TAG, String.format("Leaderboard %s retrieved", l.getName()));
				}
				leaderboardsRetrieveStatus = RetrieveStatus.OK;
			}
		};

		achievementListener = new Achievement.AchievementListUpdateListener() {
			public void onFailure(int statusCode, final org.apache.http.HeaderIterator headIterator, final String response) {
				Log.e(GREE_TAG, String.format("Achievement can not be retrieved (error code = %d) (error response = %s)", statusCode, response));
				achievementsRetrieveStatus = RetrieveStatus.FAIL;
			}
			public void onSuccess(int startIndex, int endIndex, Achievement[] receivedAchievements) {
				// Same indexing as the leaderboard listener: the load asks for 1 to 20, so with
				// startIndex 1 and endIndex 20 slots 0 through 19 are written.
				for (int i = startIndex - 1; i < Math.min(endIndex, achievements.length); ++i) {
					Achievement a = receivedAchievements[i];
					achievements[i] = a;
					Log.i(GREE_TAG, String.format("Achievement %s retrieved", a.getName()));
				}
				achievementsRetrieveStatus = RetrieveStatus.OK;
			}
		};

		leaderboardsRetrieveStatus = RetrieveStatus.TODO;
		achievementsRetrieveStatus = RetrieveStatus.TODO;
	}

	/**
	 * Calls authorize first, then reads connected straight away. If authorization finishes later
	 * through its listener, connected is still false here, and this call opens nothing. Any
	 * exception from Dashboard.launch is logged and not rethrown.
	 */
	private final void launch(int dashboardView, TreeMap<String, Object> parameters) {
		authorize();

		if(connected) {
			try {
				Dashboard.launch(activity, dashboardView, parameters);
			} catch (Exception e) {
				Log.e(GREE_TAG, e.getMessage());
			}
		}
	}

	/**
	 * Replaces the calling thread's StrictMode policy with one built only with permitNetwork, so
	 * any earlier policy on that thread is dropped; it is static and needs no instance.
	 */
	static public final void setThreadPolicy() {
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
		StrictMode.setThreadPolicy(policy);
	}

	/**
	 * Once connected is true, only the cancel or error callback of a later authorization can clear
	 * it. The local-user listener only logs.
	 */
	public final void authorize() {
		// If the platform already reports an authorized user, no listener runs and the manager is
		// connected at once.
		if (Authorizer.isAuthorized() == false) {
			Authorizer.authorize(activity,
					new Authorizer.AuthorizeListener() {
				@Override
				public void onAuthorized() {
					Log.i(GREE_TAG, "authorization succeeded");
					connected = true;
				}
				@Override
				public void onCancel() {
					Log.i(GREE_TAG, "authorization cancelled");
					connected = false;
				}
				@Override
				public void onError() {
					Log.e(GREE_TAG, "authorization error");
					connected = false;
				}
			}, new Authorizer.UpdatedLocalUserListener() {
				@Override
				public void onUpdateLocalUser() {
					Log.i(GREE_TAG, "onUpdateLocalUser");
				}
			});
		} else {
			connected = true;
		}
	}

	public final Achievement[] getAchievements() {
		return achievements;
	}

	public final Leaderboard[] getLeaderboards() {
		return leaderboards;
	}

	public final void launchAchievements() {
		// Each launch method builds a new sorted map with the application id and the local user
		// id; the view number passed to launch picks the screen.
		TreeMap<String, Object> parameters = new TreeMap<String, Object>();
		parameters.put("app_id", GREE_APPLICATION_ID);
		parameters.put("user_id", GreePlatform.getLocalUserId());

		// achievement list view
		launch(4, parameters);
	}

	public final void launchDashboard() {
		TreeMap<String, Object> parameters = new TreeMap<String, Object>();
		parameters.put("app_id", GREE_APPLICATION_ID);
		parameters.put("user_id", GreePlatform.getLocalUserId());

		// main dashboard view
		launch(0, parameters);
	}
	
	public final void launchLeaderboard(String leaderboard){
		TreeMap<String, Object> parameters = new TreeMap<String, Object>();
		parameters.put("app_id", GREE_APPLICATION_ID);
		parameters.put("user_id", GreePlatform.getLocalUserId());
		// The caller's string is passed as the leaderboard id without being checked against the
		// cached leaderboards.
		parameters.put("leaderboard_id", leaderboard);

		// single leaderboard view
		launch(3, parameters);
	}

	public final void launchLeaderboards() {
		TreeMap<String, Object> parameters = new TreeMap<String, Object>();
		parameters.put("app_id", GREE_APPLICATION_ID);
		parameters.put("user_id", GreePlatform.getLocalUserId());

		// leaderboard list view
		launch(2, parameters);
	}

	/**
	 * The scan runs right after retrieveAchievements returns, not after the load ends. On the
	 * first call, or while a load is WIP, the slots are still null, so nothing is unlocked. Only
	 * the first matching achievement that is still locked is unlocked, and matching ones that are
	 * already unlocked are skipped.
	 */
	public final void postAchievement(String id) {
		retrieveAchievements();

		for(int i = 0 ; i < achievements.length; ++i) {
			final Achievement achievement = achievements[i];
			if(achievement != null && achievement.getId() != null && achievement.getId().equals(id) && achievement.isUnlocked() == false) {
				achievement.unlock(new Achievement.AchievementChangeListener() {
					@Override
					public void onFailure(int statusCode, org.apache.http.HeaderIterator headIterator, String response) {
						Log.e(GREE_TAG, String.format("Achievement %s can not be unlocked (error code = %d) (error response = %s)", achievement.getName(), statusCode, response));
					}
					@Override
					public void onSuccess() {
						Log.i(GREE_TAG, String.format("Achievement %s unlocked", achievement.getName()));
					}
				});
				break;
			}
		}
	}

	/**
	 * Works like postAchievement: an id that is not yet cached is silently ignored. There is no
	 * unlocked check here, so each call sends the score to the first leaderboard whose id matches.
	 */
	public final void postLeaderboard(String id, final long score) {
		retrieveLeaderboards();

		for(int i = 0 ; i < leaderboards.length; ++i) {
			final Leaderboard leaderboard = leaderboards[i];
			if(leaderboard != null && leaderboard.getId() != null && leaderboard.getId().equals(id)) {
				leaderboard.createScore(score, new Leaderboard.SuccessListener() {
					@Override
					public void onFailure(int statusCode, org.apache.http.HeaderIterator headIterator, String response) {
						Log.e(GREE_TAG, String.format("Leaderboard %s can not be posted (score = %d) (error code = %d) (error response = %s)", leaderboard.getName(), score, statusCode, response));
					}
					@Override
					public void onSuccess() {
						Log.i(GREE_TAG, String.format("Leaderboard %s posted (score = %d)", leaderboard.getName(), score));
					}
				});
				break;
			}
		}
	}

	public final void retrieveAchievements() {
		// WIP is set before the request so that calls made during the load send no second request;
		// after OK the list is never reloaded.
		if(achievementsRetrieveStatus == RetrieveStatus.TODO || achievementsRetrieveStatus == RetrieveStatus.FAIL) {
			achievementsRetrieveStatus = RetrieveStatus.WIP;
			Achievement.loadAchievements(1, GREE_MAX_ACHIEVEMENTS, achievementListener);
		}
	}

	public final void retrieveLeaderboards() {
		// Always asks for positions 1 to 5, which matches the array size, so the success
		// listener's bound is never the limit here.
		if(leaderboardsRetrieveStatus == RetrieveStatus.TODO || leaderboardsRetrieveStatus == RetrieveStatus.FAIL) {
			leaderboardsRetrieveStatus = RetrieveStatus.WIP;
			Leaderboard.loadLeaderboards(1, GREE_MAX_LEADERBOARDS, leaderboardListener);
		}
	}
}
