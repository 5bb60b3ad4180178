/*
 * Gate activity run before the game. It reads launch flags kept in the "game_active" preferences,
 * loads the billing config and checks activation for the first billing index, running a billing
 * when one is required. It then launches the opening screen or the game class, showing a one-time
 * confirm dialog on first install. A start flag written in onStop makes any relaunch while it is
 * set finish at once, and close() and onDestroy remove that flag again.
 */
package cn.telvebex.gamebilling.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import cn.telvebex.gamebilling.api.GameInterface;
import cn.telvebex.gamebilling.resource.BillingConfig;
import cn.telvebex.gamebilling.view.OpeningAnimation;
import cn.telvebex.sdk.resource.Resource;
import cn.telvebex.sdk.util.ResourcesUtil;
import cn.telvebex.sdk.util.Util;

/**
 * 内部添加的辅助启动activity
 */
public class AdditionalActivity extends Activity {

    /**
     * 是否是第一次装该游戏的标志
     */
    public static final String KEY_FIRST_INSTALLED = "GameInstalled";
    /**
     * 标记当前或已启动过游戏的标志
     */
    public static final String KEY_GAME_STARTED = "GameStarted";
    /**
     * 取消Billing的标志
     */
    public static final String KEY_WHEN_USER_CANCEL = "userCancelBilling";

