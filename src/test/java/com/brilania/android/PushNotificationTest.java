/*
 * Covers the push message paths under Robolectric: extras in the game's intents, GCM broadcasts to
 * MsdkGcmReceiver, and ADM messages and registrations handled by ADMMessageHandler. GCM pushes
 * become notifications and are kept for later only while the game is stopped or absent.
 * MsdkGcmReceiver.GetPushes hands the kept pushes over and clears them together with their
 * notifications. The tests read GameActivity's static state and the notification manager's shadow
 * directly, and they capture the ADM registration request instead of sending it.
 */
package com.brilania.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.amazon.device.messaging.ADMMessageHandlerBase;
import com.brilania.ro1mobile.ADMMessageHandler;
import com.brilania.ro1mobile.RO1GameActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Shadow of the application's notification manager, through which each test counts and reads
	 * the posted notifications.
	 */
	private final ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

	private void gcm(Intent intent) {
		// The GCM receive action and the package's category let the broadcast reach the app's GCM
		// receiver, and idling delivers it before the helper returns.
		app.sendBroadcast(intent.setAction("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName()));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void pushWooshStoresTheMessagesOfPushesOnly() {
		Intent launch = new Intent().putExtra("PUSH_RECEIVE_EVENT", "{}").putExtra("title", "Hello");
		ActivityController<RO1GameActivity> game = Robolectric.buildActivity(RO1GameActivity.class, launch).create();
		// pushMessage is static, so it is reset before each check.
		GameActivity.pushMessage = null;
		// Because the launch intent carries PUSH_RECEIVE_EVENT, its title, "Hello", becomes the
		// stored message.
		game.get().registerPushNotification();
		assertEquals("Hello", GameActivity.pushMessage);

		GameActivity.pushMessage = null;
		// A registration intent leaves the message unset.
		game.newIntent(new Intent().putExtra("REGISTER_EVENT", "registered"));
		assertNull(GameActivity.pushMessage);
		game.newIntent(new Intent().putExtra("PUSH_RECEIVE_EVENT", "{}").putExtra("title", "Again"));
		assertEquals("Again", GameActivity.pushMessage);
	}

	@Test
	public void gcmMessagesAreShownAndKeptOnlyWhileTheGameIsNotRunning() throws Exception {
		Intent launch = new Intent().putExtra(app.getPackageName() + ".msdk_PN_id", "1");
		// Creating, starting and then stopping leaves a game that exists but is not running, so
		// pushes are kept.
		ActivityController<RO1GameActivity> game = Robolectric.buildActivity(RO1GameActivity.class, launch).create().start().stop();

		gcm(new Intent().putExtra("id", "1").putExtra("title", "T1").putExtra("body", "B1").putExtra("ticker", "K1")
				.putExtra("vibrate", "300").putExtra("action", "LAUNCH"));
		gcm(new Intent().putExtra("id", "2").putExtra("action", "URL").putExtra("url", "http://127.0.0.1:8642/news"));
		// The send_error and deleted_messages types carry no push and show nothing, so only the
		// first two broadcasts make notifications.
		gcm(new Intent().putExtra("message_type", "send_error"));
		gcm(new Intent().putExtra("message_type", "deleted_messages"));
		assertEquals(2, notifications.size());

		Notification first = notifications.getNotification(0);
		assertEquals("T1", shadowOf(first).getContentTitle());
		assertEquals("B1", shadowOf(first).getContentText());
		assertEquals("K1", first.tickerText);
		// The vibrate extra "300" becomes the pattern 0, 300: no delay, then 300 ms of vibration.
		assertArrayEquals(new long[] { 0L, 300L }, first.vibrate);
		assertEquals(app.getResources().getIdentifier("icon", "drawable", app.getPackageName()), first.getSmallIcon().getResId());
		Intent opens = shadowOf(first.contentIntent).getSavedIntent();
		assertEquals(RO1GameActivity.class.getName(), opens.getComponent().getClassName());
		// The notification reopens the game with the push id under the package's msdk_PN_id key.
		assertEquals("1", opens.getStringExtra(app.getPackageName() + ".msdk_PN_id"));
		Notification second = notifications.getNotification(1);
		// With no title the app name is used, and the URL action opens the given address.
		assertEquals(app.getString(com.brilania.ro1mobile.R.string.app_name), shadowOf(second).getContentTitle());
		assertEquals("http://127.0.0.1:8642/news", shadowOf(second.contentIntent).getSavedIntent().getDataString());

		// the game was opened by push "1", whose id also stands in push "2"'s address
		String[] pushes = MsdkGcmReceiver.GetPushes();
		// The first element here is "0"; the second lists both pushes as JSON objects, id 1 and
		// then id 2.
		assertEquals("0", pushes[0]);
		assertTrue(pushes[1].matches("\\{.*\"id\":\"1\".*\\},\\{.*\"id\":\"2\".*\\}"));
		// Reading the pushes consumes them: their notifications are cancelled and a second read
		// returns null.
		assertEquals(0, notifications.size());
		assertNull(MsdkGcmReceiver.GetPushes());

		// Once the game is started again, a push neither notifies nor is kept.
		game.start();
		gcm(new Intent().putExtra("id", "p3").putExtra("title", "T3"));
		assertEquals(0, notifications.size());
		assertNull(MsdkGcmReceiver.GetPushes());
	}

	@Test
	public void gcmMessagesAreShownAndKeptWhileNoGameExists() {
		// Statics left by other tests are reset, so no game instance or running flag remains.
		GameActivity._instance = null;
		GameActivity.IsAppRunning = false;
		gcm(new Intent().putExtra("id", "4").putExtra("title", "T4"));
		gcm(new Intent().putExtra("id", "5").putExtra("action", "LAUNCH"));
		gcm(new Intent().putExtra("id", "6").putExtra("action", "URL"));
		assertEquals(3, notifications.size());
		assertEquals("T4", shadowOf(notifications.getNotification(0)).getContentTitle());
		// All three pushes are kept in the msdk_gcm_push_notification preferences, and the third,
		// id 6, is found under GCM_PN_2.
		assertTrue(app.getSharedPreferences("msdk_gcm_push_notification", Context.MODE_PRIVATE).getString("GCM_PN_2", "").contains("\"6\""));
	}

	@Test
	public void admMessagesNotifyAndRegistrationsGoToTheServer() {
		app.sendBroadcast(new Intent("com.amazon.device.messaging.intent.RECEIVE").addCategory(app.getPackageName())
				.putExtra("title", "Sale").putExtra("body", "Now").putExtra("url", "http://127.0.0.1:8642/sale"));
		ShadowLooper.idleMainLooper();
		// The ADM receiver passes the message to ADMMessageHandler as a service start, and the
		// test then runs that service's handling itself.
		Intent handed = shadowOf(app).getNextStartedService();
		assertEquals(ADMMessageHandler.class.getName(), handed.getComponent().getClassName());
		Robolectric.buildIntentService(ADMMessageHandler.class, handed).create().handleIntent();
		assertEquals("http://127.0.0.1:8642/sale", shadowOf(notifications.getNotification(0).contentIntent).getSavedIntent().getDataString());

		// Without a url, the notification opens LaunchActivity with the message extras in a bundle
		// stored under the package name.
		Robolectric.buildIntentService(ADMMessageHandler.class, new Intent().putExtra("title", "Back")).create().handleIntent();
		Intent opens = shadowOf(notifications.getNotification(0).contentIntent).getSavedIntent();
		assertEquals(LaunchActivity.class.getName(), opens.getComponent().getClassName());
		assertEquals("Back", opens.getBundleExtra(app.getPackageName()).getString("title"));

		List<Runnable> requests = new ArrayList<Runnable>();
		// Async tasks are collected instead of run, so the registration's http request is queued
		// but never sent.
		ShadowPausedAsyncTask.overrideExecutor(requests::add);
		Robolectric.buildIntentService(ADMMessageHandler.class, new Intent(ADMMessageHandlerBase.ACTION_REGISTRATION)
				.putExtra(ADMMessageHandlerBase.EXTRA_REGISTRATION_ID, "reg-1")).create().handleIntent();
		// Exactly one request is queued, and the ADM log shows an https request that ends with the
		// registration id as amz_regid.
		assertEquals(1, requests.size());
		assertTrue(ShadowLog.getLogsForTag("ADM").stream().anyMatch(log -> log.msg.startsWith("Sending http request https://")
				&& log.msg.endsWith("&amz_regid=reg-1")));
	}
}
