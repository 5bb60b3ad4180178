/*
 * Stand-in for the GREE dashboard: it opens no GREE screen, it hands the request on as an intent
 * (action DASHBOARD, the view kind and the parameters as extras) that no screen here answers.
 */
package net.talveren.asdk.api.ui;

import android.content.Context;
import android.content.Intent;

import java.util.Map;
import java.util.TreeMap;

public final class Dashboard {

	public static final String DASHBOARD = "net.talveren.asdk.DASHBOARD";

	private Dashboard() {
	}

	public static void launch(Context context, int kind, TreeMap<String, Object> params) {
		Intent intent = new Intent(DASHBOARD);
		intent.putExtra("kind", kind);
		for (Map.Entry<String, Object> param : params.entrySet()) {
			intent.putExtra(param.getKey(), String.valueOf(param.getValue()));
		}
		context.startActivity(intent);
	}
}
