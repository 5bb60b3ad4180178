/*
 * Hosts a native game engine on Android. Before the engine is created, the activity sets its
 * language, storage root and device-model flags, and it turns lifecycle, window-focus, key and
 * touch input into native calls. Rendering runs on the GL thread through the Renderer callbacks:
 * the engine is created and started on the first frame drawn after a surface size is known, and
 * nativeRun is called on every frame after that. Touch events are copied on the UI thread and
 * replayed on the GL thread, where up to MAX_FINGERS pointers become start, move and end calls.
 * Pausing and drawing lock the same activity monitor, so a pause waits for the frame in flight.
 * Store, analytics, social and push features are switched on from game properties read during
 * creation.
 */
package com.brilania.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.amazon.android.Kiwi;
import com.flurry.android.FlurryAgent;
import com.brilania.android.gl.GLSurfaceViewWrapper;
import com.brilania.android.gl.Renderer;
import com.brilania.android.pushnotification.pushwoosh.PushWooshMgr;
import com.brilania.android.stats.GameBehaviourLogger;
import com.brilania.android.stats.flurry.FlurryWrapper;
import com.brilania.android.store.Store;
import com.brilania.ro1mobile.GameProperties;
import com.brilania.ro1mobile.GameProperties.SocialType;
import com.dorrono.android.CrosspromoHandler;

import java.io.File;
import java.util.List;
import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.fmod.FMODAudioDevice;

/**
 * Acts as the GL renderer and the touch listener for its own view, so GL callbacks and touch input
 * all come back into this one object.
 */
public class GameActivity extends Activity implements Renderer, View.OnTouchListener {

  /**
   * Makes the tracking slots, each one free (PID -1). It must run before any touch is replayed,
   * because notifyTouch reads every slot without checking for null.
   */
  public void initFingers() {
    finger = new TrackFinger[MAX_FINGERS];
    for(int i=0; i<MAX_FINGERS; i++) {
      finger[i] = new TrackFinger();
      finger[i].reset();
    }
  }

	// //////////////////////////////////////////////////////////////////////////
	// base variables of GameActivity
	// //////////////////////////////////////////////////////////////////////////
	private GLSurfaceViewWrapper glViewWrapper;
	/* the layout that holds the GL view */
	public FrameLayout view_container;
	/**
	 * Set to the activity being created in onCreateGameActivity.
	 */
	public static GameActivity _instance;
	/* true while the game runs */
	public static boolean IsAppRunning = false;
	public static String pushMessage;
	private static boolean resourcesInAsset = false;
	/* the in-app store that game.properties names; the engine buys through it */
	public Store store;
	/**
	 * Marks that onActivityResult is inside its call to the store. A nested call clears it, and
	 * that is how a result handed back by the store is detected.
	 */
	private boolean bStoreResult = false;
	/* the game's analytics and ads; the engine logs its events through it */
	public GameBehaviourLogger gameBehaviourLogger;
	private CrosspromoHandler crosspromoHandler;
	/* FMOD sound engine */
	public FMODAudioDevice mFMODAudioDevice;
	public boolean canQuit = true;
	/**
	 * True from onSurfaceChanged until the next pause. While it is false, onDrawFrame draws
	 * nothing and onPauseGameActivity does not wait.
	 */
	private boolean bSurfaceOkay;
	/**
	 * Set on the GL thread once nativeCreate and nativeStart have run. Touches are ignored until
	 * then.
	 */
	private boolean bInited;
	/**
	 * Last window focus that was reported. onResumeGameActivity uses it to choose between resuming
	 * and staying paused.
	 */
	private boolean bFocus = false;
	/**
	 * Read by the GL thread in onDrawFrame and written by the UI thread. It is true between start
	 * or resume and pause or stop.
	 */
	private volatile boolean bRunning = false;
	/**
	 * Stored in landscape order (width is the longer side) by onSurfaceChanged.
	 */
	private int android_internal_screen_width;
	private int android_internal_screen_height;
	private int android_internal_screen_deltaX;
	private int android_internal_screen_deltaY;
	
	/**
	 * Pointers beyond this many are never tracked and produce no native calls.
	 */
	private int MAX_FINGERS = 4;
	private TrackFinger[] finger = null;

