package com.calranor.crosspromotion;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the address it is started with ("URL") in a WebViewClass.
 */
public class CommunityChannelActivity extends Activity {

	/**
	 * Subclasses change only the layout, and it must still hold a WebViewClass with the id
	 * webView1.
	 */
	protected int getLayout() {
		return R.layout.communitychannel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayout());
		WebViewClass webView = (WebViewClass) findViewById(R.id.webView1);
		webView.finalizeInitialization();
		webView.loadUrl(getIntent().getStringExtra("URL"));
	}
}
