/*
 * Shares by relaunching the caller's share intent aimed directly at one chosen app component.
 */
package com.torlelia.android.vi.training.workoutdetails.share.integration;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class NativeShareIntegration implements ShareIntegration {

	private final Context context;

	private final Intent intent;

	private final ComponentName component;

	public NativeShareIntegration(final Context context, final Intent intent, final ComponentName component) {
		this.context = context;
		this.intent = intent;
		this.component = component;
	}

	@Override
	public void share() {
		// Works on a copy so the flags and component set below leave the stored intent untouched,
		// which the factory passes to every native integration it creates.
		final Intent shareIntent = new Intent(this.intent);
		// setFlags replaces any flags the original carried; NEW_TASK allows starting from a
		// non-Activity context.
		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		shareIntent.setComponent(this.component);
		this.context.startActivity(shareIntent);
	}

}