  // state of one tracked touch pointer
  class TrackFinger {
    /**
     * Pointer id that owns this slot, or -1 when the slot is free.
     */
    int PID;
    int currentX, currentY;
    /**
     * Position before the last move. It becomes the start point sent with the next move call.
     */
    int previousX, previousY;
    public void reset() {
      PID = -1;
      previousX = previousY = 0;
      currentX = currentY = 0;
    }
  }


  /**
   * Carries an obtained copy of a touch event to the GL thread. run recycles the copy in finally,
   * so it is returned even when notifyTouch throws, and that exception is swallowed.
   */
  class QueuedEvent implements Runnable {
    final MotionEvent   event;

    QueuedEvent(MotionEvent event) {
      this.event = event;
    }

    public final void run() {
      try {
        notifyTouch(event);
      } //try
      catch (Exception ex) {
      } //catch
      finally {
        event.recycle();
      }
    } //run()
  } //QueuedEvent

  /**
   * Runs on the GL thread, replayed from a QueuedEvent. It works in three stages: end pointers
   * that have vanished, send moves for pointers still tracked, then apply the down or up action.
   */
  public void notifyTouch(MotionEvent event) {
		if (!bInited) return;

    int    action = event.getAction();
    int    command = action & MotionEvent.ACTION_MASK;
    int    pointerCount = event.getPointerCount();

    // First pass ends any tracked finger whose pointer id is absent from this event, such as a
    // pointer whose up event never arrived. It reports that finger's last stored position.
    for(int i=0; i<MAX_FINGERS; i++) {
      if(finger[i].PID != -1) {
        boolean found = false;
        for(int j=0; j<pointerCount; j++) {
          int pid = event.getPointerId( j );
          if(finger[i].PID == pid) {
            found = true;
            break;
          } //if
        } //for (j)
        if( !found ) {
          nativeTouchScrEnd( finger[i].currentX, finger[i].currentY );
          finger[i].reset();
        } //if
      } //if
    } //for (i)

    // Second pass: each still-tracked pointer reports a move only when its position differs from
    // the stored current point, so repeated identical samples send nothing native.
    for(int j=0; j<pointerCount; j++) {
      int pid = event.getPointerId(j);
      for(int i=0; i<MAX_FINGERS; i++) {
        if( (finger[i].PID==-1) || (finger[i].PID!=pid) ) continue;
        int x = (int) event.getX( j );
        int y = (int) event.getY( j );
        if (x != finger[i].currentX || y != finger[i].currentY) {
          finger[i].previousX = finger[i].currentX;
          finger[i].previousY = finger[i].currentY;
          finger[i].currentX = x;
          finger[i].currentY = y;
          nativeTouchScrMove(finger[i].previousX, finger[i].previousY, finger[i].currentX, finger[i].currentY);
        }
        break;
      }
    }
    // For an up event the lifted pointer is still listed in the event, so the first pass keeps it
    // and this switch ends it.
    switch (command) {
    case MotionEvent.ACTION_MOVE:
    case MotionEvent.ACTION_DOWN:
    case MotionEvent.ACTION_POINTER_DOWN:
      // Each untracked pointer takes the first free slot and sends a start. If all slots are
      // taken, the pointer is skipped, and because ACTION_MOVE is also handled here it is retried
      // on each later event.
      for (int j = 0; j < pointerCount; j++) {
        int pid = event.getPointerId(j);
        boolean found = false;
        for (int i = 0; i < MAX_FINGERS; i++) {
          if( finger[i].PID == pid ) {
            found = true;
            break;
          }
        }
        if( found == false ) {
          for (int i = 0; i < MAX_FINGERS; i++) {
            if( finger[i].PID==-1 ) {
              finger[i].PID = pid;
              finger[i].currentX = (int) event.getX(j);
              finger[i].currentY = (int) event.getY(j);
              nativeTouchScrStart( finger[i].currentX, finger[i].currentY );
              break;
            } //if
          }  //for (i)
        } //if
      }  //for (j)
      break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_POINTER_UP:
    case MotionEvent.ACTION_CANCEL:
    case MotionEvent.ACTION_OUTSIDE:
      // Gets the pointer index from the action bits. For example, action 0x0106 gives command 6
      // (ACTION_POINTER_UP) and index 1. A plain ACTION_UP has no index bits, so the index is 0.
      final int index =(action & MotionEvent.ACTION_POINTER_ID_MASK)>>MotionEvent.ACTION_POINTER_ID_SHIFT;
      final int pid = event.getPointerId(index);
      for (int i = 0; i < MAX_FINGERS; i++) {
        if( (finger[i].PID != -1) && (finger[i].PID==pid) ) {
          // The end reports the lifted pointer's position from this event, not the slot's stored
          // position.
          nativeTouchScrEnd((int) event.getX(index), (int) event.getY(index));
          finger[i].reset();
        } //if
      } //for (i)
      break;
    } //switch
  } //notifyTouch()
  
