package cn.telvebex.sdk.util;

import android.content.Context;

/**
 * The SDK's strings, looked up by name among the application's string resources.
 */
public final class ResourcesUtil {

	private static Context sContext;

	private ResourcesUtil() {
	}

	/**
	 * Must run before getRString, which reads sContext; the application context is kept so no
	 * activity is held.
	 */
	public static void init(Context context) {
		sContext = context.getApplicationContext();
	}

	/** The string of that name, or null when there is none. */
	public static String getRString(String name) {
		// getIdentifier returns 0 when the app's package has no string of that name.
		int id = sContext.getResources().getIdentifier(name, "string", sContext.getPackageName());
		return id == 0 ? null : sContext.getString(id);
	}

	public static String getString(String name) {
		return getRString(name);
	}
}
