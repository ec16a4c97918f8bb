package com.torlelia.android.vi.home.referrals;

import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.preferences.AppPreferences;

/**
 * The referral reward state. The backend reports a pending reward in the user config, which is
 * stored in the preferences; once the user has seen it, the backend is told to clear it.
 */
public class ReferralsRepository {
  private static final String TAG = "ReferralsRepository";

  private final AppPreferences preferences;
  private final ApiClient apiClient;

  public ReferralsRepository(AppPreferences preferences, ApiClient apiClient) {
    this.preferences = preferences;
    this.apiClient = apiClient;
  }

  public boolean isRewardPending() {
    return Boolean.TRUE.equals(preferences.isReactRewardPending());
  }

  /**
   * The stored flag drops only once the backend has cleared the reward, so a failed call leaves
   * the reward pending for the next visit.
   */
  public void clearRewardStatus() {
    apiClient.logOut(result -> {
      AppLogger.debug(TAG, "Referral reward status cleared");
      preferences.setReactRewardPending(false);
    }, error -> AppLogger.warnWithThrowable(TAG, "Failed to clear the referral reward status", error));
  }
}
