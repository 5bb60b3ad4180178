/*
 * Provides a full-screen WebView that keeps immersive mode, swallows all keys except volume, and
 * handles Back by asking the loaded page for its state. checkBackBehavior evaluates page script
 * and then either runs script to step back inside the page or calls closeWebView. evaluationDone
 * is cleared before each evaluateJavascript and set again in its callback, and closeWebView acts
 * only while it is set. finalizeInitialization must be called after construction. It installs the
 * client that blocks some URLs, closes on errors or empty pages and injects script into channel
 * pages, and it enables JavaScript.
 */
package com.calranor.crosspromotion;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class WebViewClass extends WebView{

	/**
	 * False while an evaluateJavascript result is pending; an error or empty page reported in that
	 * window does not close the view.
	 */
	private boolean evaluationDone=true;
	private WebView webView = this;//Used to be able to use WebView inside private class

	/**
	 * Immersive sticky mode hides the status and navigation bars and lets a swipe show them only
	 * briefly; the layout flags keep content sized as if the bars were hidden.
	 */
	private static final int uiVisibilityFlags =
			View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN  | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
					View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

	/*************************
	 * INITIALIZE FUNCTIONS  *
	 * ***********************
	 */

	public WebViewClass(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnSystemUiVisibilityChangeListener (new OnSystemUiVisibilityChangeListener() {
			@Override
			public void onSystemUiVisibilityChange(int visibility) {
				// When the system leaves full screen, go back into it.
				if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						// Immersive Full-Screen mode
						webView.setSystemUiVisibility(uiVisibilityFlags);
					}
				}
			}
		});
	}

	/*  Dispatched when the window gains or loses focus.
	 * We need to set full screen mode here, when we regain focus.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Detect when we become the foreground window and go into
			// full screen mode.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// Immersive Full-Screen mode
				setSystemUiVisibility(uiVisibilityFlags);
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// KEYCODE_VOLUME_UP and KEYCODE_VOLUME_DOWN keep the default Android behavior:
		// adjusting the device media volume. All other keys are consumed.
		if(event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
			return super.dispatchKeyEvent(event);
		}
		// Override the KEYCODE_BACK key events
		else if(event.getKeyCode() == KeyEvent.KEYCODE_BACK)
		{
			if(event.getAction() == KeyEvent.ACTION_UP) {
				this.checkBackBehavior();
			}
		}
		return true;
	}

	/*************************************
	 * RAYMAN CHANNEL SPECIFIC FUNCTIONS *
	 * ***********************************
	 */

	public void checkBackBehavior()
	{
			// evaluateJavascript exists only from KitKat, so older devices close directly.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			{
				String webUrl = getUrl();
				// evaluateJavascript returns JSON-encoded results, so the boolean faqDisplayed
				// arrives as true or false. When it is true, the FAQ is hidden and customer care
				// reloads instead of the view closing.
				if(webUrl.contains("customercare")) {
					final String expr = "faqDisplayed";
					evaluationDone = false;
					evaluateJavascript(expr, new ValueCallback<String>() {
						@Override
						public void onReceiveValue(String value) {
							evaluationDone = true;
							if(value.equalsIgnoreCase("TRUE"))
								loadUrl("javascript:hideFAQ();loadCustomerCare();");
							else
								closeWebView();
						}
					});
				}
				else if (webUrl.contains("raymanchannel")){

				// The CSS opacity is a string and arrives quoted as "1". Only a fully visible back
				// button lets the page handle Back; otherwise the view closes.
				final String opacityBack = "$('#retour').css('opacity')";
					evaluationDone = false;
					evaluateJavascript(opacityBack, new ValueCallback<String>() {
						@Override
						public void onReceiveValue(String value) {
							evaluationDone = true;
							if (value.equalsIgnoreCase("\"1\"")) {
								// The page variable back is a number and arrives unquoted. A value
								// of 1 fades out the full image and resets back to 0, 0 animates
								// the sections away to the main menu, and any other value closes.
								// evaluationDone is cleared again because a new evaluation starts.
								String back = "back";
								evaluationDone = false;
								evaluateJavascript(back, new ValueCallback<String>() {
									@Override
									public void onReceiveValue(String value) {
										evaluationDone = true;
										if (value.equalsIgnoreCase("1")) {
											loadUrl("javascript:$('#zone_img_full').fadeOut(300);back=0;");
										} else if (value.equalsIgnoreCase("0")) {
											//MAIN MENU
											loadUrl("javascript:$('#share_big').removeClass();"
													+ "$('.comics').fadeOut(300);"
													+ "$('#retour').transition({scale : 0, opacity : 0},300);"
													+ "$('#share_big').transition({scale : 0, opacity : 0},300);"
													+ "$('#zone_comics').transition({top : '52%', left: '57%', width: '1%', height : '1%', opacity: 0},300);"
													+ "$('#zone_images').transition({top : '52%', left: '57%', width: '1%', height : '1%', opacity: 0},300);"
													+ "$('#video').transition({top : '52%', left: '57%', width: '1%', height : '1%', opacity: 0},300);"
													+ "position_bd = 0;"
													+ "setTimeout(function(){$('#video').fadeOut(0);player.stopVideo();},320);"
											);
										} else {
											closeWebView();
										}
									}
								});
							} else {
								closeWebView();
							}
						}
					});
				}
				else
					closeWebView();
			}
			else
				closeWebView();
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void finalizeInitialization() {

		this.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				closeWebView();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				//Block these URLs from loading in this WebView
				if((url.contains("fbshare://")) || (url.contains("https://www.google.com/intl/")) || (url.contains("https://www.youtube.com/watch?")) || (url.contains("https://legal.vendor.example")))
					return true;
				else
					return false;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

					if(url.contains("raymanchannel") && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT))
					{
						// The body HTML also comes back JSON-encoded, so an empty body is the
						// two-character string "". That, or a Service Unavailable text, closes the
						// view.
						view.evaluateJavascript("document.body.innerHTML", new ValueCallback<String>() {
							@Override
							public void onReceiveValue(String value) {
								if(value.equals("\"\"") || value.contains("Service Unavailable"))
									closeWebView();
								else{
									if (value.contains("zone_btn_comics")) {
										//MOBILE VERSION
										webView.loadUrl("javascript:$('#portrait').css({display:'none'});$('#content').css({display:'block'});");
										//FORCE PICTO
										webView.loadUrl("javascript:$('.btn_share').attr('src','https://cdn-a.vendor.example/0059/share/share_android2.png');");
										webView.loadUrl("javascript:$('#share_big').attr('src','https://cdn-a.vendor.example/0059/share/share_android2.png');");
										//FORCE CSS
										webView.loadUrl("javascript:$('#zone_btn_comics,#zone_btn_images,#zone_btn_movies').css('margin-top','48px');$('#retour').css('visibility','hidden');");
										//UNHIDE PICTO
										webView.loadUrl("javascript:$('.btn_share').css('display','block');$('#share_big').css('display','block');");
										//SHARE FB
										webView.loadUrl("javascript:window.open = function(url){ var newurl = url.replace('https://www.facebook.com/sharer/sharer.php?u=','fbshare://');document.location.href= newurl; }");
										webView.loadUrl("javascript:function shareLie(obj) { document.location.href='fbshare://http://static.vendor.example/emea/webproduction/assets/rayman/img/' + obj + '.jpg'; }");
									}
								}
							}
						});
				}
			}
		});

		//ENABLE JAVASCRIPT ON THE WEBVIEW
		this.getSettings().setJavaScriptEnabled(true);
		//KEEP SCREEN ON
		this.setKeepScreenOn(true);
		//SET BACKGROUND COLOR
		this.setBackgroundColor(Color.parseColor("#1a1519"));

	}

	/***************************
	 * WEBVIEW SPECIFIC METHOD *
	 * *************************
	 */

	private void closeWebView() {
		// Clears the cache and loads about:blank, which empties the view but keeps it in place.
		if (evaluationDone) {
			webView.clearCache(true);
			webView.loadUrl("about:blank");
		}
	}
}
