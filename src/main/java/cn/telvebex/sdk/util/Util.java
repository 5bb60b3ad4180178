/*
 * Builds the SDK's two modal dialogs, short toasts and system-screen starts. Dialog button labels
 * come from ResourcesUtil, so ResourcesUtil.init must have run before a dialog is shown.
 */
package cn.telvebex.sdk.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

/**
 * The SDK's dialogs, messages and screen starts.
 */
public final class Util {

	private Util() {
	}

	/** The dialog's button is handed to the listener as the clicked view. */
	private static DialogInterface.OnClickListener click(final View.OnClickListener listener) {
		// Adapts a View listener to the dialog callback. With a null listener a click just closes
		// the dialog, since AlertDialog buttons dismiss after their listener runs.
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					listener.onClick(((AlertDialog) dialog).getButton(which));
				}
			}
		};
	}

	public static void showConfirmDialog(Context context, String message, View.OnClickListener onConfirm, View.OnClickListener onCancel) {
		// Not cancelable, so back or an outside touch cannot close it: the user has to pick one of
		// the two buttons.
		new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
				.setPositiveButton(ResourcesUtil.getString("gc_billing_dialog_sure_space"), click(onConfirm))
				.setNegativeButton(ResourcesUtil.getString("gc_billing_dialog_clear_space"), click(onCancel))
				.show();
	}

	public static void showAlertDialog(Context context, String message, View.OnClickListener onConfirm) {
		new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
				.setPositiveButton(ResourcesUtil.getString("gc_billing_dialog_sure_space"), click(onConfirm))
				.show();
	}

	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/** Starts the screen of a system action, such as a settings page. */
	public static void startActivity(Context context, String action) {
		Intent intent = new Intent(action);
		// Needed when context is not an Activity, such as an application context, where starting
		// an activity outside a new task throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** Platforms before Android 2.0 (API 5). */
	public static boolean isLowVersion() {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR;
	}
}
