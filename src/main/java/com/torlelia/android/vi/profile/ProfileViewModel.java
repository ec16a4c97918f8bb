/*
 * Observable view model for data binding with a single value: getWorkoutLabel returns the avatar
 * string, queried from AppPreferences on each call.
 */
package com.torlelia.android.vi.profile;

import com.torlelia.android.vi.preferences.AppPreferences;

public class ProfileViewModel extends androidx.databinding.BaseObservable {

    private final AppPreferences appPreferences;

    public ProfileViewModel(AppPreferences appPreferences) {
        this.appPreferences = appPreferences;
    }

    public String getWorkoutLabel() {
        return appPreferences.getAvatar();
    }

}
