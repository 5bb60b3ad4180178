/*
 * Downloads and installs the game's data packages, shows their progress, then starts the game
 * activity. onCreate loads the asset properties and the licensing key, then starts the licensing
 * activity. Its result in onActivityResult either closes this screen or starts a chain of runtime
 * permission checks that checkAllPermissions walks one step at a time. The chain ends in
 * startLaunchActivity, which builds the package list from the properties or from the licensing
 * data and hands it to the installer. The installer reports back through the listener callbacks,
 * which update the progress views or show error dialogs.
 */
package com.brilania.android;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evsavex.android.GameInstaller;
import com.evsavex.android.GameInstallerProgressListener;
import com.evsavex.android.GamePackage;
import com.evsavex.android.StringsLoader;
import com.brilania.android.licensing.google.PastaAPKExpansionPolicy;
import com.brilania.android.licensing.google.PlayLicensingActivity;
import com.brilania.android.pushnotification.pushwoosh.PushWooshMgr;
import com.brilania.ro1mobile.GameProperties;
import com.brilania.ro1mobile.R;
import com.brilania.ro1mobile.RO1GameActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * LaunchActivity class.
 * This activity shows the installation progress and launches the game activity once the installation is finished.
 */
public class LaunchActivity extends Activity implements GameInstallerProgressListener {
    /** LOG TAG */
    private static final String TAG = "LaunchActivity";
    /**
     * Each runtime request gets its own code so that onRequestPermissionsResult can tell which of
     * the three requests has come back.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS_WRITE_STORAGE = 124;
    private static final int REQUEST_CODE_ASK_PERMISSIONS_PHONE_STATE = 125;
    private static final int REQUEST_CODE_ASK_PERMISSIONS_GET_ACCOUNTS = 126;
    /**
     * Strings class to retrieve strings language independent
     */
    public static StringsLoader strings = null;
    /**
     * Package name text view.
     */
    private TextView txtPackageName = null;
    /**
     * Progress text view.
     */
    private TextView txtProgress = null;

    /**
     * Progress bar.
     */
    private ProgressBar progressBar = null;

    /**
     * Class used to install the game
     */
    private static GameInstaller gameInstaller = null;
    /**
     * Is the game installer running?
     */
    private boolean bInstallerRunning = false;
    
    private boolean bFirstResume = true;
    
    /**
     * Set by the error dialogs. Once set, launchNextActivity no longer starts the game, and
     * onWindowFocusChanged ends the process the next time this window gains focus.
     */
    private boolean bErrorOccured = false;

    /**
     * Static, so it stays true for the rest of the process once any instance has reached onCreate.
     */
    static boolean created = false;
    
    /**
     * Set to true by a check method only when it finds the permission missing and goes on to ask
     * for it.
     */
    private boolean requestingPermission = false;
    
    private int numberOfPermissions = 3;
    
    /**
     * Step counter for checkAllPermissions. Step 0 is storage, 1 is phone state, 2 is accounts,
     * and 3 starts the launch and resets the counter to 0. Any path that jumps straight to
     * startLaunchActivity resets it to 0 as well.
     */
    private int numberOfPermissionChecked = 0;

    /**
     * Byte size of the package currently downloading, stored by onPackageBegin. onPackageDownload
     * divides by it to get the percentage and skips the bar while it is 0.
     */
    private int packageSize = 0;
    
    /**
     * Set by startLaunchActivity. The expansion directory is derived from the game directory by a
     * string replace.
     */
    private String gameDirectory;
    private String expansionDirectory;
    private int requestCodeLaunchActivity;
    
    /**
     * Reads the asset properties. It is created anew on each loadProperties call, and that happens
     * once per onCreate.
     */
    private GameProperties gameProperties;
    /**
     * Stays null unless initPushNotifications runs with the push setting on, so onNewIntent checks
     * it for null before forwarding.
     */
    protected PushWooshMgr pushNotificationMgr = null;
    /* Package properties */
    
    private String propMainPackageURL;
    /**
     * Main package description from the properties. startLaunchActivity may replace the URL, file
     * and size with licensing-server data or with the files found on disk.
     */
    private String propMainPackageName;
    private String propMainPackageFile;
    private int propMainPackageSize;

    /**
     * Gallery package description. On the licensing path these fields are replaced by the patch
     * expansion file's URL, name and size.
     */
    private String propGalleryPackageURL;
    private String propGalleryPackageName;
    private String propGalleryPackageFile;
    private int propGalleryPackageSize;

    /**
     * Optional update package. A null URL means it is not added to the installer, and the
     * licensing path sets it to null on purpose.
     */
    private String propUpdate1PackageURL;
    private String propUpdate1PackageName;
    private String propUpdate1PackageFile;
    private int propUpdate1PackageSize;

    /* Play Licensing */
    private boolean propPlayLicensing;

    /* Social properties */
    private boolean propSocialEnabled;

    /**
     * Compared in startLaunchActivity together with propSocialEnabled to decide whether the
     * manager's thread policy is applied.
     */
    private GameProperties.SocialType propSocialType;

    /* Offline Gallery properties */
    private boolean propOfflineGalleryEnabled;
    
    /**
     * Push settings read by loadProperties. initPushNotifications passes the two ids to the push
     * manager only when this flag is true.
     */
    private boolean enablePushWoosh = false;

    private String pushWooshSenderId = null;

    private String pushWooshAppId = null;
    
    /**
     * Treats the game data as bundled in the APK when the marker asset can be opened. A missing
     * asset throws IOException, which is swallowed, so the result is false.
     */
    private boolean resourcesInAsset(){
    	boolean found = false;
    	AssetManager am = getResources().getAssets();
    	try {
    	
    		// The stream is opened only to test that it exists. It is closed right away and its
    		// contents are never read.
    		InputStream is = am.open("assets_flag.txt");
    		if (is != null){
    			is.close();
    			found= true;
    		}
    		
    	} catch (IOException e) {
    	}
    	return found;
    }

