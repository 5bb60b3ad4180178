/*
 * Exercises the cross-promotion components end to end. Each test writes JSON, images or pages into
 * a temporary folder served by a PackageServer, points a component at those addresses and waits
 * for its downloads to end. It then shows the component and inspects the activity it starts or the
 * popup it opens. The channel and web-news components learn a content version from their page
 * through a JavaScript bridge, which the tests call by reflection. Urgent news and the info badge
 * read JSON lists of entries with button rectangles, and the components keep their state in
 * singletons and shared preferences.
 */
package com.calranor.crosspromotion;

import static com.brilania.android.LaunchActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.brilania.ro1mobile.RO1GameActivity;
import com.evsavex.server.PackageServer;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CrossPromotionTest {

	@Rule
	public TemporaryFolder served = new TemporaryFolder();

	private PackageServer server;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		// External storage is marked mounted before any component is created.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// No test hardcodes a port: every address it uses comes from server.url.
		server = new PackageServer(served.getRoot(), 0);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A real PNG is served so that image decoding succeeds wherever a test needs a picture
		// shown.
		Files.write(new File(served.getRoot(), "image.png").toPath(), Files.readAllBytes(new File("src/main/res/drawable/icon.png").toPath()));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void serve(String name, String content) throws Exception {
		Files.write(new File(served.getRoot(), name).toPath(), content.getBytes());
	}

	private static void downloaded() throws InterruptedException {
		// Downloads run on DownloadManager threads, so once none is alive every fetch has finished
		// or failed.
		waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof DownloadManager));
	}

	private static WebView webViewOf(Object component) throws Exception {
		// mWebView is private in each component, so it is read by reflection.
		Field field = component.getClass().getDeclaredField("mWebView");
		field.setAccessible(true);
		return (WebView) field.get(component);
	}

	/** The page's script hands its version to the bridge, which on API 17+ reaches only annotated methods. */
	private static void pageSendsVersion(WebView page, String version) throws Exception {
		Object bridge = shadowOf(page).getJavascriptInterface("MY_JS");
		Method receive = bridge.getClass().getMethod("receiveVersionFromJs", String.class);
		// The annotation is asserted because without it the page's script could not reach the
		// method.
		assertNotNull(receive.getAnnotation(JavascriptInterface.class));
		receive.invoke(bridge, version);
	}

	@Test
	public void theGameScreenStartsTheCommunityChannelAndItsMethodOpensIt() throws Exception {
		RO1GameActivity game = Robolectric.buildActivity(RO1GameActivity.class).create().get();
		String channel = "http://channel-host.example/?a=rayman-channel";
		// The channel URL loads asynchronously after the activity is created, so the test polls
		// until the web view reports it.
		waitFor(() -> { try { return channel.equals(shadowOf(webViewOf(CommunityChannel.getInstance())).getLastLoadedUrl()); } catch (Exception e) { return false; } });

		// Before the page has sent a version, asking to show the channel opens nothing.
		game.onDisplayRaymanChannel();
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(game).getNextStartedActivity());

		WebView page = webViewOf(CommunityChannel.getInstance());
		// Simulates the page starting to load, as happens before its script runs.
		shadowOf(page).getWebViewClient().onPageStarted(page, channel, null);
		pageSendsVersion(page, "7");
		game.onDisplayRaymanChannel();
		ShadowLooper.idleMainLooper();
		Intent opened = shadowOf(game).getNextStartedActivity();
		assertEquals(CommunityChannelActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(channel, opened.getStringExtra("URL"));
		// The version the page sent, 7, is stored as the channel ID.
		assertEquals(7, game.getSharedPreferences("CommunityChannelPrefFile", 0).getInt("CommunityChannel_ID", -1));

		CommunityChannelActivity screen = Robolectric.buildActivity(CommunityChannelActivity.class, opened).setup().get();
		WebViewClass web = (WebViewClass) screen.findViewById(R.id.webView1);
		assertEquals(channel, shadowOf(web).getLastLoadedUrl());
		// Releasing back in the channel's web view is expected to replace the page with a blank
		// one.
		web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void urgentNewsOpensAfterItsLaunchCountAndItsButtonsWork() throws Exception {
		// One entry with launchesUntilView 2 and two button rectangles; only button 1 has a target
		// URL.
		serve("news.json", "[{\"id\":5,\"launchesUntilView\":2,\"imageUrlDlg\":\"" + server.url("image.png")
				+ "\",\"imageUrl\":\"\",\"buttons\":2,\"x1\":0,\"y1\":0,\"width1\":10,\"height1\":10,\"targetUrl1\":\""
				+ server.url("target") + "\",\"x2\":20,\"y2\":0,\"width2\":10,\"height2\":10}]");
		UrgentNews.createInstance(activity, "crosspromo.test");
		UrgentNews.getInstance().setURL(server.url("news.json"));
		UrgentNews.getInstance().fetchNewsFromServer();
		downloaded();
		// The first call counts a launch and opens nothing; the second reaches the count of two
		// and opens the news screen.
		UrgentNews.getInstance().showUrgentNewsDialog();
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(activity).getNextStartedActivity());
		UrgentNews.getInstance().showUrgentNewsDialog();
		ShadowLooper.idleMainLooper();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(UrgentNewsActivity.class.getName(), opened.getComponent().getClassName());

		UrgentNewsActivity news = Robolectric.buildActivity(UrgentNewsActivity.class, opened).setup().get();
		ViewGroup frame = news.mFrameLayout;
		// Three children, of which children 1 and 2 are buttons 1 and 2 from the JSON.
		assertEquals(3, frame.getChildCount());
		frame.getChildAt(1).performClick();
		assertEquals(server.url("target"), shadowOf(news).getNextStartedActivity().getDataString());
		assertTrue(news.isFinishing());
		// A fresh screen from the same intent, because the first one finished after its click.
		UrgentNewsActivity again = Robolectric.buildActivity(UrgentNewsActivity.class, opened).setup().get();
		// Button 2 has no target URL, so it only closes the screen.
		again.mFrameLayout.getChildAt(2).performClick();
		assertTrue(again.isFinishing());
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void infoBadgeShowsAnEntryWithItsButtonsAndHides() throws Exception {
		// Entry 1 has probability 0 and must never be picked; entry 2, with probability 1, is the
		// one shown.
		serve("badges.json", "[{\"id\":1,\"probability\":0,\"adImage\":\"" + server.url("none.png") + "\"},"
				+ "{\"id\":2,\"probability\":1,\"adImage\":\"" + server.url("image.png") + "\",\"buttons\":1,"
				+ "\"x1\":0,\"y1\":0,\"width1\":10,\"height1\":10,\"url1\":\"" + server.url("badge") + "\"}]");
		// Gives entry 1 an image address that exists but holds no bytes.
		serve("none.png", "");
		InfoBadge.createInstance(activity, "crosspromo.badge");
		InfoBadge badge = InfoBadge.getInstance();
		badge.setURL(server.url("badges.json"));
		badge.setMargin(new Point(0, 0));
		badge.setPosition(new Point(0, 0));
		badge.fetchNewsFromServer();
		downloaded();
		badge.showInfoBadge(activity);
		ShadowLooper.idleMainLooper();
		PopupWindow popup = badge.mPopUp;
		assertTrue(popup.isShowing());
		// Child 1 is the badge's single button, which opens url1.
		badge.frameLayout.getChildAt(1).performClick();
		assertEquals(server.url("badge"), shadowOf(activity).getNextStartedActivity().getDataString());
		badge.hideInfoBadge();
		ShadowLooper.idleMainLooper();
		assertFalse(popup.isShowing());
	}

	@Test
	public void webNewsOpensItsScreen() throws Exception {
		WebNews.createInstance(activity, "crosspromo.web");
		WebNews.getInstance().setURL(server.url("web.html"));
		WebNews.getInstance().setMinimumUpdateIntervalSeconds(300 * 1000);
		WebNews.getInstance().startComponent();
		// The page loads asynchronously once the component starts, so the test polls for it.
		waitFor(() -> { try { return server.url("web.html").equals(shadowOf(webViewOf(WebNews.getInstance())).getLastLoadedUrl()); } catch (Exception e) { return false; } });
		WebView page = webViewOf(WebNews.getInstance());
		shadowOf(page).getWebViewClient().onPageStarted(page, server.url("web.html"), null);
		pageSendsVersion(page, "3");
		WebNews.getInstance().showWebNewsDialog();
		// Showing the dialog stores the page's version, 3, as the web-news ID.
		assertEquals(3, activity.getSharedPreferences("WebNewsPrefFile", Context.MODE_PRIVATE).getInt("WebNews_ID", -1));
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebNewsActivity.class.getName(), opened.getComponent().getClassName());
		WebNewsActivity screen = Robolectric.buildActivity(WebNewsActivity.class, opened).setup().get();
		assertEquals(server.url("web.html"), shadowOf((WebView) screen.findViewById(R.id.webView1)).getLastLoadedUrl());
	}

	@Test
	public void failedDownloadsAndMalformedJsonStayQuiet() throws Exception {
		serve("broken.json", "{not json");
		InfoBadge.createInstance(activity, "crosspromo.quiet");
		InfoBadge.getInstance().setURL(server.url("broken.json"));
		InfoBadge.getInstance().fetchNewsFromServer();
		UrgentNews.createInstance(activity, "crosspromo.quiet");
		UrgentNews.getInstance().setURL(server.url("missing.json"));
		UrgentNews.getInstance().fetchNewsFromServer();
		downloaded();
		// Malformed JSON must write a false success flag, because the default of true would make
		// this check fail if the flag were never written.
		assertFalse(activity.getSharedPreferences("InfoBadgePrefFile", Context.MODE_PRIVATE).getBoolean("InfoBadge_isSuccess", true));

		InfoBadge.getInstance().showInfoBadge(activity);
		ShadowLooper.idleMainLooper();
		// After a failed fetch, showing the badge creates no popup.
		assertNull(InfoBadge.getInstance().mPopUp);
		UrgentNews.getInstance().showUrgentNewsDialog();
		ShadowLooper.idleMainLooper();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		// Urgent news fetched from a missing file still starts its screen, but the screen closes
		// at once.
		assertTrue(Robolectric.buildActivity(UrgentNewsActivity.class, opened).setup().get().isFinishing());

		// no entry with a chance, then an image that is missing: nothing shows, and a later badge still can
		ShadowBitmapFactory.setAllowInvalidImageData(false); // a missing file decodes to null, as on a device
		InfoBadge.getInstance().setMargin(new Point(0, 0));
		InfoBadge.getInstance().setPosition(new Point(0, 0));
		// The only entry has probability 0, so nothing is picked.
		showBadge("[{\"id\":4,\"probability\":0,\"adImage\":\"" + server.url("image.png") + "\"}]");
		assertNull(InfoBadge.getInstance().mPopUp);
		// The image address does not exist, so decoding yields no bitmap and no popup is made.
		showBadge("[{\"id\":5,\"probability\":1,\"adImage\":\"" + server.url("missing.png") + "\"}]");
		assertNull(InfoBadge.getInstance().mPopUp);
		// A valid image with no buttons shows, which proves the earlier failures left the badge
		// usable.
		showBadge("[{\"id\":6,\"probability\":1,\"adImage\":\"" + server.url("image.png") + "\",\"buttons\":0}]");
		assertTrue(InfoBadge.getInstance().mPopUp.isShowing());
	}

	/**
	 * Replaces the served badge JSON, then repeats the fetch, the wait and the show on the
	 * existing InfoBadge instance.
	 */
	private void showBadge(String json) throws Exception {
		serve("badge.json", json);
		InfoBadge.getInstance().setURL(server.url("badge.json"));
		InfoBadge.getInstance().fetchNewsFromServer();
		downloaded();
		InfoBadge.getInstance().showInfoBadge(activity);
		ShadowLooper.idleMainLooper();
	}
}
