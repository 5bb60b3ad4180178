/*
 * Stand-in for the carrier billing SDK's opening screen: asked to ("NeedSoundAsdk"), it asks
 * whether to play with sound, then opens the screen that g_class_name names.
 */
package cn.telvebex.gamebilling.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.telvebex.gamebilling.api.GameInterface;
import cn.telvebex.sdk.util.ResourcesUtil;
import cn.telvebex.sdk.util.Util;

public class GameOpenActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().getBooleanExtra("NeedSoundAsdk", false)) {
			Util.showConfirmDialog(this, ResourcesUtil.getString("gc_billing_sound_ask"), new View.OnClickListener() {
				public void onClick(View v) {
					openGame(true);
				}
			}, new View.OnClickListener() {
				public void onClick(View v) {
					openGame(false);
				}
			});
		} else {
			openGame(GameInterface.isMusicEnabled());
		}
	}

	private void openGame(boolean music) {
		GameInterface.setMusicEnabled(music);
		Intent intent = new Intent();
		intent.setClassName(getPackageName(), ResourcesUtil.getRString("g_class_name"));
		startActivity(intent);
		finish();
	}
}