	/**
	 * This and the other social calls act only when social is enabled and the type is GREE.
	 * Otherwise they do nothing.
	 */
	public void unlockAchievement(String achievementId) {
		if (propSocialEnabled && propSocialType == SocialType.GREE) {
			greeMgr.postAchievement(achievementId);
		}
	}

	/**
	 * Returns whether the score was posted, so a false result means social posting is off.
	 */
	public boolean shareScore(String leaderboardId, int score) {
		boolean bSocial = false;

		if (propSocialEnabled && propSocialType == SocialType.GREE) {
			bSocial = true;

			greeMgr.postLeaderboard(leaderboardId, score);
		}

		return bSocial;
	}

	public void showLeaderboard(String leaderboardId) {
		if (propSocialEnabled && propSocialType == SocialType.GREE) {
			greeMgr.launchLeaderboard(leaderboardId);
		}
	}

	public void showLeaderboards() {
		if (propSocialEnabled && propSocialType == SocialType.GREE) {
			greeMgr.launchLeaderboards();
		}
	}
	
	public void showAchievements() {
		if (propSocialEnabled && propSocialType == SocialType.GREE) {
			greeMgr.launchAchievements();
		}
	}
	
	public void displayDashboard() {
		if (propSocialEnabled && propSocialType == SocialType.GREE) {
			greeMgr.launchDashboard();
		}
	}
	
	/**
	 * Reports only the social flag and does not check the social type.
	 */
	public boolean scoringEnabled() {
		return propSocialEnabled;
	}

