/*
 * Stand-in for the GREE sign-in: there is no server, so it fails with an error unless a test has
 * named an accepted account (GreePlatform.signIn).
 */
package net.talveren.asdk.api.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import net.talveren.asdk.api.GreePlatform;

public final class Authorizer {

	public interface AuthorizeListener {
		void onAuthorized();

		void onCancel();

		void onError();
	}

	public interface UpdatedLocalUserListener {
		void onUpdateLocalUser();
	}

	private Authorizer() {
	}

	public static boolean isAuthorized() {
		return GreePlatform.getLocalUserId() != null;
	}

	public static void authorize(Activity activity, final AuthorizeListener listener, final UpdatedLocalUserListener userListener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (GreePlatform.completeSignIn()) {
					listener.onAuthorized();
					userListener.onUpdateLocalUser();
				} else {
					listener.onError();
				}
			}
		});
	}
}
