/*
 * Robolectric tests of the home-screen widget and of the install-referrer receiver: a provider
 * update, the per-widget row factory, the row content provider, and the pixel request sent from a
 * referrer broadcast. All four tests share the Robolectric application, and they read storage and
 * default shared preferences back through it after the code under test has written them. The last
 * test runs a local HTTP server on port 80 and holds back its reply behind a latch. That way it
 * can see whether the receiver returns before the server has answered.
 */
package net.talveren.asdk.core.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.solvarix.pixelservice.DMG_SDK;
import com.sun.net.httpserver.HttpServer;

import net.talveren.asdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	/**
	 * Shadows of this application record which services it starts; the first test reads them back.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void anUpdateSetsUpEachWidgetsListWithTheCustomHeader() {
		// Creating two instances of WidgetProvider's layout makes Robolectric run the provider's
		// update for them, and it returns their two ids.
		int[] ids = shadowOf(AppWidgetManager.getInstance(app)).createWidgets(WidgetProvider.class, R.layout.gree_widget_list_layout, 2);
		for (int id : ids) {
			View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
			FrameLayout header = widget.findViewById(R.id.gree_widget_header);
			assertEquals(app.getString(R.string.app_name), ((TextView) header.getChildAt(0)).getText().toString());
			assertNotNull(widget.findViewById(R.id.gree_widget_list));
		}
		// Only the first recorded service start is popped and checked: it must name
		// WidgetRemoteViewService and carry the second created widget's id.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(WidgetRemoteViewService.class.getName(), started.getComponent().getClassName());
		assertEquals(ids[1], started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
	}

	@Test
	public void theViewFactoryServesItsDefaultRowsInReverseOrder() {
		WidgetRemoteViewService service = Robolectric.buildService(WidgetRemoteViewService.class).create().get();
		RemoteViewsService.RemoteViewsFactory factory = service.onGetViewFactory(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1));
		// Rows are loaded here, before any count or view is read, as a widget host would do before
		// showing them.
		factory.onDataSetChanged();
		// Positions 0 to 29 show items in reverse: position 0 shows "Default Data 29" and position
		// 29 shows "Default Data 0", so position p shows item 29 - p.
		assertEquals(30, factory.getCount());
		assertEquals(1, factory.getViewTypeCount());
		// apply inflates the RemoteViews into a real view under a throwaway parent, so its text
		// and drawable can be read.
		View first = factory.getViewAt(0).apply(app, new FrameLayout(app));
		assertEquals("Default Data 29", ((TextView) first.findViewById(R.id.gree_line_text)).getText().toString());
		assertNotNull(((ImageView) first.findViewById(R.id.gree_line_image)).getDrawable());
		View last = factory.getViewAt(29).apply(app, new FrameLayout(app));
		assertEquals("Default Data 0", ((TextView) last.findViewById(R.id.gree_line_text)).getText().toString());
		// A fresh WidgetDataStorage over the same application also counts 30 rows, so the rows
		// loaded for the factory can be read outside it.
		assertEquals(30, new WidgetDataStorage(app).getCount());

		// a second widget keeps its rows when the first one is removed
		RemoteViewsService.RemoteViewsFactory other = service.onGetViewFactory(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 2));
		other.onDataSetChanged();
		factory.onDestroy();
		// Row 0 of the surviving factory still reads item 29, in the same reverse order as the
		// first factory.
		View row = other.getViewAt(0).apply(app, new FrameLayout(app));
		assertEquals("Default Data 29", ((TextView) row.findViewById(R.id.gree_line_text)).getText().toString());
	}

	@Test
	public void theProvidersQueryReturnsItsThirtyRows() {
		// Registers the provider under its authority, so the resolver's query below reaches it.
		Robolectric.setupContentProvider(WidgetDataProvider.class, WidgetDataProvider.AUTHORITY);
		try (Cursor rows = app.getContentResolver().query(WidgetDataProvider.CONTENT_URI, null, null, null, null)) {
			assertEquals(30, rows.getCount());
			assertEquals(3, rows.getColumnCount());
			// Column 0 holds the row's position, column 1 a non-empty blob and column 2 the text
			// "DB Item n"; row 7 checks all three.
			rows.moveToPosition(7);
			assertEquals(7, rows.getInt(0));
			assertEquals("DB Item 7", rows.getString(2));
			assertEquals(true, rows.getBlob(1).length > 0);
		}
	}

	@Test
	public void anInstallReferrerSendsThePixelOnceAndKeepsTheYmid() throws Exception {
		// the pixel hosts resolve to this machine (src/test/resources/hosts); the URL names no port
		List<List<String>> pixels = new CopyOnWriteArrayList<>();
		// answer keeps the server from replying until the test releases it; answered tells the
		// test that the reply has been sent.
		CountDownLatch answer = new CountDownLatch(1), answered = new CountDownLatch(1);
		// Backlog 0 leaves the queue length to the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			// A recorded pixel is a list: first the Host header joined to the path, then each raw
			// query pair, still percent-encoded.
			List<String> pixel = new ArrayList<>(Arrays.asList(exchange.getRequestURI().getRawQuery().split("&")));
			pixel.add(0, exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI().getPath());
			try {
				// The handler blocks here for up to 5 seconds, and an interrupt only ends the wait
				// early. Until the latch opens, pixels stays empty, which lets the test check that
				// the broadcast did not wait for the reply.
				answer.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			// The pixel is added before the response is sent and the latch counts down, so it is
			// already visible once answered opens.
			pixels.add(pixel);
			byte[] body = "ok".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
			answered.countDown();
		});
		server.start();
		try {
			app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER"));
			// Runs the pending broadcast delivery on the main looper.
			ShadowLooper.idleMainLooper();
			// A referrer broadcast without a referrer extra sends no pixel.
			assertEquals(0, pixels.size());

			// The ymid value "abc 123" holds a space, so it can be checked both encoded in the
			// request and decoded in preferences.
			app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=store&ymid=abc 123"));
			ShadowLooper.idleMainLooper();
			// the receiver returns while the pixel server has not answered yet
			assertEquals(0, pixels.size());
			answer.countDown();
			assertTrue(answered.await(5, TimeUnit.SECONDS));
			assertEquals(1, pixels.size());
			List<String> pixel = pixels.get(0);
			// The space in the ymid arrives as %20 in the query, while preferences keep it decoded
			// under the key "context".
			assertEquals("pixel.prod.example/pixel/serverPixels.php", pixel.get(0));
			assertTrue(pixel.toString(), pixel.contains("appid=com.brilania.ro1mobile"));
			assertTrue(pixel.toString(), pixel.contains("context=abc%20123"));
			assertEquals("abc 123", PreferenceManager.getDefaultSharedPreferences(app).getString("context", null));

			// Calling the receiver directly with a second referrer must neither send a second
			// pixel nor replace the stored value.
			new DMG_SDK().onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "ymid=other"));
			assertEquals(1, pixels.size());
			assertEquals("abc 123", PreferenceManager.getDefaultSharedPreferences(app).getString("context", null));
		} finally {
			// stop(0) frees port 80 at once, even when an assertion above has failed.
			server.stop(0);
		}
	}
}
