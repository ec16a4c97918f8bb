/*
 * Contract through which each share target carries out its sharing action.
 */
package com.torlelia.android.vi.training.workoutdetails.share.integration;

public interface ShareIntegration {

	void share();

}
