/*
 * Copies the shared image into a Vi folder under the public Pictures directory, then broadcasts a
 * media-scan request so gallery apps can index it. If the folder can't be created or the copy
 * fails, a long toast is shown and nothing further happens. Success ends with a short toast.
 */
package com.torlelia.android.vi.training.workoutdetails.share.integration;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.util.FileUtils;

import java.io.File;

class SaveShareIntegration implements ShareIntegration {

	private final Context context;

	private final File file;

	public SaveShareIntegration(final Context context, final File file) {
		// Keeps the application context so this object doesn't hold on to the activity it was
		// created from.
		this.context = context.getApplicationContext();
		this.file = file;
	}

	@Override
	public void share() {
		File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Vi");
		// mkdirs runs only when the folder is missing; if it fails, the method logs, shows a toast
		// and returns before any copy.
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				AppLogger.error("ViSaveIntegration", "Can't create directory to save the image");
				Toast.makeText(context, R.string.share_create_dir_failed, Toast.LENGTH_LONG).show();
				return;
			}
		}
		// The file is named after the current time in milliseconds, so saves made in different
		// milliseconds get distinct names.
		String filePath = mediaStorageDir.getPath() + File.separator + System.currentTimeMillis() + ".jpg";
		File filePublic = new File(filePath);

		if (!FileUtils.copyUriToFile(context, Uri.fromFile(file), filePublic)) {
			Toast.makeText(context, R.string.share_create_file_failed, Toast.LENGTH_LONG).show();
			return;
		}

		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.fromFile(filePublic);
		mediaScanIntent.setData(contentUri);
		context.sendBroadcast(mediaScanIntent);
		Toast.makeText(context, R.string.share_image_saved, Toast.LENGTH_SHORT).show();
	}

}
