/*
 * Wraps a social-gaming SDK for one activity. It initializes the platform, caches up to 5
 * leaderboards and 20 achievements fetched asynchronously, posts scores and unlocks against those
 * caches, and opens dashboard screens. Each cache has a RetrieveStatus: the retrieve methods move
 * it to WIP and the listener callbacks move it to OK or FAIL, so after success a request is sent
 * again only if a load failed. Posting calls the matching retrieve first but reads the cache at
 * once, so it finds an entry only after an earlier load has completed. Dashboard screens open only
 * once authorize has set the connected flag to true.
 */
package com.brilania.android;

import android.app.Activity;
import android.os.StrictMode;
import android.util.Log;

import com.brilania.ro1mobile.R;

import java.util.TreeMap;

import net.talveren.asdk.api.Achievement;
import net.talveren.asdk.api.GreePlatform;
import net.talveren.asdk.api.Leaderboard;
import net.talveren.asdk.api.auth.Authorizer;
import net.talveren.asdk.api.ui.Dashboard;

import org.apache.http.HeaderIterator;

public final class GREEManager {
	
	protected static final String GREE_TAG = "GREE";
	
	/**
	 * Resource passed to GreePlatform.initialize in the constructor; the id below is sent as
	 * app_id in every dashboard parameter map.
	 */
	protected static final int GREE_XML_ID = R.xml.gree_ubisoft;
	protected static final int GREE_APPLICATION_ID = 57742;
	
	/**
	 * Each limit is both the cache array size and the count asked for by the matching retrieve
	 * method, so changing it changes both.
	 */
	protected static final int GREE_MAX_LEADERBOARDS = 5;
	protected static final int GREE_MAX_ACHIEVEMENTS = 20;
	
	enum RetrieveStatus {TODO, WIP, FAIL, OK};
	
	private Activity activity;
	/**
	 * Written only by authorize and its callbacks, and read by launch.
	 */
	private boolean connected;
	
	/**
	 * Slots stay null until a load succeeds; the post methods search these arrays linearly by id.
	 */
	private Leaderboard[] leaderboards;
	private Achievement[] achievements;
	
	private Leaderboard.LeaderboardListener leaderboardListener;
	private Achievement.AchievementListUpdateListener achievementListener;
	
	private RetrieveStatus leaderboardsRetrieveStatus;
	private RetrieveStatus achievementsRetrieveStatus;
	
	public GREEManager(Activity activity) {
		super();
		
		this.activity = activity;
		this.connected = false;
		
		// Runs before any load or dashboard call that later goes through the SDK.
		GreePlatform.initialize(this.activity, GREE_XML_ID, null);

		this.leaderboards = new Leaderboard[GREE_MAX_LEADERBOARDS];
		this.achievements = new Achievement[GREE_MAX_ACHIEVEMENTS];
		
		this.leaderboardListener = new Leaderboard.LeaderboardListener() {
			
			@Override
			public void onSuccess(int startIndex, int total, Leaderboard[] entry) {
		    	// startIndex is 1-based, so entry k lands in slot k-1. For the request made with
		    	// (1, 5), the loop covers slots 0..total-1; entries beyond the cache slots are
		    	// skipped.
		    	for(int index = startIndex - 1; index < Math.min(total, leaderboards.length); index++) {
		    		Leaderboard e = entry[index];
		    		leaderboards[index] = e;
		    		Log.i(GREE_TAG, String.format("Leaderboard %s retrieved", e.getName()));
		    	}
		    	// Set even when total is 0; then every slot stays null, and no later
		    	// retrieveLeaderboards call reloads.
		    	leaderboardsRetrieveStatus = GREEManager.RetrieveStatus.OK;
			}
			
            @Override
            public void onFailure(int errorCode, HeaderIterator headerIterator, String response) {
            	Log.e(GREE_TAG, String.format("Leaderboard can not be retrieved (error code = %d) (error response = %s)", errorCode, response));   
            	// FAIL lets the next retrieveLeaderboards or postLeaderboard call send the request
            	// again.
            	leaderboardsRetrieveStatus = GREEManager.RetrieveStatus.FAIL;
            }			
		};
		
		this.achievementListener = new Achievement.AchievementListUpdateListener() {
			
			@Override
			public void onSuccess(int startIndex, int total, Achievement[] entry) {
		    	// Same 1-based mapping as the leaderboard listener: with startIndex 1 and total
		    	// 30, min(30, 20) limits the loop to slots 0..19.
		    	for(int index = startIndex - 1; index < Math.min(total, achievements.length); index++) {
		    		Achievement e = entry[index];
		    		achievements[index] = e;
		    		Log.i(GREE_TAG, String.format("Achievement %s retrieved", e.getName()));
		    	}
		    	achievementsRetrieveStatus = GREEManager.RetrieveStatus.OK;
			}

            @Override
            public void onFailure(int errorCode, HeaderIterator headerIterator, String response) {
            	Log.e(GREE_TAG, String.format("Achievement can not be retrieved (error code = %d) (error response = %s)", errorCode, response));   
            	achievementsRetrieveStatus = GREEManager.RetrieveStatus.FAIL;
            }
		};
		
		this.leaderboardsRetrieveStatus = RetrieveStatus.TODO;
		this.achievementsRetrieveStatus = RetrieveStatus.TODO;
	}
		
