/*
 * Hosts a GameExitView. Confirming exit restarts AdditionalActivity with the cancel extra, which
 * makes it finish at once; cancelling only closes this screen.
 */
package cn.telvebex.gamebilling.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.telvebex.gamebilling.api.GameInterface;
import cn.telvebex.gamebilling.view.GameExitView;

public class GameExitFinalActivity extends Activity {

	private GameExitView mGameExit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGameExit = new GameExitView(this, true, new GameInterface.GameExitCallback() {

			@Override
			public void onConfirmExit() {
				Intent intent = new Intent(
						GameExitFinalActivity.this, AdditionalActivity.class);
				// CLEAR_TOP removes activities above an existing AdditionalActivity in the task.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra(
						AdditionalActivity.KEY_WHEN_USER_CANCEL, true);

				startActivity(intent);
			}

			@Override
			public void onCancelExit() {
				finish();
			}

		});
		setContentView(mGameExit);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mGameExit != null) {
			// Releases the view's splash resources.
			mGameExit.destroySplash();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key resets the static more-game prompt flag before default back handling.
			GameExitView.setMoreGameAsk(false);
		}
		return super.onKeyDown(keyCode, event);
	}

}
