/*
 * Stand-in for the carrier billing SDK's billing screen: it names the points to bill, with a
 * confirm and a cancel button. Confirming checks the SIM card and, for network billing, the
 * network, then bills through the stand-in GameInterface (unpaid unless a test makes it pay).
 */
package cn.telvebex.gamebilling.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

import cn.telvebex.gamebilling.api.GameInterface;
import cn.telvebex.sdk.util.ResourcesUtil;

public class BillingView extends LinearLayout {
	public static final int BILLING_TYPE_NETWORK = 2;
	public static final int ERROR_UNPAID = 1;
	public static final int ERROR_NO_SIM_CARD = 6;
	public static final int ERROR_NO_NETWORK = 7;

	public BillingView(final Context context, final int billingType, final GameInterface.BillingViewCallBack callback, final String... billingIndexes) {
		super(context);
		setOrientation(VERTICAL);
		TextView text = new TextView(context);
		text.setText(ResourcesUtil.getString("gc_billing_title") + " " + Arrays.toString(billingIndexes));
		addView(text);

		Button confirm = new Button(context);
		confirm.setText(ResourcesUtil.getString("gc_billing_dialog_sure_space"));
		confirm.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
				if (telephony.getSimState() != TelephonyManager.SIM_STATE_READY) {
					callback.onUserOperError(ERROR_NO_SIM_CARD);
				} else if (billingType == BILLING_TYPE_NETWORK && (network == null || !network.isConnected())) {
					callback.onUserOperError(ERROR_NO_NETWORK);
				} else if (GameInterface.bill(billingIndexes)) {
					callback.onBillingSuccess();
				} else {
					callback.onUserOperError(ERROR_UNPAID);
				}
			}
		});
		addView(confirm);

		Button cancel = new Button(context);
		cancel.setText(ResourcesUtil.getString("gc_billing_dialog_clear_space"));
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				callback.onUserOperCancel();
			}
		});
		addView(cancel);
	}
}
