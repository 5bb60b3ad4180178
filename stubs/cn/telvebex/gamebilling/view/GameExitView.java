/*
 * Stand-in for the carrier billing SDK's exit screen: the exit question with a confirm and a
 * cancel button, answered through the GameExitCallback.
 */
package cn.telvebex.gamebilling.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvebex.gamebilling.api.GameInterface;
import cn.telvebex.sdk.util.ResourcesUtil;

public class GameExitView extends LinearLayout {
	private static boolean sMoreGameAsk = true;

	public GameExitView(Context context, boolean fullScreen, final GameInterface.GameExitCallback callback) {
		super(context);
		setOrientation(VERTICAL);
		TextView question = new TextView(context);
		question.setText(ResourcesUtil.getString("gc_billing_exit"));
		addView(question);
		Button confirm = new Button(context);
		confirm.setText(ResourcesUtil.getString("gc_billing_dialog_sure_space"));
		confirm.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				callback.onConfirmExit();
			}
		});
		addView(confirm);
		Button cancel = new Button(context);
		cancel.setText(ResourcesUtil.getString("gc_billing_dialog_clear_space"));
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				callback.onCancelExit();
			}
		});
		addView(cancel);
	}

	/** Whether the exit screen asks about more games: the stand-in has none to offer. */
	public static void setMoreGameAsk(boolean ask) {
		sMoreGameAsk = ask;
	}

	public void destroySplash() {
		removeAllViews();
	}
}
