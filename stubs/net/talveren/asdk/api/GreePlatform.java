/*
 * Stand-in for the GREE platform SDK. There is no GREE server here: sign-in and loads fail with an
 * error, unless a test's own call to signIn names the account that the server would accept, with
 * its achievements and leaderboards. Answers arrive on the main looper, as from a server.
 */
package net.talveren.asdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Properties;

public final class GreePlatform {

	static String acceptedUser;
	static String localUser;
	static Achievement[] serverAchievements = new Achievement[0];
	static Leaderboard[] serverLeaderboards = new Leaderboard[0];

	private GreePlatform() {
	}

	public static void initialize(Context context, int configXmlId, Properties options) {
		localUser = null;
	}

	/** Only for tests: the account the server accepts, with its achievements and leaderboards. */
	public static void signIn(String userId, Achievement[] achievements, Leaderboard[] leaderboards) {
		acceptedUser = userId;
		serverAchievements = achievements;
		serverLeaderboards = leaderboards;
	}

	/** The sign-in as the server answers it: true when it accepts an account. */
	public static boolean completeSignIn() {
		localUser = acceptedUser;
		return localUser != null;
	}

	/** The signed-in user, or null. */
	public static String getLocalUserId() {
		return localUser;
	}

	static void answer(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
