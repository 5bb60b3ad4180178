/*
 * Starts LaunchActivity with the MAIN intent and the launcher category, then follows it into the
 * licence check. For each screen it prints the visible text and saves a PNG of the window and of
 * every dialog that screen owns under target/screens. It then presses the refusal dialog's neutral
 * button, hands the check's result code back to the launcher and prints whether both activities
 * are finishing. Native graphics mode is set so that drawing into a Bitmap produces real pixels.
 */
package com.brilania.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brilania.android.licensing.google.PlayLicensingActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start: launches the launcher as the host does, follows the screens it starts, prints
 * what each shows and saves a picture of each under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	/**
	 * Counts screens across show calls and numbers both the printout and the picture file names.
	 */
	private int screen = 0;

	@Test
	public void start() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, main).setup().get();
		show(launcher);

		Intent licensing = shadowOf(launcher).getNextStartedActivity();
		PlayLicensingActivity check = Robolectric.buildActivity(PlayLicensingActivity.class, licensing).setup().get();
		ShadowLooper.idleMainLooper();
		show(check);

		AlertDialog refusal = (AlertDialog) ShadowDialog.getLatestDialog();
		System.out.println("> the user presses " + refusal.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
		refusal.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		// The result code is whatever the check set when the button finished it, passed on as the
		// launcher would receive it.
		shadowOf(launcher).receiveResult(licensing, shadowOf(check).getResultCode(), null);
		System.out.println("licence check finished: " + check.isFinishing() + ", result code " + shadowOf(check).getResultCode());
		System.out.println("launcher finished: " + launcher.isFinishing());
	}

	private void show(Activity activity) throws Exception {
		System.out.println("== screen " + (++screen) + ": " + activity.getClass().getName());
		print(activity.getWindow().getDecorView(), "  ");
		save(activity.getWindow().getDecorView(), screen + "-" + activity.getClass().getSimpleName());
		int index = 0;
		// Only dialogs that are still showing and owned by this activity are printed, numbered
		// from 1 on each screen.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog.getOwnerActivity() == activity) {
				System.out.println("  dialog:");
				print(dialog.getWindow().getDecorView(), "    ");
				save(dialog.getWindow().getDecorView(), screen + "-" + activity.getClass().getSimpleName() + "-dialog" + (++index));
			}
		}
	}

	private static void print(View view, String indent) {
		// An invisible view hides its whole subtree, so the walk stops here.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons are TextViews too and get a mark; empty texts are skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + (view instanceof Button ? "[button] " : "") + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}

	private static void save(View view, String name) throws Exception {
		// A view that was never laid out is measured to at most 480 by 800 and laid out at that
		// size.
		if (view.getWidth() == 0 || view.getHeight() == 0) {
			view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		}
		// Each side is at least 1, because a bitmap cannot have a zero side, so a view that
		// measures empty still yields a picture.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		// Creates target/screens on first use.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  (picture: " + file + ")");
	}
}
