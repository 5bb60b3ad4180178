/*
 * Stand-in for the carrier billing SDK's image: a picture read from the application's assets.
 */
package cn.telvebex.gamebilling.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class Image {
	private final Bitmap mBitmap;

	private Image(Bitmap bitmap) {
		mBitmap = bitmap;
	}

	/** path: the asset's path, e.g. "/OpeningAnimation/g_logo_cmcc.png". */
	public static Image createImage(Context context, String path) throws IOException {
		InputStream in = context.getAssets().open(path.startsWith("/") ? path.substring(1) : path);
		try {
			return new Image(BitmapFactory.decodeStream(in));
		} finally {
			in.close();
		}
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}
}