	/**
	 * A fresh ThreadPolicy builder has no detections, so the built policy turns off every
	 * StrictMode thread check for the calling thread, not just the network check; it needs no
	 * instance.
	 */
	public static final void setThreadPolicy() {
		
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build(); 
		StrictMode.setThreadPolicy(policy);
	}
	
	/**
	 * Returns the live cache array rather than a copy, so callers see null slots and any later
	 * writes by the listener.
	 */
	public final Leaderboard[] getLeaderboards() {
		
		return this.leaderboards;
	}
	
	public final Achievement[] getAchievements() {
		
		return this.achievements;
	}
	
	public final void retrieveLeaderboards() {
		
		// WIP and OK skip the call, so repeated calls during a load or after a success send
		// nothing.
		if((this.leaderboardsRetrieveStatus == RetrieveStatus.TODO) || (this.leaderboardsRetrieveStatus == RetrieveStatus.FAIL)) {
		
			// Marked WIP before the request, so a call made while it is pending does not issue a
			// second one.
			this.leaderboardsRetrieveStatus = RetrieveStatus.WIP;
			// Starts at index 1, which matches the startIndex - 1 offset in the listener.
			Leaderboard.loadLeaderboards(1, GREE_MAX_LEADERBOARDS, this.leaderboardListener);
		}
	}
	
	public final void retrieveAchievements() {

		if((this.achievementsRetrieveStatus == RetrieveStatus.TODO) || (this.achievementsRetrieveStatus == RetrieveStatus.FAIL)) {

			this.achievementsRetrieveStatus = RetrieveStatus.WIP;
			Achievement.loadAchievements(1, GREE_MAX_ACHIEVEMENTS, this.achievementListener);
		}
	}
	
	/**
	 * Asynchronous. A user already authorized is connected at once; otherwise connected changes
	 * only inside these callbacks, after this method has already returned.
	 */
	public final void authorize() {
		
        if (!Authorizer.isAuthorized()) {
        	
            Authorizer.authorize(this.activity, new Authorizer.AuthorizeListener() {
                @Override
                public void onError() {
                	
                	Log.e(GREE_TAG, "authorization error");
                	this.setConnected(false);
                }

                @Override 
                public void onCancel() {
                	
                	Log.i(GREE_TAG, "authorization cancelled");
                	this.setConnected(false);
                }
				
                @Override
                public void onAuthorized() {

                	Log.i(GREE_TAG, "authorization succeeded");
                	this.setConnected(true);
                }
				
				private void setConnected(boolean connected) {
					
					GREEManager.this.connected = connected;
				}
            }, new Authorizer.UpdatedLocalUserListener(){
                
            	@Override
                public void onUpdateLocalUser() {
            		
                	Log.i(GREE_TAG, "onUpdateLocalUser");
                }
            });
        } else {
        	this.connected = true;
        }
	}
	
