/*
 * Runs a single activation billing screen. onCreate reads the billing type, the billing indexes
 * and a repeat flag from the launching Intent, then calls activateByOldMethod. That method checks
 * an activation flag kept per index and device in this activity's private preferences. If the flag
 * is unset it shows a GameInterface BillingView, whose callback stores the flag on success and
 * finishes the activity on each handled outcome; otherwise it toasts and finishes.
 */
package cn.telvebex.sdk.example;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import cn.telvebex.gamebilling.api.GameInterface;
import cn.telvebex.gamebilling.view.BillingView;
import cn.telvebex.sdk.util.ResourcesUtil;
import cn.telvebex.sdk.util.Util;

/**
 * 独立计费view，独立计费窗口
 * 
 */
public class BillingCustom extends Activity {

	/**
	 * Name of the repeat-flag extra. BillingDemo.activateByOldMethod writes it through this same
	 * field, so both sides stay in step if the value changes.
	 */
	public static  String KEY_OF_REPEATED = "isRepeated";//二次计费传入的key string

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        System.out.println("BillingCustom.onCreate=" + this);

		Intent intent = getIntent();
		if(intent != null) {
			// When the extras are absent, the billing type falls back to 0 and the repeat flag to
			// false.
			int billingType = intent.getIntExtra("billingType", 0);
			String[] billingIndexs = intent.getStringArrayExtra("index");
			boolean isRepeated = intent.getBooleanExtra(KEY_OF_REPEATED, false);
			activateByOldMethod(billingType,isRepeated,billingIndexs);
		} else {
			Util.showMessage(this, "不知道你想如何计费，进行不下去了...");
			this.finish();
		}
	}

	/*
	 * 按计费点和设备号记录激活状态，未激活时显示计费界面
	 */
	public void activateByOldMethod(int billingType,final Boolean isRepeated,
			String ... billingIndex) {
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// Only the first index goes into the key. Launched with "001","002","003" and device id D,
		// the flag is stored as activateflag_001_D, so one success marks the whole set as done.
		final String key = "activateflag_" + billingIndex[0] + "_" + tm.getDeviceId();
		final SharedPreferences sp = getPreferences(Activity.MODE_PRIVATE);
		final boolean activate = sp.getBoolean(key, false);
		if(!activate) {
			GameInterface.BillingViewCallBack callback = new GameInterface.BillingViewCallBack(){

				@Override
				public void onBillingFinish() {
					finish();
				}

				@Override
				public void onBillingSuccess() {
					SharedPreferences.Editor edit = sp.edit();
					edit.putBoolean(key, true);
					// commit writes synchronously, so the flag is stored before the toast and
					// finish.
					edit.commit();
					Toast.makeText(BillingCustom.this,
							ResourcesUtil.getString("gc_billing_ok"), Toast.LENGTH_LONG).show();
					onBillingFinish();
				}

				@Override
				public void onUserOperCancel() {
					cancelBilling();
				}

				@Override
				public void onUserOperError(int errCode) {	
					// Only the two listed codes open a dialog. Any other code leaves the billing
					// view open and does not finish.
					switch(errCode){
					case 7:// 网络不可用
						Util.showConfirmDialog(BillingCustom.this,
								ResourcesUtil.getRString("gc_billing_check_network"),
								new View.OnClickListener(){
							@Override
							public void onClick(View v) {
								Util.startActivity(BillingCustom.this, Settings.ACTION_WIRELESS_SETTINGS);
								finish();
							}
						},new View.OnClickListener(){

							@Override
							public void onClick(View v) {
								finish();								
							}
						});
						break;
					case 6:// 手机未插入SIM卡 
					Util.showAlertDialog(BillingCustom.this,
							ResourcesUtil.getRString("gc_billing_no_simcard"),
							new View.OnClickListener(){
						public void onClick(View v) {
							finish();
						}
					});
					break;		
				}
				}				
			};
			BillingView view = GameInterface.getBillingView(
					this,billingType, callback,billingIndex);
			// A null view is handled like an earlier activation: the same history toast is shown
			// and the activity ends.
			if(view != null)
				setContentView(view);
			else{
				Toast.makeText(BillingCustom.this,
						ResourcesUtil.getString("gc_billing_ok_history"),
						Toast.LENGTH_SHORT).show();	
				finish();
			}
		} else {
			Toast.makeText(BillingCustom.this,
					ResourcesUtil.getString("gc_billing_ok_history"),
					Toast.LENGTH_SHORT).show();	
			finish();
		}	
	}

	/*
	 * 取消计费
	 */
	private void cancelBilling(){
		Toast.makeText(BillingCustom.this,
				"不激活游戏，想继续玩，那是不可能滴！！！",
				Toast.LENGTH_LONG).show();
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back is consumed here and ends the activity through cancelBilling instead of the default
		// handling.
		case KeyEvent.KEYCODE_BACK:
			cancelBilling();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
