/*
 * Stand-in for a GREE leaderboard. The list comes from the accepted account (GreePlatform.signIn);
 * with nobody signed in, loads and scores fail with an error.
 */
package net.talveren.asdk.api;

import org.apache.http.HeaderIterator;

public class Leaderboard {

	public interface LeaderboardListener {
		void onSuccess(int startIndex, int total, Leaderboard[] entries);

		void onFailure(int errorCode, HeaderIterator headers, String response);
	}

	public interface SuccessListener {
		void onSuccess();

		void onFailure(int errorCode, HeaderIterator headers, String response);
	}

	private final String id;
	private final String name;

	public Leaderboard(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void createScore(long score, final SuccessListener listener) {
		GreePlatform.answer(new Runnable() {
			public void run() {
				if (GreePlatform.getLocalUserId() == null) {
					listener.onFailure(401, null, "not signed in");
				} else {
					listener.onSuccess();
				}
			}
		});
	}

	/** Loads count entries from the 1-based startIndex. */
	public static void loadLeaderboards(final int startIndex, final int count, final LeaderboardListener listener) {
		GreePlatform.answer(new Runnable() {
			public void run() {
				if (GreePlatform.getLocalUserId() == null) {
					listener.onFailure(401, null, "not signed in");
				} else {
					Leaderboard[] all = GreePlatform.serverLeaderboards;
					listener.onSuccess(startIndex, Math.min(all.length, startIndex - 1 + count), all);
				}
			}
		});
	}
}
