/*
 * Chooses how a share is carried out once the user has picked a target component. Two of the app's
 * own activity class names map to the Facebook and save-to-gallery integrations. Every other
 * component gets the original share intent redirected to it. The stream URI is read from the
 * intent's EXTRA_STREAM once, at construction.
 */
package com.torlelia.android.vi.training.workoutdetails.share.integration;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.torlelia.android.vi.log.AppLogger;

import java.io.File;

public class ShareIntegrationFactory {

	private final Uri stream;

	private final Activity activity;

	private final Intent intent;

	private final File file;

	public static ShareIntegrationFactory create(final Activity activity, final Intent intent, final File file) {
		return new ShareIntegrationFactory(activity, intent, file);
	}

	private ShareIntegrationFactory(Activity activity, Intent intent, File file) {
		this.activity = activity;
		this.intent = intent;
		stream = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
		this.file = file;
	}

	public ShareIntegration createIntegration(final ComponentName component) {
		// Only the class name is compared, not the package, and case is ignored.
		if ("com.torlelia.android.vi.training.workoutdetails.share.FacebookShareActivity"
				.equalsIgnoreCase(component.getClassName())) {
			AppLogger.debug("ShareIntegrationFactory", "Sharing via Facebook custom integration");
			return new FacebookShareIntegration(this.activity, this.stream);
		} else if ("com.torlelia.android.vi.training.workoutdetails.share.SaveActivity"
				.equalsIgnoreCase(component.getClassName())) {
			return new SaveShareIntegration(this.activity, this.file);
		}
		AppLogger.debug("ShareIntegrationFactory", "Sharing via native integration");
		return new NativeShareIntegration(this.activity, this.intent, component);
	}
}