    /**
     * Static handle on the current instance. The dialog builders and cancel listeners in the
     * permission methods use it as their context and to finish the activity.
     */
    private static Activity activity_instance=null;
    
    /**
     * Reads the XOR-masked Play licensing key from the assets and unmasks it.
     */
    private void loadPlayLicensingKey(){
    	
    	// Repeating mask applied byte by byte to the file contents. Its length sets the cycle of
    	// the cur index below.
    	byte[] bobfuscator={(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00};
    	int cur=0;
		int read;
		byte[] buffer = new byte[1024];
		byte[] bytesKey;
		String key;
    	
    	AssetManager am = getResources().getAssets();
    	try {
		// The whole asset is collected in memory 1024 bytes at a time before unmasking, so the
		// mask index depends only on the byte's position in the file.
		ByteArrayOutputStream bos =new ByteArrayOutputStream();
		InputStream is = am.open("goog.bin");
		if (is != null){

    			while ((read =is.read(buffer)) != -1)
    	            bos.write(buffer,0,read);
    			is.close();
    			
    			
    			bytesKey=bos.toByteArray();
    			// Byte i is combined with mask byte i modulo the mask length. For a 12-byte file,
    			// bytes 0, 5 and 10 all use mask index 0.
    			for (int i=0;i<bytesKey.length;i++) {

    				bytesKey[i]= (byte) ( bytesKey[i]^bobfuscator[cur]);
    				cur=(cur+1)%bobfuscator.length;
    			}
    			// The String is built with the platform default charset. The result is published
    			// through the shared Consts field that the licensing code reads.
    			key = new String(bytesKey);
    			// Written only when the asset was read. On IOException the shared key keeps
    			// whatever value it had before.
    			Consts.PLAY_LICENSING_KEY =key;
		} 		
	} catch (IOException e) {
	}
    }
    
    /**
     * Runs setup in a fixed order. The properties must be loaded before propPlayLicensing is
     * tested, and the key must be stored before the licensing activity starts. All further work
     * waits for onActivityResult.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Marks that an instance has been created, before anything in setup can throw.
        created = true;
    	Log.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        int code;
        // Published early because dialogs built later on the UI thread use this static reference
        // as their context.
        activity_instance=this;
        loadProperties();
        setVisible(true);

        loadPlayLicensingKey();
        // Request code 0 when licensing is enabled in the properties, 1 when it is not. The same
        // value is also passed as an extra, so the licensing activity can read the mode either
        // way.
        if(propPlayLicensing == true)
          code =0;
        else
          code = 1;
        
        Intent intent = new Intent(this, PlayLicensingActivity.class);
        intent.putExtra("requestCode", code);
        startActivityForResult(intent, code);
    }
    
    /**
     * Advances the permission chain by one step each call. A step either asks for a permission, in
     * which case the chain resumes from onRequestPermissionsResult, or recurses straight into the
     * next step when the permission is already held. Below API 23 every Has check returns true, so
     * the counter goes 0, 1, 2, 3 in one call and ends in startLaunchActivity.
     */
    void checkAllPermissions()
    {
    	if (numberOfPermissionChecked ==0)
    	{
    		// The counter moves on before the check runs, so a result callback that calls back
    		// here goes to the next step rather than repeating this one.
    		numberOfPermissionChecked = numberOfPermissionChecked +1;
        	checkStoragePermission();
    	}
    	else if (numberOfPermissionChecked ==1)
    	{
    		numberOfPermissionChecked = numberOfPermissionChecked +1;
    		// Unlike storage, phone state and accounts are requested directly, with no explanation
    		// dialog first.
    		if (HasPhoneStatePermission() == false)
    			AskForPhoneStatePermission();
    		else
    			checkAllPermissions();
    	}
    	else if (numberOfPermissionChecked ==2)
    	{
    		numberOfPermissionChecked = numberOfPermissionChecked +1;
    		if (HasAccountsPermission() == false)
    	          AskForAccountsPermission();
    		else
    			checkAllPermissions();
    	}
    	else 
    	{
    		// Reset before launching, so that a later run of the chain starts again from storage.
    		numberOfPermissionChecked = 0;
    		startLaunchActivity();
    	}
    }
    
    /**
     * Shows an explanation dialog before asking for storage, because the installer writes to
     * external storage. Its button starts the system request. Cancelling the dialog finishes the
     * activity and sends the task to the back, which ends the chain there.
     */
    void checkStoragePermission() 
    {
        requestingPermission = false;

        // When storage is already granted, control goes back to checkAllPermissions, whose counter
        // is already at 1, so the phone step runs next.
        if (HasStoragePermission() == false)
        {
          Log.i("ACTIVITY","Permission HasStoragePermission");
          requestingPermission = true;
          try {
          // Dialogs must be built on the UI thread, so the builder runs inside runOnUiThread even
          // when called from the main thread.
          runOnUiThread(new Runnable() 
          {
             public void run() 
             {       
        	    AlertDialog.Builder builder =new AlertDialog.Builder(activity_instance);
                builder.setMessage(R.string.PERMISSION_STORAGE_INFOS)
                	.setCancelable(true)
                	.setNeutralButton(R.string.ok_Permission, 
                    		  new DialogInterface.OnClickListener() {
                    	  			public void onClick(DialogInterface dialog, int id) {
                    	  			Log.i("ACTIVITY","Permission HasStoragePermission onClick");
                          
                    	  			AskForStoragePermission();
                    	  		}
                    	  	})
                   .setOnCancelListener(new DialogInterface.OnCancelListener() 
                   {
                     @Override
                      public void onCancel(DialogInterface dialog) 
                      {
                    	  // Cancelling by back press or an outside touch leaves the app instead of
                    	  // continuing without storage.
                    	  activity_instance.finish(); //finish the activity
                          moveTaskToBack(true); 
                      }
                   });
                AlertDialog alert = builder.create();
                alert.show();
             }
          });
            }
           catch(Exception e) 
           {
        	 Log.i("ACTIVITY","Permission HasStoragePermission Exception");
        	 e.printStackTrace();
           }  
        }
        else
        {
        	Log.i("ACTIVITY","Permission HasStoragePermission LaunchGameActivity");
        	checkAllPermissions();
        }   
    }

    /**
     * Same pattern as the storage check, but for phone state: a shared explanation dialog, a
     * button that sends the request, and cancelling that closes the app. When the permission is
     * held, the chain continues through checkAllPermissions.
     */
    void checkPhoneStatePermission() 
    {
        requestingPermission = false;

        if (HasPhoneStatePermission() == false)
        {
          Log.i("ACTIVITY","Permission HasPhoneStatePermission");
          requestingPermission = true;
          try {
          runOnUiThread(new Runnable() 
          {
             public void run() 
             {       
        	    AlertDialog.Builder builder =new AlertDialog.Builder(activity_instance);
                builder.setMessage(R.string.PERMISSION_PHONE_AND_ACCOUNTS_INFOS)
                	.setCancelable(true)
                	.setNeutralButton(R.string.ok_Permission, 
                    		  new DialogInterface.OnClickListener() {
                    	  			public void onClick(DialogInterface dialog, int id) {
                    	  			Log.i("ACTIVITY","Permission HasPhoneStatePermission onClick");
                            	  AskForPhoneStatePermission();
                    	  		}
                    	  	})
                   .setOnCancelListener(new DialogInterface.OnCancelListener() 
                   {
                     @Override
                      public void onCancel(DialogInterface dialog) 
                      {
                    	  activity_instance.finish(); //finish the activity
                          moveTaskToBack(true); 
                      }
                   });
                AlertDialog alert = builder.create();
                alert.show();
             }
          });
            }
           catch(Exception e) 
           {
        	 Log.i("ACTIVITY","Permission HasPhoneStatePermission Exception");
        	 e.printStackTrace();
           }  
        }
        else
        {
        	Log.i("ACTIVITY","Permission HasPhoneStatePermission LaunchGameActivity");
        	checkAllPermissions();
        }   
    }

    /**
     * Asks for accounts directly, with no dialog. When the permission is already held, it moves
     * the chain on through checkAllPermissions.
     */
    void checkAccountsPermission() 
    {
        requestingPermission = false;
 
        if (HasAccountsPermission() == false)
        {
          Log.i("ACTIVITY","Permission HasAccountPermission");
          requestingPermission = true;
          try {
          AskForAccountsPermission();
            }
           catch(Exception e) 
           {
        	 Log.i("ACTIVITY","Permission HasAccountPermission Exception");
        	 e.printStackTrace();
           }  
        }
        else
        {
        	Log.i("ACTIVITY","Permission HasAccountPermission LaunchGameActivity");
        	checkAllPermissions();
        }   
    }

    /* Permissions requested in run time */
    public boolean HasStoragePermission() 
    {
    	// Defaults to true, so on API levels below 23, where permissions are granted at install
    	// time, the permission counts as held.
    	boolean bResult =true;
    	if (Build.VERSION.SDK_INT >= 23)
  	    {
    	    int	hasStoragePermission=  checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    	    if (hasStoragePermission != PackageManager.PERMISSION_GRANTED)
    	    	bResult=false;
    	}
    	return bResult;
	}
     
    /* Permissions requested in run time */
    public boolean HasPhoneStatePermission() 
    {
    	// Same version gate as the storage check. Below API 23 it reports true without asking the
    	// system.
    	boolean bResult =true;
    	if (Build.VERSION.SDK_INT >= 23)
  	    {
    	    int	hasPhoneStatePermission=  checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
    	    if (hasPhoneStatePermission != PackageManager.PERMISSION_GRANTED)
    	    	bResult=false;
    	}
    	return bResult;
	}
    
    /* Permissions requested in run time */
    public boolean HasAccountsPermission() 
    {
    	// Same version gate. Below API 23 the accounts permission always counts as held.
    	boolean bResult =true;
    	if (Build.VERSION.SDK_INT >= 23)
  	    {
    	    int	hasReadAccountsPermission=  checkSelfPermission(Manifest.permission.GET_ACCOUNTS);
    	    if (hasReadAccountsPermission != PackageManager.PERMISSION_GRANTED)
    	    	bResult=false;
    	}
    	return bResult;
	}
    
    /* Permissions requested in run time */
    public void AskForStoragePermission()
    {
    	// Does nothing below API 23. Its callers reach it only after a Has check returned false,
    	// and that can't happen below 23.
    	if (Build.VERSION.SDK_INT >= 23)
  	    {
    	  requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_CODE_ASK_PERMISSIONS_WRITE_STORAGE);
    	}
    }
    
