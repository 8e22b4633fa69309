/*
 * Fetches one image in the background through BaseUtils.getNetWorkBitmap, using params[0] as the
 * address, and stores it in imgBmp; it always returns true.
 */
package com.daltetia.hjwg.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

public class DownloadImgTask extends AsyncTask<String, Integer, Boolean> {
	Bitmap imgBmp;

	@Override
	protected Boolean doInBackground(String... params) {
		imgBmp = BaseUtils.getNetWorkBitmap(params[0]);
		return true;
	}

}
