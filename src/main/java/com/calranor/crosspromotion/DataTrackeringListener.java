package com.calranor.crosspromotion;

import java.util.Map;

/**
 * Receives the tracking events of the cross-promotion components.
 */
public interface DataTrackeringListener {

	public void onLogEvent(String strEvent);

	public void onLogEvent(String strEvent, Map<String, String> params);
}