    /* Permissions requested in run time */
    public void AskForPhoneStatePermission()
    {
    	// The answer arrives asynchronously in onRequestPermissionsResult under
    	// REQUEST_CODE_ASK_PERMISSIONS_PHONE_STATE.
    	if (Build.VERSION.SDK_INT >= 23)
  	    {
    	  requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},REQUEST_CODE_ASK_PERMISSIONS_PHONE_STATE);
    	}
    }
    
    /* Permissions requested in run time */
    public void AskForAccountsPermission()
    {
    	// The answer arrives asynchronously in onRequestPermissionsResult under
    	// REQUEST_CODE_ASK_PERMISSIONS_GET_ACCOUNTS.
    	if (Build.VERSION.SDK_INT >= 23)
  	    {
    	  requestPermissions(new String[]{Manifest.permission.GET_ACCOUNTS},REQUEST_CODE_ASK_PERMISSIONS_GET_ACCOUNTS);
    	}
    }
    
    /* Permissions requested in run time */
    public void onNoPermission()
    {
    	// Shown after storage is denied but may still be asked for. Retry asks again, and the
    	// result comes back into the same storage branch. Quit or cancel leaves the app, because
    	// installation can't go on without storage.
    	try 
        {
          runOnUiThread(new Runnable() 
          {
             public void run() 
             {  
            	 AlertDialog.Builder builder =new AlertDialog.Builder(activity_instance);
                 builder.setMessage(R.string.NO_STORAGE_PERMISSION)
             	.setCancelable(true)
             	.setPositiveButton(R.string.retry_button, new DialogInterface.OnClickListener() {
             	  		public void onClick(DialogInterface dialog, int id) {
             	  			AskForStoragePermission();
             	  		}
             	  	})
                    .setNegativeButton(R.string.quit_button,  new DialogInterface.OnClickListener() {
             	  		public void onClick(DialogInterface dialog, int id) {
             	  			Log.i("InstallActivity","on click NO");
             	  			activity_instance.finish(); //finish the activity
                            moveTaskToBack(true); 
             	  		}
             	  	})
                  .setOnCancelListener(new DialogInterface.OnCancelListener() 
                  {
                    @Override
                     public void onCancel(DialogInterface dialog) 
                     {
                 	  activity_instance.finish(); //finish the activity
                       moveTaskToBack(true); 
                     }
                  });
                 AlertDialog alert = builder.create();
                 alert.show();
             }
          });
            } catch (Exception e) {
         	  e.printStackTrace();
            }
    }
    
    /* Permissions requested in run time */
    public void onNoPhoneStatePermission()
    {
    	// Shown after phone state is denied but may still be asked for. Retry asks again. Continue
    	// resets the counter and launches, which also skips the accounts step. Cancelling closes
    	// the app.
    	try 
        {
          runOnUiThread(new Runnable() 
          {
             public void run() 
             {  
            	 AlertDialog.Builder builder =new AlertDialog.Builder(activity_instance);
                 builder.setMessage(R.string.PERMISSION_PHONE_AND_ACCOUNTS_INFOS)
             	.setCancelable(true)
             	.setPositiveButton(R.string.retry_button, new DialogInterface.OnClickListener() {
             	  		public void onClick(DialogInterface dialog, int id) {
             	  			AskForPhoneStatePermission();
             	  		}
             	  	})
                    .setNegativeButton(R.string.continue_button,  new DialogInterface.OnClickListener() {
             	  		public void onClick(DialogInterface dialog, int id) {
             	  			Log.i("InstallActivity","on click NO");
             	  			// Reset so that the next run of the chain starts at storage, not at
             	  			// the step after the skipped one.
             	  			numberOfPermissionChecked = 0;
                    		startLaunchActivity();
             	  		}
             	  	})
                  .setOnCancelListener(new DialogInterface.OnCancelListener() 
                  {
                    @Override
                     public void onCancel(DialogInterface dialog) 
                     {
                 	  activity_instance.finish(); //finish the activity
                       moveTaskToBack(true); 
                     }
                  });
                 AlertDialog alert = builder.create();
                 alert.show();
             }
          });
            } catch (Exception e) {
         	  e.printStackTrace();
            }
    }
    
    /* Permissions requested in run time */
    public void onNoAccountsPermission()
    {
    	// Same retry-or-continue dialog for the accounts permission. Continue goes straight to
    	// startLaunchActivity with the counter reset to 0.
    	try 
        {
          runOnUiThread(new Runnable() 
          {
             public void run() 
             {  
            	 AlertDialog.Builder builder =new AlertDialog.Builder(activity_instance);
                 builder.setMessage(R.string.PERMISSION_PHONE_AND_ACCOUNTS_INFOS)
             	.setCancelable(true)
             	.setPositiveButton(R.string.retry_button, new DialogInterface.OnClickListener() {
             	  		public void onClick(DialogInterface dialog, int id) {
             	  			AskForAccountsPermission();
             	  		}
             	  	})
                    .setNegativeButton(R.string.continue_button,  new DialogInterface.OnClickListener() {
             	  		public void onClick(DialogInterface dialog, int id) {
             	  			Log.i("InstallActivity","on click NO");
             	  			numberOfPermissionChecked = 0;
                    		startLaunchActivity();
             	  		}
             	  	})
                  .setOnCancelListener(new DialogInterface.OnCancelListener() 
                  {
                    @Override
                     public void onCancel(DialogInterface dialog) 
                     {
                 	  activity_instance.finish(); //finish the activity
                       moveTaskToBack(true); 
                     }
                  });
                 AlertDialog alert = builder.create();
                 alert.show();
             }
          });
            } catch (Exception e) {
         	  e.printStackTrace();
            }
    }
    
   /* Permissions requested in run time */
    public void OnPermissionNeverAgain()
   	{
       try 
       {
         runOnUiThread(new Runnable() 
         {
            public void run() 
            {  
                   AlertDialog.Builder builder =new AlertDialog.Builder(LaunchActivity.this);
                   builder.setMessage(R.string.PERMISSIONS_ASKED_NEVER_AGAIN)
                	.setCancelable(true)
                	.setPositiveButton(R.string.retry_button, new DialogInterface.OnClickListener() {
                	  		public void onClick(DialogInterface dialog, int id) {
                	  			// The package URI makes the settings screen open directly on this
                	  			// app's details.
                	  			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                	  			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                	            startActivity(intent);
                	  		}
                	  	})
                       .setNegativeButton(R.string.quit_button,  new DialogInterface.OnClickListener() {
                	  		public void onClick(DialogInterface dialog, int id) {
                	  			Log.i("InstallActivity","on click NO");
                	  			activity_instance.finish(); //finish this activity.
                                moveTaskToBack(true); 
                	  		}
                	  	})
                     .setOnCancelListener(new DialogInterface.OnCancelListener() 
                     {
                       @Override
                        public void onCancel(DialogInterface dialog) 
                        {
                    	  activity_instance.finish(); //finish this activity
                          moveTaskToBack(true); 
                        }
                     });
                    AlertDialog alert = builder.create();
                    alert.show();
            }
         });
          } catch (Exception e) {
    	  Log.e("UAF", "Exception : "+e.getMessage());
          }
  		
   	}

    /* Permissions requested in run time */
    public void OnPhoneAccountPermissionNeverAgain()
	{
       try 
       {
    	   numberOfPermissionChecked = 0;
    	   startLaunchActivity();
          } catch (Exception e) {
    	  Log.e("UAF", "Exception : "+e.getMessage());
          }
	}
    
    /* Permissions requested in run time */
    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        // Three separate switches, each with a single case, so only the block whose code matches
        // runs. Within a block the loop looks for the requested permission and stops at the first
        // match. An empty permissions array, as on a cancelled request, is only logged, and no
        // next step starts from here.
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_WRITE_STORAGE: {
            	Log.i("Install Activity", "Permissions Result callback");

                if(permissions.length == 0)
                       Log.i("Install Activity", "Permissions canceled");
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];
                    Log.i("Install Activity", "Permissions Result callback with result");
                    if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    	Log.i("Install Activity", "Permissions Result callback with result =" + Integer.toString(grantResult));
                        if (grantResult == PackageManager.PERMISSION_DENIED) {
                            // No rationale to show: the user asked not to be asked again
                            if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) 
                            {
                            	OnPermissionNeverAgain();
                            	}
                            else
                            	onNoPermission();
                        }
                        else
                        {
                        	// Granted, so the chain moves on to the phone step.
                        	checkAllPermissions();
                        }
                        break;
                    }
                }
                break;
            }
        }
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_PHONE_STATE: {
            	Log.i("Install Activity", "Permissions Result callback");

                if(permissions.length == 0)
                       Log.i("Install Activity", "Permissions canceled");
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];
                    Log.i("Install Activity", "Permissions Result callback with result");
                    if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                    	Log.i("Install Activity", "Permissions Result callback with result =" + Integer.toString(grantResult));
                        if (grantResult == PackageManager.PERMISSION_DENIED) {
                            // A permanent phone-state denial doesn't block play. The counter is
                            // reset and the launch starts, skipping the accounts step as well.
                            if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) 
                            {
                            	numberOfPermissionChecked = 0;
                            	startLaunchActivity();
                            	}
                            else
                              	onNoPhoneStatePermission();
                        }
                        else
                        {
                        	// Granted, so the chain moves on to the accounts step.
                        	checkAllPermissions();
                        }
                        break;
                    }
                }
                break;
            }
        }
        
        switch (requestCode) {
        case REQUEST_CODE_ASK_PERMISSIONS_GET_ACCOUNTS: {
        	Log.i("Install Activity", "Permissions Result callback");

            if(permissions.length == 0)
                   Log.i("Install Activity", "Permissions canceled");
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                Log.i("Install Activity", "Permissions Result callback with result");
                if (permission.equals(Manifest.permission.GET_ACCOUNTS)) {
                	Log.i("Install Activity", "Permissions Result callback with result =" + Integer.toString(grantResult));
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        // A permanent accounts denial also goes straight to the launch, with the
                        // counter reset.
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.GET_ACCOUNTS)) 
                        {
                        	numberOfPermissionChecked = 0;
                        	startLaunchActivity();
                        	}
                        else
                          	onNoAccountsPermission();
                    }
                    else
                    {
                       	// Granted. Since the counter is now 3, this call resets it and starts the
                       	// launch.
                       	checkAllPermissions();
                    }
                    break;
                }
            }
            break;
        }
        }
        
    }
    
    /**
     * Builds the installer's package list and starts it. It keeps the screen on, resolves where
     * packages live, then adds main, optional gallery and optional update packages in that order.
     * With licensing enabled, the server data or OBB files already on disk replace the property
     * values and redirect the install path to the expansion directory.
     */
    protected void startLaunchActivity() 
    {
        WindowManager.LayoutParams windowLayoutParams = getWindow().getAttributes();
        windowLayoutParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
        getWindow().setAttributes(windowLayoutParams);

        PackageManager pm = getApplication().getPackageManager();
        try {
            // Fails hard with a RuntimeException if this app's own package can't be looked up.
            pm.getApplicationInfo(getApplication().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
            throw new RuntimeException("Unable to locate assets, aborting...");
        }

        if (propSocialEnabled && propSocialType == GameProperties.SocialType.GREE) {
        	GREEManager.setThreadPolicy();
        }

        // Example: with external storage at /storage/emulated/0 and package com.x, this gives
        // /storage/emulated/0/Android/data/com.x/files, and the next line turns that into
        // /storage/emulated/0/Android/obb/com.x.
        gameDirectory = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/files";
        expansionDirectory = gameDirectory.replace("/data", "/obb").replace("/files", "");
        Log.i("Pasta", "game dir = " + gameDirectory);
        Log.i("Pasta", "expansion dir = " + expansionDirectory);
        // Packages go under the game directory unless one of the licensing branches below switches
        // this to the expansion directory.
        String fullPath = gameDirectory;

        // If we are using the Play licensing process
        if (propPlayLicensing) {
            // Get the MAIN expansion file URL and info
            String gMainPackageURL = PlayLicensingActivity.getAPKMainExpansionURL();
            String gMainPackageFile = PlayLicensingActivity.getAPKMainExpansionFileName();
            // Sizes come back as long and are cast to int to fit the GamePackage constructor and
            // the size fields.
            int gMainPackageSize = (int) PlayLicensingActivity.getAPKMainExpansionFileSize();

            // Get the PATCH expansion file URL and info
            String gPatchPackageURL = PlayLicensingActivity.getAPKPatchExpansionURL();
            String gPatchPackageFile = PlayLicensingActivity.getAPKPatchExpansionFileName();
            int gPatchPackageSize = (int) PlayLicensingActivity.getAPKPatchExpansionFileSize();

            /*
             * If we have been able to get the GOOGLE PLAY license verification server data, use them. If not, then
             * check whether the OBB files are already in the expansion directory.
             */
            if (gMainPackageURL != null && gMainPackageSize > 0 && gPatchPackageURL != null && gPatchPackageSize > 0) {
                // The main expansion file replaces the main package, and the patch expansion file
                // takes the gallery slot. Names stay as set in the properties.
                propMainPackageURL = gMainPackageURL;
                propMainPackageFile = gMainPackageFile;
                propMainPackageSize = gMainPackageSize;

                propGalleryPackageURL = gPatchPackageURL;
                propGalleryPackageFile = gPatchPackageFile;
                propGalleryPackageSize = gPatchPackageSize;

                // Nulling the URL keeps the update package out of the installer list below.
                propUpdate1PackageURL = null;

                fullPath = expansionDirectory;
            }
            else {
                // First, we need to get the version code of the application
                int versionCode = 0;
                try {
                    PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    versionCode = packageInfo.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    // Do nothing
                }

                // A version code of 0, meaning the lookup failed, skips the on-disk check
                // entirely, so the property values and the game directory stay in use.
                if (versionCode > 0) {
                    // Check if the MAIN expansion file exists
                    if (gMainPackageFile == null) {
                        // Default name built from the version code. Version 12 of com.x gives
                        // main.12.com.x.obb, and the patch file follows the same pattern.
                        gMainPackageFile = String.format("main.%d.%s.obb", versionCode, getPackageName());
                    }
                    File fileMain = new File(expansionDirectory + '/' + gMainPackageFile);

                    // Check if the PATCH expansion file exists
                    if (gPatchPackageFile == null) {
                        gPatchPackageFile = String.format("patch.%d.%s.obb", versionCode, getPackageName());
                    }
                    File filePatch = new File(expansionDirectory + '/' + gPatchPackageFile);

                    // Both files must exist as regular files before the on-disk sizes replace the
                    // configured ones. If either is missing, nothing changes and the properties'
                    // URLs and game directory stay in use.
                    if (fileMain.exists() && fileMain.isFile() && filePatch.exists() && filePatch.isFile()) {
                        propMainPackageFile = gMainPackageFile;
                        propMainPackageSize = (int) fileMain.length();

                        propGalleryPackageFile = gPatchPackageFile;
                        propGalleryPackageSize = (int) filePatch.length();

                        propUpdate1PackageURL = null;

                        fullPath = expansionDirectory;
                    }
                }
            }
        }

        // The activity is both the context and the progress listener, so the installer's callbacks
        // come back into the on-package methods of this class.
        gameInstaller = new GameInstaller(this, this);
        GamePackage gamePackage = new GamePackage(propMainPackageName, propMainPackageURL, propMainPackageFile, propMainPackageSize, null);
        // The full path joins the chosen directory and the file name. For example, the expansion
        // directory plus main.12.com.x.obb.
        gamePackage.setFullPath(fullPath + '/' + propMainPackageFile);
        gameInstaller.addPackage(gamePackage);

        // The gallery slot, which may hold the patch expansion file, is installed only when the
        // offline gallery setting is on.
        if (propOfflineGalleryEnabled) {
            GamePackage gallerypackage = new GamePackage(propGalleryPackageName, propGalleryPackageURL, propGalleryPackageFile, propGalleryPackageSize, null);
            gallerypackage.setFullPath(fullPath + '/' + propGalleryPackageFile);
            gameInstaller.addPackage(gallerypackage);
        }

        if (propUpdate1PackageURL != null) {
            GamePackage update1package = new GamePackage(propUpdate1PackageName, propUpdate1PackageURL, propUpdate1PackageFile, propUpdate1PackageSize, null);
            update1package.setFullPath(fullPath + '/' + propUpdate1PackageFile);
            gameInstaller.addPackage(update1package);
        }

        // Cleared so that launchInstaller's running check lets this new installer start.
        bInstallerRunning = false;
        launchInstaller();
    }
    
    /**
     * Handles the licensing activity's result. Code 10 starts the permission chain, which leads to
     * the install. Code 11 finishes this activity and sends the task to the back. Any other code
     * leaves the screen waiting.
     */
    @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data)
   {   
	   super.onActivityResult(requestCode, resultCode, data);
      if (resultCode==10)
    	  checkAllPermissions();
      else if (resultCode ==11)
      {
    	  finish(); //finish this activity.
          moveTaskToBack(true);
          Log.i(TAG, "PlayLicensingActivity.ACTIVITY_EXIT_CODE");
      }
   } 
    
    /**
     * Load assets properties
     */
    private final void loadProperties() {
        // Load properties
        gameProperties = new GameProperties(this);

        /* Main Package properties */

        propMainPackageURL = gameProperties.getProperty("package.rjr.url");
        propMainPackageName = gameProperties.getProperty("package.rjr.name");
        propMainPackageFile = gameProperties.getProperty("package.rjr.filename");
        propMainPackageSize = gameProperties.getIntegerProperty("package.rjr.filesize");

        /* Gallery Package properties */

        propGalleryPackageURL = gameProperties.getProperty("package.rjr_gallery.url");
        propGalleryPackageName = gameProperties.getProperty("package.rjr_gallery.name");
        propGalleryPackageFile = gameProperties.getProperty("package.rjr_gallery.filename");
        propGalleryPackageSize = gameProperties.getIntegerProperty("package.rjr_gallery.filesize");

        /* Update Package properties */

        propUpdate1PackageURL = gameProperties.getProperty(GameProperties.UPDATE1_PACKAGE_URL_NAME);
        propUpdate1PackageName = gameProperties.getProperty(GameProperties.UPDATE1_PACKAGE_NAME_NAME);
        propUpdate1PackageFile = gameProperties.getProperty(GameProperties.UPDATE1_PACKAGE_FILE_NAME);
        propUpdate1PackageSize = gameProperties.getIntegerProperty(GameProperties.UPDATE1_PACKAGE_SIZE_NAME);

        /* Play Licensing */

        propPlayLicensing = gameProperties.getBooleanProperty("play_licensing.enable");

        /* Social properties */

        propSocialEnabled = gameProperties.getBooleanProperty("social.enable");
        String socialTypeValue = gameProperties.getProperty("social.type");
        if (GameProperties.SocialType.GREE.toString().equalsIgnoreCase(socialTypeValue)) {
            propSocialType = GameProperties.SocialType.GREE;
        }
        else {
            propSocialType = GameProperties.SocialType.GREE;
        }

        /* Offline Gallery properties */

        propOfflineGalleryEnabled = gameProperties.getBooleanProperty("offline_gallery.enable");

        /* Push Notification properties */
        enablePushWoosh = gameProperties.getBooleanProperty("push_woosh.enable");
        pushWooshSenderId = gameProperties.getProperty("push_woosh.sendId");
        pushWooshAppId = gameProperties.getProperty("push_woosh.appId");
    }

    /**
     * Manage exit when view has focus
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (bErrorOccured == true) {
                System.exit(0);
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Launch the installer
     */
    private void launchInstaller() {
    	// The asset marker takes priority over any install state, and it tells the game activity
    	// to read resources from assets.
    	if (resourcesInAsset()){
    		RO1GameActivity.setResourcesInAsset(true);
    		launchNextActivity(RO1GameActivity.class);
    	}
    	else if ((gameInstaller != null) && (!bInstallerRunning)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Called before the installation check. A bad card state is reported through
                    // onSdCardError.
                    gameInstaller.checkSdCard(); // check SD Card state
                    if (gameInstaller.checkGameInstallation() == false) {
                        setContentView(R.layout.launch);

                        // The views are looked up only here, after the launch layout is set. The
                        // progress callbacks use them, so they must not run before this point.
                        txtPackageName = (TextView) findViewById(R.id.txtPackageName);
                        txtProgress = (TextView) findViewById(R.id.txtProgress);
                        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

                        // Without a wifi connection, ask the user before downloading
                        WifiManager wfm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                        boolean bWifi = false;
                        WifiInfo wfi = null;
                        String ssid = null;
                        bWifi = wfm.isWifiEnabled();
                        if (bWifi == true) {
                            wfi = wfm.getConnectionInfo();
                            // a network id of -1: the radio is on but joined to no network
                            if (wfi != null && wfi.getNetworkId() != -1) {
                                ssid = wfi.getSSID();
                            }
                        }
                        // Starts at once only when Wi-Fi is on and joined to a network with a
                        // known SSID. Otherwise the user must agree to download, presumably over
                        // mobile data, and No closes the app.
                        if ((bWifi == true) && (wfi != null) && (ssid != null)) {
                            bInstallerRunning = true;
                            gameInstaller.execute((Void) null);
                        } else {
                            try {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(LaunchActivity.this);
                                        builder.setMessage(R.string.DOWNLOAD_PROMPT).setCancelable(false).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) 
                                            {
                                                // Marked running before execute, so that onPause can
                                                // cancel the download if the activity is then
                                                // finished.
                                                bInstallerRunning = true;
                                                gameInstaller.execute((Void) null);
                                            }
                                        }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Log.i(TAG, "on click NO");
                                                finish(); // finish this activity.
                                                moveTaskToBack(true);
                                            }
                                        });
                                        AlertDialog alert = builder.create();
                                        alert.show();
                                    }
                                });
                            } catch (Exception e) {
                            }
                        }
                    } 
                    else {
                        // Already installed, so the game starts without showing the progress
                        // layout.
                        launchNextActivity(RO1GameActivity.class);
                    }
                }
            });
        }
    }
    
    /**
     * Override onResume activity method
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Override onPause activity method
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Cancels only when the activity is really closing, not on a plain pause such as a screen
        // rotation or another activity coming to the front.
        if (isFinishing()) {
            // Cancel the download background task
            if ((gameInstaller != null) && (bInstallerRunning)) {
                gameInstaller.cancel(true);
                bInstallerRunning = false;
            }
        }
    }

    /**
     * Override onStop activity method
     */
    @Override
    public void onStop() {
        super.onStop();
        // Only a hint to the VM. The installer may have held large buffers.
        System.gc();
    }

    /**
     * Override onKeyDown method
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves the app instead of returning to an earlier screen. All key-down events are
        // consumed, because the method returns true for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.i(TAG, "back");
            finish(); // finish this activity.
            moveTaskToBack(true);
        }
        return true;
    }

    /**
     * Override onKeyUp method
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-up and trackball events are all consumed, so none reach the default handling.
        return true;
    }

    /**
     * Override onTrackballEvent method
     */
    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        return true;
    }

    /**
     * Update progress bar
     * 
     * @param percent
     */
    public void updateProgressBar(final int percent) {
        // Called from installer callbacks, so the update is posted to the UI thread. The value is
        // clamped to 0 to 100, so 130 shows as 100 and −5 as 0.
        runOnUiThread(new Runnable() {
            public void run() {
                int p = percent;
                if (p > 100) {
                    p = 100;
                } else if (p < 0) {
                    p = 0;
                }
                // Skips the set call when the rounded percentage hasn't changed, which happens for
                // most download chunks.
                if (p != progressBar.getProgress()) {
                    progressBar.setProgress(p);
                }
            }
        });
    }

    /**
     * Update package name text
     * 
     * @param text
     */
    public void updatePackageName(final String text) {
        // txtPackageName is assigned only after launchInstaller sets the launch layout, so this
        // relies on the installer reporting only after that point.
        runOnUiThread(new Runnable() {
            public void run() {
                txtPackageName.setText(text);
            }
        });
    }

    /**
     * Update progress text from a string resource
     * 
     * @param resId
     */
    public void updateProgressText(int resId) {
        // The resource is resolved on the calling thread, and only the text update is posted to
        // the UI thread.
        final String text = getString(resId);
        runOnUiThread(new Runnable() {
            public void run() {
                txtProgress.setText(text);
            }
        });
    }

    /**
     * Update progress text
     * 
     * @param text
     */
    public void updateProgressText(final String text) {
        runOnUiThread(new Runnable() {
            public void run() {
                txtProgress.setText(text);
            }
        });
    }

    /**
     * Launch next activity
     */
    public void launchNextActivity(final Class<?> nextClass) {
        // Get the window dimensions.
        DisplayMetrics metrics = new DisplayMetrics();
        // The display metrics are filled in here but not passed to the next activity.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        runOnUiThread(new Runnable() {
            public void run() {
                if (!bErrorOccured) {
                    Intent i = new Intent(LaunchActivity.this, nextClass);
                    startActivity(i);

                }
                finish(); // finish this activity.

            }
        });
    }

    /*************************************************************************/

    @Override
    public void onPackageBegin(String name, int size) {
    	// Label with the size in whole kilobytes, for example 2,048,000 bytes shows as 2000 KB.
    	// The size is kept for the percentage in onPackageDownload.
    	String currentPackage=getString(R.string.CURRENT_PACKAGE);
        updatePackageName(currentPackage+" : " + name + " (" + (size / 1024) + " KB)");
        packageSize = size;
    }

    @Override
    public void onPackageDownload(int bytes) {

    	String downloading= getString(R.string.downloading);
        updateProgressText(downloading+" : " + (bytes / 1024) + " KB...");
        if (packageSize > 0) {
            // The long cast stops bytes times 100 from overflowing an int once bytes passes about
            // 21 MB. Example: 30,000,000 of 60,000,000 bytes gives 3,000,000,000 divided by
            // 60,000,000, which is 50.
            updateProgressBar((int) ((((long) bytes) * 100) / packageSize));
        }
    }

    @Override
    public void onPackageVerify() {
        // Shows the verify label and leaves the bar as it is.
        String verifyPackage= getString(R.string.VERIFY);
        updateProgressText(verifyPackage);
    }

    @Override
    public void onPackageUnpack(String file, int percent) {
    	// Unpacking reports its own percentage, which replaces the download percentage on the same
    	// bar.
    	String unpacking= getString(R.string.UNPACKING);
        updateProgressText(unpacking+" : " + file);
        updateProgressBar(percent);
    }

    @Override
    public void onPackageError(String name, int errorNumber) {
        // Shows a blocking error dialog and cancels the installer. OK sets the error flag and
        // finishes, so launchNextActivity won't start the game afterwards.
        try {
            String message= getString(R.string.DOWNLOAD_ERROR);
            runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(LaunchActivity.this);
                    builder.setMessage(message).setCancelable(false).setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            bErrorOccured = true;
                            finish(); // finish this activity.
                            moveTaskToBack(true);
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });
        } catch (Exception e) {
        }
        // This is the only error handler that doesn't check gameInstaller for null. If cancel
        // throws for any reason, the error flag is set anyway.
        try {
            gameInstaller.cancel(true);
        } catch (Exception e) {
            e.printStackTrace();
            bErrorOccured = true;
        }

    }

    @Override
    public void onPackageDone(String name) {
        String finishing = getString(R.string.FINISHING_PACKAGE);
        updateProgressText(finishing+" : " + name);
    }

    @Override
    public void onNoFreeSpaceError(int mb) {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(LaunchActivity.this);
                    builder.setMessage(R.string.NO_SPACE).setCancelable(false).setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            bErrorOccured = true;
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });
        } catch (Exception e) {
        }
        try {
            if (gameInstaller != null) {
                gameInstaller.cancel(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSdCardError(String errorState) {
        // Same flow as the no-space case, for an SD card that isn't usable: a blocking dialog, the
        // flag set on OK, and the installer cancelled.
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(LaunchActivity.this);
                    builder.setMessage(R.string.UNMOUNT_MEDIA).setCancelable(false).setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            bErrorOccured = true;
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });
        } catch (Exception e) {
        }
        try {
            if (gameInstaller != null) {
                gameInstaller.cancel(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoInternetError() {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(LaunchActivity.this);
                    builder.setMessage(R.string.NO_CONNECTION).setCancelable(false).setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            bErrorOccured = true;
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            gameInstaller.cancel(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the installer ends. A complete install marks the expansion download as done
     * through the licensing policy and launches the game. Otherwise it asks the user to restart,
     * unless the activity is already finishing.
     */
    @Override
    public void onInstallFinished(boolean bInstallOccured) {
    	
        // Check if the game is installed
    	boolean installed = gameInstaller.checkGameInstallation();
      	
        if (gameInstaller != null) {
            // Clearing the static reference lets launchInstaller and the error handlers see that
            // no installer is active.
            gameInstaller = null;
            System.gc();
        }

        if (installed) {
            PastaAPKExpansionPolicy.setDownloaded(getApplicationContext());
            launchNextActivity(RO1GameActivity.class);
        }
        else {
            // When the activity is already closing, for example after a back press or an error
            // dialog, no further dialog is shown.
            if (isFinishing()) {
                return;
            }

            // Ask the user to restart the application after the OBB file(s) installation
            try {
                runOnUiThread(new Runnable() {
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(LaunchActivity.this);
                        builder.setMessage("Game installation finished, the application will now close. Please restart game to play.").setCancelable(false).setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Log.i(TAG, "restart on click OK");

                                finish(); // finish this activity.
                                moveTaskToBack(true);
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Initialize the Push Notification Manager
     */
    private void initPushNotifications() {
        if (enablePushWoosh) {
            pushNotificationMgr = new PushWooshMgr(this, pushWooshAppId, pushWooshSenderId);
            pushNotificationMgr.onCreate();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i("LaunchActivity", "new Intent");
        super.onNewIntent(intent);
        // Forwarded only when the push manager exists, because pushNotificationMgr stays null when
        // push is disabled or was never initialised.
        if (pushNotificationMgr != null) {
            pushNotificationMgr.onNewIntent(intent);
        }
    }
}