	private final void launch(int kind, TreeMap<String, Object> params) {
		
		// When authorization is still pending, connected is read here before any callback runs, so
		// the first call opens nothing and a later call works once onAuthorized has run.
		this.authorize();
 
		if(this.connected) {
			
            try {
            	
				Dashboard.launch(this.activity, kind, params);
            }
            catch(Exception e) {
            	
            	Log.e(GREE_TAG, e.getMessage());
            }
		}
	}
	
	/**
	 * Each launch method builds the same app_id and user_id entries and passes its own kind number
	 * to launch.
	 */
	public final void launchLeaderboards() {
		
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("app_id", GREE_APPLICATION_ID);
		params.put("user_id", GreePlatform.getLocalUserId());
		this.launch(2, params);
	}
	
	public final void launchLeaderboard(String id) {
		
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("app_id", GREE_APPLICATION_ID);
		params.put("user_id", GreePlatform.getLocalUserId());
		// The id is passed as given, without a check against the cached leaderboards.
		params.put("leaderboard_id", id);
		this.launch(3, params);
	}
	
	public final void launchAchievements() {
		
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("app_id", GREE_APPLICATION_ID);
		params.put("user_id", GreePlatform.getLocalUserId());
		this.launch(4, params);
	}
	
	public final void launchDashboard() {
		
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("app_id", GREE_APPLICATION_ID);
		params.put("user_id", GreePlatform.getLocalUserId());
		this.launch(0, params);
	}

	public final void postLeaderboard(String id, long score) {
		
		// This may start a load, but the loop runs at once on whatever is cached, so a score for a
		// leaderboard not yet loaded is not posted and nothing reports that.
		this.retrieveLeaderboards();
		
		for(int index = 0; index < this.leaderboards.length; ++index) {
			
			final Leaderboard leaderboard = this.leaderboards[index];
			// Empty slots and entries without an id are skipped; the first match gets one
			// createScore call and the method returns.
			if((leaderboard != null) && (leaderboard.getId() != null) && leaderboard.getId().equals(id)) {
				
				leaderboard.createScore(score, new Leaderboard.SuccessListener() {
					
					@Override
					public void onSuccess() {

						Log.i(GREE_TAG, String.format("Leaderboard %s posted (score = %d)", leaderboard.getName(), score));
					}
					
					@Override
					public void onFailure(int errorCode, HeaderIterator headerIterator, String response) {
						
						Log.e(GREE_TAG, String.format("Leaderboard %s can not be posted (score = %d) (error code = %d) (error response = %s)", leaderboard.getName(), score, errorCode, response));					
					}
				});
				
				return;
			}
		}
	}
	
	public final void postAchievement(String id) {
		
		this.retrieveAchievements();
		
		for(int index = 0; index < this.achievements.length; ++index) {
			
			final Achievement achievement = this.achievements[index];
			// An already unlocked achievement counts as no match, so a repeated unlock sends no
			// request.
			if((achievement != null) && (achievement.getId() != null) && achievement.getId().equals(id) && !achievement.isUnlocked()) {

				achievement.unlock(new Achievement.AchievementChangeListener() {
					
					@Override
					public void onSuccess() {
						
						Log.i(GREE_TAG, String.format("Achievement %s unlocked", achievement.getName()));
					}

					@Override
					public void onFailure(int errorCode, HeaderIterator headerIterator, String response) {

						Log.e(GREE_TAG, String.format("Achievement %s can not be unlocked (error code = %d) (error response = %s)", achievement.getName(), errorCode, response));
					}
				});

				return;
			}
		}
	}	
}
