/*
 * Shows a white message screen built in code, with its text chosen by an int intent extra. Only
 * VAL_NETWORK_ERROR maps to text; any other type leaves the message null. Pixel sizes are scaled
 * by OpeningAnimation.sRatio before any view is built. The orientation read once in onCreate picks
 * one of two layouts. In portrait the logo header sits above the message and a button bar. In
 * landscape the message sits on the left and the logo column on the right, with the buttons inside
 * that column. Both buttons and the back key finish the activity, and onDestroy then calls
 * GameInterface.killApp(true).
 */
package cn.telvebex.gamebilling.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvebex.gamebilling.api.GameInterface;
import cn.telvebex.gamebilling.view.Image;
import cn.telvebex.gamebilling.view.OpeningAnimation;
import cn.telvebex.sdk.util.ResourcesUtil;

public class GameDialogActivity extends Activity {

	/**
	 * 网络错误
	 */
	public static final int VAL_NETWORK_ERROR = 1;

	/**
	 * 对话框类型key
	 */
	public static final String KEY_DIALOG_TYPE = "DIALOG_TYPE";

	/**
	 * 短信发送地址key
	 */
	public static final String KEY_ADDRESS_SMS = "KEY_SMS_ADDRESS";

	/**
	 * Applied in sp units, so the system font scale affects it but sRatio does not.
	 */
	private final static int TEXT_SIZE = 18;

	/**
	 * Base pixel sizes, multiplied once by initDimen. If the ratio is fractional, the compound
	 * assignment narrows back to int: with 1.5, mDimenMid becomes 7 and mDimenXb becomes 30.
	 */
	private int mDimenSmall = 2;
	private int mDimenMid = 5;
	private int mDimenBig = 10;
	private int mDimenXb = 20;

	/**
	 * Both buttons are re-created on every getCmdView call, so they refer to the most recently
	 * built button bar.
	 */
	private Button mBtnAgreen;
	private Button mBtnCancel;
	private String mContent;
	/**
	 * Dialog type from the intent; 0 when the extra is absent.
	 */
	private int mVal = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(ResourcesUtil.getString("gc_billing_title"));

		// Must precede the layout builders, which read the scaled sizes; a second call would scale
		// them again.
		initDimen();

		if (getIntent() != null) {
			mVal = getIntent().getIntExtra(KEY_DIALOG_TYPE, 0);
			// For any other type mContent stays null, and the message view is given null text.
			if (mVal == VAL_NETWORK_ERROR) {
				mContent = ResourcesUtil.getRString("gc_billing_error_network");
			}
		}