    /**
     * 当回到手机主界面再回到游戏时，是否需要关闭当前界面的标志
     */
    private boolean mIsNeedCloseThis = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // With a null intent none of the branches run, and the activity stays open with no
        // content.
        if (intent != null) {
            // The flag is set while an earlier instance is stopped and not yet destroyed; close()
            // removes it, so the launch after this one goes through the normal path.
            if (getStartFlag()) {
                //如果启动过游戏，不需再次启动本Activity
                close();
            } else if (intent.getBooleanExtra(KEY_WHEN_USER_CANCEL, false)) {
                //用户点击了Billing界面的取消按钮
                close();
            } else {
                //初始化工具类
                ResourcesUtil.init(this);
                // Runs after ResourcesUtil.init and before the config is read and before any
                // getRString lookup further down.
                Resource.registerSubclass(BillingConfig.getResourceClass());
                final BillingConfig billingConfig = GameInterface.getBillingConfig(this);
                // No config means nothing can be launched, so the activity just finishes.
                if (billingConfig == null) {
                	//没有配置BillingConfig
                    close();
                } else {
                	//初始化dpi值
                	initDpi();
                    //初始化GameInterface
                    GameInterface.initializeApp(this, billingConfig);
                    // Both the activation check and any billing below use only this first billing
                    // index.
                    String billingIndex = GameInterface.getInstance().getFirstBillingIndex();
                    
                    if(GameInterface.getActivateFlag(billingIndex)) {
                        //如果已经激活，不需再次Billing
                        startGameActivity(billingConfig);
                    } else {
                    	// A time billing value of zero or less requires an upfront billing; any
                    	// positive value skips it and launches directly.
                    	if(billingConfig.getTimeBilling() <= 0) {
                    		//需要激活，则进行一次Billing
                            GameInterface.doBilling(
                            		!billingConfig.isNetBilling(), 
                            		false, 
                            		billingIndex, 
                            		new GameInterface.BillingCallback() {

                                        @Override
                                        public void onUserOperCancel() {
                                            close();
                                        }

                                        @Override
                                        public void onBillingSuccess() {
                                            startGameActivity(billingConfig);
                                        }

                                        @Override
                                        public void onBillingFail() {
                                            // Failure takes the same path as cancel: finish
                                            // without launching the game.
                                            onUserOperCancel();
                                        }

                                    });
                    	}else {
                    		startGameActivity(billingConfig);
                    	}
                    }
                }
            }
        }
    }

    /**
     * 完成本次Activity的启动
     */
    private void close() {
        removeStartFlag();
        finish();
    }

    /**
     * 启动游戏的Activity
     *
     * @param billingConfig BillingConfig
     */
    private void startGameActivity(final BillingConfig billingConfig) {
        // The first-install flag is false until saved, and it is saved before the dialog appears,
        // so the dialog shows only once even when the user declines it.
        if (!getFirstInstallFlag()) {
            saveFirstInstallFlag();//先保存首次安装的标志
            Util.showConfirmDialog(
                    this,
                    ResourcesUtil.getRString("gc_billing_wlan_alert"),
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            start(billingConfig);
                        }
                    },
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            close();
                        }
                    }
            );
        } else {
            start(billingConfig);
        }
    }

    private void start(BillingConfig billingConfig) {
        Intent intent = new Intent();
        // Either option routes through GameOpenActivity. The extra key is spelled "NeedSoundAsdk"
        // and must match whatever reads it there. Otherwise the game class named by the
        // "g_class_name" resource, in this package, starts directly.
        if (billingConfig.isNeedSoundAsk() || billingConfig.isNeedLogo()) {
            intent.setClass(this, GameOpenActivity.class);
            intent.putExtra("NeedSoundAsdk", billingConfig.isNeedSoundAsk());
        } else {
            String openClass = ResourcesUtil.getRString("g_class_name");
            intent.setClassName(getPackageName(), openClass);
        }
        startActivity(intent);
        // Finishing after the launch clears the start flag and keeps this gate off the back stack.
        close();
    }

    /**
     * 辅助View的dpi值所对应的分辨率值
     */
    private void initDpi() {
        OpeningAnimation open = new OpeningAnimation(this);
        boolean isHigh = false;
        try {
            String apiLevel = ResourcesUtil.getRString("gc_api_level");
            int apiLevelInt = Integer.valueOf(apiLevel).intValue();
            // Example: a "gc_api_level" value of "3" gives true. A value that does not parse as an
            // integer lands in the catch, which falls back to false.
            if (apiLevelInt < 4 || Util.isLowVersion()) {//api < 4 or low version
                isHigh = true;
            }
            open.getDpiRatio(isHigh);
        } catch (Exception e) {
            e.printStackTrace();
            open.getDpiRatio(false);
        } finally {
            // Runs on every path, so the splash is released whether or not the ratio lookup
            // failed.
            open.destroySplash();
        }
    }

    /**
     * 保存第一次安装成功的标志
     */
    private void saveFirstInstallFlag() {
        SharedPreferences sp = getSharedPreferences("game_active", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean(KEY_FIRST_INSTALLED, true);
        // commit() writes synchronously, so the flag is on disk before the dialog is shown.
        ed.commit();
    }

    /**
     * 取第一次安装成功的标志
     *
     * @return 是否是第一次安装的标志
     */
    private boolean getFirstInstallFlag() {
        SharedPreferences sp = getSharedPreferences("game_active", MODE_PRIVATE);
        return sp.getBoolean(KEY_FIRST_INSTALLED, false);
    }

    /**
     * 保存游戏已启动的标志
     */
    private void saveStartFlag() {
        SharedPreferences sp = getSharedPreferences("game_active", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean(KEY_GAME_STARTED, true);
        ed.commit();
    }

    /**
     * 移除游戏已启动的标志
     */
    private void removeStartFlag() {
        SharedPreferences sp = getSharedPreferences("game_active", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.remove(KEY_GAME_STARTED);
        ed.commit();
    }

    /**
     * 读取游戏已启动的标志
     *
     * @return 游戏是否已启动的标志
     */
    private boolean getStartFlag() {
        SharedPreferences sp = getSharedPreferences("game_active", MODE_PRIVATE);
        return sp.getBoolean(KEY_GAME_STARTED, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        //检测是否需关闭本界面
        if (mIsNeedCloseThis) {
            close();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saving here means a second launch while this instance sits in the background finishes
        // immediately in onCreate.
        mIsNeedCloseThis = true;
        saveStartFlag();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the flag so a destroyed instance cannot block later launches.
        removeStartFlag();
    }

}
