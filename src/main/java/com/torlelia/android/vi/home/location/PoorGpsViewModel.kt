/*
 * Keeps the warning's tick box in step with its views through data binding, and on the button
 * stores the tick before calling back.
 */
package com.torlelia.android.vi.home.location

import android.view.View
import androidx.databinding.BaseObservable
import com.torlelia.android.component.BR
import com.torlelia.android.vi.preferences.AppPreferences
import com.torlelia.android.vi.preferences2.PreferenceKey

/**
 * The poor-GPS warning: the "don't show again" tick is saved when the user goes on.
 */
class PoorGpsViewModel(
    private val sharedPreferencesManager: AppPreferences,
    private val onSelection: () -> Unit
) : BaseObservable() {

    /**
     * Starts from the stored choice, so the box opens ticked when skipping was saved earlier.
     */
    var isSkipGpsAlert: Boolean = sharedPreferencesManager.getBoolean(PreferenceKey.SKIP_GPS_ALERT)
        set(value) {
            field = value
            notifyPropertyChanged(BR.skipGpsAlert)
        }

    fun onClick(@Suppress("UNUSED_PARAMETER") v: View) {
        // Written whether ticked or not, so unticking stores false again.
        sharedPreferencesManager.putBoolean(PreferenceKey.SKIP_GPS_ALERT, isSkipGpsAlert)
        onSelection()
    }
}
