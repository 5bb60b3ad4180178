/*
 * Shows a menu of billing scenarios. Each tap either calls a GameInterface.doBilling overload,
 * with a callback that only toasts the outcome, or launches BillingCustom through an Intent. The
 * last entry kills the process. onResume polls the stored result for billing index "002". The Back
 * key goes through GameInterface.exit and finishes only when the user confirms.
 */
package cn.telvebex.sdk.example;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import cn.telvebex.gamebilling.api.GameInterface;
import cn.telvebex.sdk.R;
import cn.telvebex.sdk.sms.TelephonyMgr;
import cn.telvebex.sdk.util.Util;

//小样主窗口

public class BillingDemo extends ListActivity {

	/**
	 * List positions index this array and are matched by the if-chain in onItemClick, so
	 * reordering or inserting an entry shifts which scenario runs. Position 9 reaches the final
	 * else and kills the process.
	 */
	static final String[] BUTTONS = new String[]{
			"01.短信计费：激活游戏",
			"02.短信计费：重复购买道具1",
			"03.短信计费：购买多个道具1,2,3",
			"04.短信计费：购买所有计费点",
			"05.联网计费：激活游戏",
			"06.联网计费：重复购买道具7",
			"07.兼容短信计费：激活游戏",
			"08.兼容短信计费：购买多个道具1,2,3",
			"09.兼容联网计费：重复购买道具7",
			  "10.退出"
	};

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        System.out.println("BillingDemo.onCreate=" + this);
        // Prints SDK and SIM state for slots 0 and 1 once per creation, for diagnostics only.
        System.out.println("GameInterface.isMusicEnabled=" + GameInterface.isMusicEnabled());
        System.out.println("is DualMode=" + TelephonyMgr.isDualMode());
        System.out.println("IMSI(0)=" + TelephonyMgr.getSubscriberId(0));
        System.out.println("IMSI(1)=" + TelephonyMgr.getSubscriberId(1));
        System.out.println("isChinaMobileCard(0)" + TelephonyMgr.isChinaMobileCard(0));
        System.out.println("isChinaMobileCard(1)" + TelephonyMgr.isChinaMobileCard(1));
        System.out.println("isFirstSimValid" + TelephonyMgr.isFirstSimValid());
        System.out.println("isSecondSimValid" + TelephonyMgr.isSecondSimValid());
		
		setListAdapter(new ArrayAdapter<String>(this, R.layout.main_menu_item,
				BUTTONS));
		ListView lv = getListView();
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// A fresh callback is built on each tap. Only the direct doBilling branches use
				// it; positions 6 to 8 go through BillingCustom instead.
				GameInterface.BillingCallback billingCallback = new GameInterface.BillingCallback() {

					@Override
					public void onBillingSuccess() {
						Toast.makeText(BillingDemo.this, "OK，计费成功！",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onBillingFail() {
						Toast.makeText(BillingDemo.this, "Fail，计费失败！",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onUserOperCancel() {
						Toast.makeText(BillingDemo.this, "Fail，您啥也没干！",
								Toast.LENGTH_SHORT).show();
					}
				};

				// 删除以前设置的回调
				GameInterface.getInstance().setBillingCallback(null);
				// In the four-argument calls, the first boolean is true for entries labelled SMS
				// and false for those labelled networked. The second boolean is true only for the
				// repeat-purchase entries. Position 2 uses the overload that takes a callback, a
				// flag and an index array.
				if (position == 0) {
					// 规避重复计费功能未打开，激活游戏
					GameInterface.doBilling(true, false, "000", billingCallback);
				} else if ( 1 == position) {
					// 规避重复计费功能打开，重复购买道具1
					GameInterface.doBilling(true, true, "000", billingCallback);
				} else if (2 == position) {
					// 不带重复购买一次购买多个道具
					GameInterface.doBilling(billingCallback,
							true,
							new String[] { "001", "002", "003" });
				}else if ( 3 == position) {
					// 所有计费点
					GameInterface.doBilling(true, false, "-2", billingCallback);
				}
				else if (4 == position) {
					// 激活游戏
					GameInterface.doBilling(false, false, "006", billingCallback);
				} else if (5 == position) {
					// 联网计费，重复购买
					GameInterface.doBilling(false, true, "000", billingCallback);
				} else if (6 == position) {
					// 兼容短信计费：激活游戏
					activateByOldMethod(0, false, "000");
				} else if (7 == position) {
					//兼容支付--兼容重复购买--兼容多个道具计费一次购买
					activateByOldMethod(0, false,"001","002","003");
				} else if (8 == position) {
					//兼容联网计费--兼容重复购买--重复购买道具7
					activateByOldMethod(2, true,"007");
				}
				else {
					// 正常退出
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			}
		});
	}

    /**
     * Runs after onCreate and again on each return, for example from BillingCustom, so the message
     * shows the latest result for "002". Any value other than 1 to 3 shows NONE.
     */
    public void onResume() {
        super.onResume();
        System.out.println("BillingDemo.onResume=" + this);

        // 1:成功 2:失败 3:取消
        int result = GameInterface.getBillingResult("002");
        if (result == 1)
            Util.showMessage(this, "BillingResult=SUCCESS");
        else if (result == 2)
            Util.showMessage(this, "BillingResult=FAILED");
        else if (result == 3)
            Util.showMessage(this, "BillingResult=CANCELLED");
        else
            Util.showMessage(this, "BillingResult=NONE");
    }

	public void activateByOldMethod(int billingType, boolean isRepeated, String ... billingIndex) {
		// The extra names must match what BillingCustom.onCreate reads, and the varargs arrive as
		// the String[] that getStringArrayExtra expects. For example, position 7 sends type 0,
		// {"001","002","003"} and false.
		Intent intent = new Intent(this, BillingCustom.class);
		intent.putExtra("billingType", billingType);
		intent.putExtra("index", billingIndex);
		intent.putExtra(BillingCustom.KEY_OF_REPEATED, isRepeated);
		startActivity(intent);
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	// Back is always consumed here. The activity finishes only in onConfirmExit;
        	// onCancelExit leaves it open.
        	GameInterface.exit(new GameInterface.GameExitCallback(){
        		@Override
        		public void onConfirmExit() {
        			BillingDemo.this.finish();
        		}
        		@Override
        		public void onCancelExit() {}
        	});
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
