/*
 * Shares one image through the Facebook SDK's share dialog hosted by the given activity. The URI
 * from construction becomes the photo's image URL, wrapped as the only photo in the shared
 * content.
 */
package com.torlelia.android.vi.training.workoutdetails.share.integration;

import android.app.Activity;
import android.net.Uri;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

public class FacebookShareIntegration implements ShareIntegration {

	private final Activity activity;

	private final Uri uri;

	public FacebookShareIntegration(final Activity activity, final Uri uri) {
		this.activity = activity;
		this.uri = uri;
	}

	@Override
	public void share() {
		// Share the image through the Facebook SDK
		final SharePhoto content = new SharePhoto.Builder().setImageUrl(this.uri).build();
		new com.facebook.share.widget.ShareDialog(this.activity).show(new SharePhotoContent.Builder().addPhoto(content).build());
	}

}
