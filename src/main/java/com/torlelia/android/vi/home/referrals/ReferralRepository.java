package com.torlelia.android.vi.home.referrals;

import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.util.UserHelper;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * The user's side of the referral programme: the code friends are invited with is the user's id.
 */
public class ReferralRepository {
  private final UserHelper userHelper;
  private final Provider<Realm> realmProvider;

  public ReferralRepository(UserHelper userHelper, Provider<Realm> realmProvider) {
    this.userHelper = userHelper;
    this.realmProvider = realmProvider;
  }

  /**
   * Null when no user is signed in.
   */
  public String getReferralCode() {
    try (Realm realm = realmProvider.get()) {
      User user = userHelper.findUser(realm).orNull();
      return user != null ? user.getUserId() : null;
    }
  }
}