	/**
	 * Initialize the Push Notification Manager
	 */
	public void registerPushNotification() {
		// The manager is created only when enablePushWoosh is set. onNewIntent forwards intents
		// only once the manager exists.
		if (enablePushWoosh) {
			pushNotificationMgr = new PushWooshMgr(this, pushWooshAppId, pushWooshSenderId);
			pushNotificationMgr.onCreate();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (pushNotificationMgr != null) {
			pushNotificationMgr.onNewIntent(intent);
		}
	}

	/**
	 * The rewarded video: the full-screen (takeover) ad of the game's ads.
	 */
	public void onPlayPressed() {
		((FlurryWrapper) gameBehaviourLogger).getOneAd();
	}

	public void onDisplayRaymanChannel() {
		crosspromoHandler.MagnetCrossPromo_showCommunityChannel();
	}

	public void onMoreGamesPressed() {
		openURLInBrowser(propMoregamesURL);
	}

	public static void setResourcesInAsset(boolean inAsset) {
		resourcesInAsset = inAsset;
	}

	/**
	 * Pins the view request to the first activity that resolves a fixed http URI. If none
	 * resolves, the system picks the handler. A failure to start the activity is only printed.
	 */
	public void openURLInBrowser( String szURL )
	{
		Intent  intentURLViewer = new Intent( Intent.ACTION_VIEW , Uri.parse("http://www.publisher.example") );
	    final List<ResolveInfo>  list = getPackageManager().queryIntentActivities( intentURLViewer, 0 );
	    ComponentName   targetComponent = null;
	    if( list.size() > 0  ) {
	    	ResolveInfo info = list.get(0);
	        targetComponent = new ComponentName( info.activityInfo.packageName, info.activityInfo.name ); 
	    } //if
	    Intent  intent = new Intent();
	    intent.setAction( Intent.ACTION_VIEW );
	    intent.setData( Uri.parse( szURL ) );
	    if( targetComponent != null )
	      intent.setComponent( targetComponent );
	    try {
	      startActivity( intent );
	    } //try
	    catch (Exception ex) {
	      ex.printStackTrace();
	    } //catch
	}
	
    private static String playerName;
    private static boolean bUpdatePlayerName = false;
    
	private final void verifySavedData() {
	}

    /**
     * Static so it can be called without an instance. It records the name and raises
     * bUpdatePlayerName.
     */
    public static final void setPlayerName(String name) {
        playerName = name;
        bUpdatePlayerName = true;
    }

    // ///////////////////////////////////////////////////////////////////
    // EDIT TEXT FIELD
    // ///////////////////////////////////////////////////////////////////
    public final void showTextFieldAndKeyboard() {
    }

    public final void hideTextFieldAndKeyboard() {
    }

	// //////////////////////////////////////////////////////////////////////////
	// native binding
	// //////////////////////////////////////////////////////////////////////////
	
	public native void nativeSetPlayerName(String playerName);

	public native void nativeCreate();

	public native void nativeStart();

	public native void nativeStop();

	public native void nativePause();

	public native void nativeResume();

	public native void nativeDestroy();

	public native void nativeRun();

	public native void nativeUpdateSize();

	public native void nativeTouchScrStart(int x, int y);

	public native void nativeTouchScrMove(int xp, int yp, int x, int y);

	public native void nativeTouchScrEnd(int x, int y);

	public native boolean nativePressBack();

	public native void nativePressMenu();

	public native void nativeReleaseKey(int key);

	public native void nativePressKey(int key);

	public native void nativeKeyUp(int key);

	public native void nativeKeyDown(int key);

	public native void nativeSetWidth(int w);

	public native void nativeSetHeight(int h);

	public native void nativeSetMouseXY(int x, int y);

	public native void nativeSetMousePressed(boolean state);

	public native void nativeSetLanguage(String language);

	public native void nativeSetRootDirectory(String path);

	public native void nativeSetKindleFireMode(boolean enable);
	
	public native void nativeSetNOOKMode(boolean enable);

	public native void nativeEnableSocialNetwork(boolean enable);

	public native void nativeEnableMoreRaymanButton(boolean enable);

	public native void nativeEnableOfflineGallery(boolean enable);

	public native void nativeEnableProxy(boolean enable, String URL);

	// //////////////////////////////////////////////////////////////////////////
	// loadLibrary
	// //////////////////////////////////////////////////////////////////////////
	static {
    // Runs once when the class is initialised, so the native methods resolve before any activity
    // callback. The audio library is loaded before the game library.
    System.loadLibrary("fmodex");
		System.loadLibrary("RO1Mobile");
	}

	// ///////////////////////////////////////////////////////////////////////////////
    public void onCreate(Bundle savedInstanceState) {
        // Each public lifecycle callback runs its GameActivity variant first and then the matching
        // Kiwi hook.
        onCreateGameActivity(savedInstanceState);
        Kiwi.onCreate(this, true);
	}
    
    public void onCreateGameActivity(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	_instance = this;

        // Keeps the screen on and turns it on, in fullscreen, while the game window is shown.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        lp.flags |= WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
        getWindow().setAttributes(lp);

		// Cleared on every creation, so a new surface and a new first frame are needed before the
		// engine runs or takes touches.
		bSurfaceOkay = false;
		bInited = false;

		/* force language first */
		nativeSetLanguage(Locale.getDefault().getLanguage());
		// The root directory must be set before native creation. getExternalFilesDir returns null
		// when external storage is unavailable; the installer's folder is named then.
		File rootDirectory = getExternalFilesDir(null);
		nativeSetRootDirectory(rootDirectory != null ? rootDirectory.toString()
				: Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/files");


		// Start at 1 until onSurfaceChanged stores the real size.
		android_internal_screen_width = 1;
		android_internal_screen_height = 1;

        //Determine if we're a Kindle Fire or not.  By default we're not.
		String model = Build.MODEL;
		if(model!=null)
        {
            // Each flag is true when the model equals either of its two constants, ignoring case.
            // When the model is null, neither flag is sent.
            nativeSetKindleFireMode(model.equalsIgnoreCase(KINDLE_FIRE_MODEL_1) || model.equalsIgnoreCase(KINDLE_FIRE_MODEL_2));
            nativeSetNOOKMode(model.equalsIgnoreCase(NOOK_MODEL_1) || model.equalsIgnoreCase(NOOK_MODEL_2));
        }
        
        // init FMOD AudioDevice
        mFMODAudioDevice = new FMODAudioDevice();

		// ////////////////////////////////////////////////////////////////////
		// OpenGL
		// ////////////////////////////////////////////////////////////////////
		glViewWrapper = new GLSurfaceViewWrapper(this, this);
		// Touches on the GL view go to onTouch, which queues them for the GL thread.
		glViewWrapper.getView().setOnTouchListener(this);
		view_container = new FrameLayout(this);
		view_container.addView(glViewWrapper.getView());
		setContentView(view_container);
		gameBehaviourLogger = GameBehaviourLogger.createGameBehaviourLogger(this);
		initFingers();

		// ////////////////////////////////////////////////////////////////////
		// Game Properties
		// ////////////////////////////////////////////////////////////////////

		loadProperties();

		store = Store.createStore(this);
		// Billing is set up during creation. onStart and onStop then start and stop it, and
		// onDestroy tears it down.
		store.onCreateBilling();

		crosspromoHandler = new CrosspromoHandler(this);

		// enable/disable Flurry if needed
		if (propAnalyticsEnabled) {
			FlurryAgent.onStartSession(this, propAnalyticsId);
		}

		// enable/disable GREE if needed
		nativeEnableSocialNetwork(propSocialEnabled);

		if (propSocialEnabled && propSocialType == SocialType.GREE) {
			// The thread policy is set before the manager is built.
			GREEManager.setThreadPolicy();

			greeMgr = new GREEManager(this);
		}

		// enable/disable "More Rayman" setting
		nativeEnableMoreRaymanButton(propMoreRaymanEnabled);

		// enable/disable offline Gallery setting
		nativeEnableOfflineGallery(propOfflineGalleryEnabled);

		// enable/disable Proxy
		nativeEnableProxy(propProxyEnabled, propProxyURL);
	}

	// ////////////////////////////////////////////////////////////////////////
	// Properties
	// ////////////////////////////////////////////////////////////////////////
	private GameProperties gameProperties;
	private GREEManager greeMgr;

	private boolean propAnalyticsEnabled;
	private String propAnalyticsId;

	protected boolean propPixelTrackingEnabled;
	protected String propPixelTrackingId;
	protected boolean propSocialEnabled;
	protected SocialType propSocialType;
	protected boolean propMoreRaymanEnabled;
	protected boolean propOfflineGalleryEnabled;
	protected boolean propGalleryAsWallpaper;
	protected boolean propProxyEnabled;
	protected String propProxyURL;
	protected String propMoregamesURL;
	protected boolean skinsEnabled;
	protected boolean skinsInAppPurchase;
	protected boolean keepScreenOn;
	protected boolean enablePushWoosh;
	protected String pushWooshSenderId;
	protected String pushWooshAppId;
	protected PushWooshMgr pushNotificationMgr = null;
	
	public static final String KINDLE_FIRE_MODEL_1 = "Kindle Fire";
	public static final String KINDLE_FIRE_MODEL_2 = "KFOT";
	
	public static final String NOOK_MODEL_1 = "BNTV250";
	public static final String NOOK_MODEL_2 = "BNTV250A";

	/**
	 * Reads all feature flags into fields. The social type becomes GREE whether or not the
	 * property matches.
	 */
	protected void loadProperties() {
		gameProperties = new GameProperties(this);

		propAnalyticsEnabled = gameProperties.getBooleanProperty("analytics.enable");
		propAnalyticsId = gameProperties.getProperty("analytics.id");
		propPixelTrackingEnabled = gameProperties.getBooleanProperty("pixel_tracking.enable");
		propPixelTrackingId = gameProperties.getProperty("pixel_tracking.id");
		propSocialEnabled = gameProperties.getBooleanProperty("social.enable");

		String type = gameProperties.getProperty("social.type");

		if (SocialType.GREE.toString().equalsIgnoreCase(type)) {
			propSocialType = SocialType.GREE;
		} else {
			// By default use SocialType.GREE if not found
			propSocialType = SocialType.GREE;
		}

		propMoreRaymanEnabled = gameProperties.getBooleanProperty("more_rayman.enable");
		propOfflineGalleryEnabled = gameProperties.getBooleanProperty("offline_gallery.enable");
		propProxyEnabled = gameProperties.getBooleanProperty("proxy.enable");
		propProxyURL = gameProperties.getProperty("proxy.url");
	}
	
	// //////////////////////////////////////////////////////////////////////////
	// Application Life Cycle
	// //////////////////////////////////////////////////////////////////////////
	public void onDestroy() {
		onDestroyGameActivity();
        Kiwi.onDestroy(this);
	}
	
	/**
	 * Ends the analytics session under the same flag that started it in onCreateGameActivity.
	 */
	public void onDestroyGameActivity() {
		// disable Flurry
		if (propAnalyticsEnabled) {
			FlurryAgent.onEndSession(this);
		}
		store.onDestroyBilling();

		super.onDestroy();
	}
	
	public void onPause() {
		onPauseGameActivity();
        Kiwi.onPause(this);
	}
	
	public void onPauseGameActivity() {
		super.onPause();

		// Handshake with onDrawFrame: after bRunning is cleared, the UI thread blocks until the GL
		// thread finishes a frame and calls notify(). This keeps nativeRun from running during the
		// rest of the pause. Without a ready surface no frame is drawn, so there is nothing to wait
		// for.
		synchronized (this) {
			bRunning = false;

			nativePause();

			// wait for the GL thread to finish its current frame
			try {
				if (bSurfaceOkay)
					wait();
			} catch (InterruptedException e) {
			}
		}

		// Audio stops only after the frame handshake, so the frame in flight can finish.
		mFMODAudioDevice.stop();

		// Cleared after the wait, so onDrawFrame draws nothing until the next onSurfaceChanged
		// after resume.
		bSurfaceOkay = false;
		glViewWrapper.onPause();

	}

	public void onResume() {
		onResumeGameActivity();
        Kiwi.onResume(this);
	}
	
	/**
	 * The engine resumes only if the window already has focus. Otherwise it stays paused until
	 * onWindowFocusChanged reports focus.
	 */
	public void onResumeGameActivity() {
		super.onResume();

		synchronized (this) {
			bRunning = true;

			if (bFocus) {
				nativeResume();
				mFMODAudioDevice.start();
			} else {
				nativePause();
				mFMODAudioDevice.stop();
			}
		}
		glViewWrapper.onResume();
	}

    public void onStart() {
		onStartGameActivity();
        Kiwi.onStart(this);
	}

	public void onStartGameActivity() {
		super.onStart();

		// Holds the monitor so the start does not overlap a frame running on the GL thread.
		synchronized (this) {
			bRunning = true;
			IsAppRunning = true;

			nativeStart();
		}
		store.onStartBilling();
		gameBehaviourLogger.startSession();
	}

	public void onStop() {
		onStopGameActivity();
        Kiwi.onStop(this);
	}

	/**
	 * Billing and the logger session stop before the engine. The native engine is destroyed only
	 * when the activity is finishing.
	 */
	public void onStopGameActivity() {
		store.onStopBilling();
		gameBehaviourLogger.endSession();
		nativeStop();

		if (isFinishing()) {
			nativeDestroy();
			System.gc();
		}

		// Cleared after nativeStop, so a focus change arriving later no longer resumes the engine.
		bRunning = false;
		IsAppRunning = false;

		super.onStop();
	}

    public Dialog onCreateDialog(int id) {
        Dialog dlg = Kiwi.onCreateDialog(this, id);
        return ((dlg != null) ? dlg : super.onCreateDialog(id));
    }

    public Dialog onCreateDialog(int id, Bundle args) {
        Dialog dlg = Kiwi.onCreateDialog(this, id);
        return ((dlg != null) ? dlg : super.onCreateDialog(id, args));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result goes to the store first; one the store hands back comes here again and goes on.
        if (bStoreResult) {
            bStoreResult = false;
        } else {
            // Trace: the flag is set, then the store is called. If the store calls this method
            // again, that nested call sees the flag, clears it and passes the result on. On
            // return, handedBack is then true and this outer call stops. If the store neither
            // handles nor hands back, the result goes to Kiwi and then the base class.
            bStoreResult = true;
            boolean handled = store.onActivityResult(requestCode, resultCode, data);
            boolean handedBack = !bStoreResult;
            bStoreResult = false;
            if (handled || handedBack) {
                return;
            }
        }
        if (!Kiwi.onActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		bFocus = hasFocus;

		// Acts only while running. While paused the focus is still recorded, and
		// onResumeGameActivity uses it later.
		if (bRunning) {
			if (bFocus) {
				nativeResume();
				mFMODAudioDevice.start();
			} else {
				nativePause();
				mFMODAudioDevice.stop();
			}
		}

	}

	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		// Trackball events are consumed and ignored.
		return true;
	}

	private final boolean isAlphaNumericKeyCode(int keyCode) {
		return (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) ||	// 0-9
				(keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z);	// a-z
	}

	/**
	 * called when the key is pressed
	 * 
	 * @param keyCode
	 *            : code
	 * @param event
	 *            : values
	 * @return true if ok
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back without Alt asks the engine first. Only when the engine returns false and canQuit
		// is set does the activity finish. Other handled keys map to engine key numbers 0 to 3.
		boolean success = true;

    if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (event.isAltPressed() == false) {
				boolean response = false;

				synchronized (this) {
					response = nativePressBack();
				}
				if (response == false && canQuit) {
					finish();
				}
			}
    } else if (keyCode == KeyEvent.KEYCODE_MENU) {
      synchronized (this) {
        nativePressMenu();
      }
    } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
      nativePressKey(0);
    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
      nativePressKey(1);
    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_X || keyCode == KeyEvent.KEYCODE_BUTTON_L1) {
      nativePressKey(3);
    } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_BUTTON_R1) {
      nativePressKey(2); 
    } else {
			// Unhandled keys return false, so the system applies its default handling.
			success = false;
		}

		return success;
	} // onKeyDown()


	/**
	 * called when key is release
	 * 
	 * @param keyCode
	 * @param event
	 * @return true if OK
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Only the left and right d-pad keys send a release. Keys 2 and 3 get a press from
		// onKeyDown but no release.
		boolean success = true;

		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
    } else if (keyCode == KeyEvent.KEYCODE_MENU) {
    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
      nativeReleaseKey(0);
    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
      nativeReleaseKey(1);
		} else {
			success = false;
		}

		return success;
	}
	
	// //////////////////////////////////////////////////////////////////////////
	// OpenGL ES
	// //////////////////////////////////////////////////////////////////////////

	@Override
	public void onDrawFrame(GL10 gl) {
		// Nothing runs until onSurfaceChanged has given the engine a size.
		if (!bSurfaceOkay)
			return;

		// The first frame drawn creates and starts the engine on the GL thread, after the width
		// and height have been sent.
		if (!bInited) {
			nativeCreate();
			nativeStart();

			bInited = true;
		}

		synchronized (this) {
			nativeRun();

			// When a pause has cleared bRunning, this wakes the UI thread waiting in
			// onPauseGameActivity once the frame is done.
			if (!bRunning) {
				notify();
			}
		}
	}

	@Override
  public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    Log.i("Pasta", String.format("onSurfaceCreated(%s, %s)", gl, config));
  }

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		Log.i("Pasta", String.format("onSurfaceChanged(%s, %d, %d)", gl, width, height));
		
		/* is landscape ? */
		if (width > height) {
			nativeSetWidth(width);
			nativeSetHeight(height);

			android_internal_screen_width = width;
			android_internal_screen_height = height;
		} else {
			/* turn the screen */
			nativeSetWidth(height);
			nativeSetHeight(width);

			android_internal_screen_width = height;
			android_internal_screen_height = width;
		}

		bSurfaceOkay = true;
		// Before the engine exists, the first frame creates it with the size just sent, so a size
		// update is needed only after init.
		if (bInited) {
			nativeUpdateSize();
		}
	}

	public void onSurfaceLost() {
		Log.i("Pasta", "onSurfaceLost");
	}

	// //////////////////////////////////////////////////////////////////////////
	// OnTouchlistener
	// //////////////////////////////////////////////////////////////////////////
	public boolean onTouch(View v, MotionEvent event) {
		// Returns false before init, so the touch is not consumed and nothing is queued.
		if (!bInited) return false;

		boolean success = true;
		if (v == glViewWrapper.getView()) {
			success = true;
			// the framework reuses the event after dispatch, so hand a copy to the GL thread
			glViewWrapper.queueEvent(new QueuedEvent(MotionEvent.obtain(event)));
		}
		return success;
	}

}
