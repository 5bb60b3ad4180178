/*
 * Stand-in for a GREE achievement. The list comes from the accepted account (GreePlatform.signIn);
 * with nobody signed in, loads and unlocks fail with an error.
 */
package net.talveren.asdk.api;

import org.apache.http.HeaderIterator;

public class Achievement {

	public interface AchievementListUpdateListener {
		void onSuccess(int startIndex, int total, Achievement[] entries);

		void onFailure(int errorCode, HeaderIterator headers, String response);
	}

	public interface AchievementChangeListener {
		void onSuccess();

		void onFailure(int errorCode, HeaderIterator headers, String response);
	}

	private final String id;
	private final String name;
	private boolean unlocked;

	public Achievement(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isUnlocked() {
		return unlocked;
	}

	public void unlock(final AchievementChangeListener listener) {
		GreePlatform.answer(new Runnable() {
			public void run() {
				if (GreePlatform.getLocalUserId() == null) {
					listener.onFailure(401, null, "not signed in");
				} else {
					unlocked = true;
					listener.onSuccess();
				}
			}
		});
	}

	/** Loads count entries from the 1-based startIndex. */
	public static void loadAchievements(final int startIndex, final int count, final AchievementListUpdateListener listener) {
		GreePlatform.answer(new Runnable() {
			public void run() {
				if (GreePlatform.getLocalUserId() == null) {
					listener.onFailure(401, null, "not signed in");
				} else {
					Achievement[] all = GreePlatform.serverAchievements;
					listener.onSuccess(startIndex, Math.min(all.length, startIndex - 1 + count), all);
				}
			}
		});
	}
}
