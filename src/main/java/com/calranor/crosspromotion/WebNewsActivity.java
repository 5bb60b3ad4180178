package com.calranor.crosspromotion;

/**
 * Shows the web news address it is started with ("URL") in a WebViewClass.
 */
public class WebNewsActivity extends CommunityChannelActivity {

	/**
	 * Only the layout differs; reading "URL" and loading it come from CommunityChannelActivity.
	 */
	@Override
	protected int getLayout() {
		return R.layout.webnews;
	}
}