		int orientation = getResources().getConfiguration().orientation;
		// The layout is chosen only here; nothing in this class rebuilds it for a later
		// configuration change.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			initDialogLand();
		} else {
			initDialoag();
		}
	}

	private void initDialoag() {
		LinearLayout layout = new LinearLayout(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(params);
		layout.setBackgroundColor(Color.WHITE);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(mDimenMid, 0, mDimenMid, 0);

		// 添加title
		layout.addView(getLogoView());
		LinearLayout layoutMain = new LinearLayout(this);
		LinearLayout.LayoutParams lpMain = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Weight 1 lets the message area take the height left between the logo header and the
		// button bar.
		lpMain.weight = 1;
		layoutMain.setLayoutParams(lpMain);
		layoutMain.addView(getTextView(mContent, false));
		layout.addView(layoutMain);
		// 添加button
		layout.addView(getCmdView());
		setContentView(layout);
	}

	private void initDialogLand() {
		LinearLayout layout = new LinearLayout(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(params);
		layout.setBackgroundColor(Color.WHITE);
		layout.setPadding(mDimenMid, 0, mDimenMid, 0);
		layout.setGravity(Gravity.CENTER);

		LinearLayout layoutLeft = new LinearLayout(this);
		LinearLayout.LayoutParams lpLeft = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Weight 1 lets the message column take the width the logo column does not use.
		lpLeft.weight = 1;
		layoutLeft.setLayoutParams(lpLeft);
		layoutLeft.setOrientation(LinearLayout.VERTICAL);
		layoutLeft.setGravity(Gravity.CENTER_VERTICAL);
		layoutLeft.addView(getTextView(mContent, false));

		LinearLayout layoutRight = new LinearLayout(this);
		LinearLayout.LayoutParams lpRight = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layoutRight.setLayoutParams(lpRight);
		layoutRight.setOrientation(LinearLayout.VERTICAL);
		layoutRight.setGravity(Gravity.CENTER_VERTICAL);
		// In landscape the button bar is added inside the logo column by getLogoViewLand, not by
		// this method.
		layoutRight.addView(getLogoViewLand());

		layout.addView(layoutLeft);
		layout.addView(layoutRight);
		setContentView(layout);
	}

	/**
	 * 初始化动态参数
	 */
	private void initDimen() {
		mDimenBig *= OpeningAnimation.sRatio;
		mDimenMid *= OpeningAnimation.sRatio;
		mDimenSmall *= OpeningAnimation.sRatio;
		mDimenXb *= OpeningAnimation.sRatio;

	}

	/**
	 * 获取按钮栏，用于添加View
	 * 
	 * @return 返回一个LinearLayout对象
	 */
	private LinearLayout getCmdView() {
		LinearLayout layout = new LinearLayout(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		// Weight 0 keeps the bar at its natural height, so the weighted message area gets the
		// rest.
		params.weight = 0;
		params.setMargins(mDimenMid, mDimenMid, mDimenMid, mDimenMid);
		layout.setLayoutParams(params);
		layout.setGravity(Gravity.CENTER);

		LinearLayout.LayoutParams lpButton = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Only the cancel button uses these params, so the left margin spaces it from the confirm
		// button.
		lpButton.setMargins(mDimenXb, 0, 0, 0);

		mBtnAgreen = new Button(this);
		mBtnAgreen.setText(ResourcesUtil
				.getString("gc_billing_dialog_sure_space"));
		mBtnAgreen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// finish leads to onDestroy, which calls killApp(true).
				finish();
			}
		});

		mBtnCancel = new Button(this);
		mBtnCancel.setText(ResourcesUtil
				.getString("gc_billing_dialog_clear_space"));
		mBtnCancel.setLayoutParams(lpButton);
		// Hidden, so only the confirm button shows; it finishes the activity the same way the
		// confirm button does.
		mBtnCancel.setVisibility(View.GONE);
		mBtnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		layout.addView(mBtnAgreen);
		layout.addView(mBtnCancel);
		return layout;
	}

	/**
	 * 返回一个TextView
	 * 
	 * @param txt
	 *            显示的文字内容
	 * @param isCenter
	 *            文字是否居中显示
	 * @return 返回一个TextView对象
	 */
	private TextView getTextView(String txt, boolean isCenter) {

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(mDimenMid, mDimenMid, 0, 0);
		if (isCenter) {
			params.gravity = Gravity.CENTER;
		}
		TextView tvInfo = new TextView(this);
		tvInfo.setLayoutParams(params);
		tvInfo.setText(txt);
		// Adds 10 px of extra spacing between lines, keeping the normal line-height multiplier of
		// 1.
		tvInfo.setLineSpacing(10,1f);
		tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);
		tvInfo.setTextColor(Color.BLACK);
		return tvInfo;
	}

	/**
	 * 返回logo View
	 * 
	 * @return 返回一个LinearLayout对象
	 */
	private LinearLayout getLogoView() {
		final Image logo, logoName, logoDivider;
		ImageView ivLogo, ivLogoName, ivLogoDivider;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(params);

		LinearLayout layoutInner = new LinearLayout(this);
		// params is the same object already given to layout, so these margins apply to both the
		// outer and the inner layout.
		params.setMargins(0, mDimenMid, 0, mDimenMid);
		layoutInner.setLayoutParams(params);
		layoutInner.setGravity(Gravity.CENTER);

		// All images load before any view is added, so a failure while loading prints the trace
		// and returns an empty layout.
		try {
			logo = Image
					.createImage(this, "/OpeningAnimation/g_logo_cmcc.png");
			logoName = Image.createImage(this,
					"/OpeningAnimation/g_cmcc_title.png");
			logoDivider = Image.createImage(this,
					"/OpeningAnimation/g_divider.png");

			ivLogo = new ImageView(this);
			ivLogo.setImageBitmap(logo.getBitmap());
			ivLogoName = new ImageView(this);
			ivLogoName.setImageBitmap(logoName.getBitmap());
			ivLogoDivider = new ImageView(this);
			ivLogoDivider.setImageBitmap(logoDivider.getBitmap());

			layoutInner.addView(ivLogo);
			layoutInner.addView(ivLogoName);

			layout.addView(layoutInner);
			layout.addView(ivLogoDivider);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return layout;
	}

	/**
	 * 横屏显示logo
	 * 
	 * @return 返回一个LinearLayout对象
	 */
	private LinearLayout getLogoViewLand() {
		final Image logo, logoName, logoDivider;
		ImageView ivLogo, ivLogoName, ivLogoDivider;

		LinearLayout.LayoutParams lpOuter = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout lnlOuter = new LinearLayout(this);
		lnlOuter.setLayoutParams(lpOuter);
		lnlOuter.setGravity(Gravity.CENTER);

		LinearLayout.LayoutParams lpInner = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout lnlInner = new LinearLayout(this);
		lnlInner.setOrientation(LinearLayout.VERTICAL);
		lnlInner.setLayoutParams(lpInner);
		lnlInner.setGravity(Gravity.CENTER);
		try {
			logo = Image
					.createImage(this, "/OpeningAnimation/g_logo_cmcc.png");
			logoName = Image.createImage(this,
					"/OpeningAnimation/g_cmcc_title.png");
			logoDivider = Image.createImage(this,
					"/OpeningAnimation/g_divider_land.png");

			ivLogo = new ImageView(this);
			ivLogo.setImageBitmap(logo.getBitmap());
			ivLogoName = new ImageView(this);
			ivLogoName.setImageBitmap(logoName.getBitmap());
			ivLogoDivider = new ImageView(this);
			ivLogoDivider.setImageBitmap(logoDivider.getBitmap());

			lnlInner.addView(ivLogo);
			lnlInner.addView(ivLogoName);
			lnlInner.addView(getCmdView());
			lnlOuter.addView(ivLogoDivider);
			lnlOuter.addView(lnlInner);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lnlOuter;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs however the activity ends, whether through a button, the back key or the system.
		GameInterface.killApp(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The event still goes on to the default handling after finish is called.
			finish();
		}
		return super.onKeyDown(keyCode, event);

	}
}
