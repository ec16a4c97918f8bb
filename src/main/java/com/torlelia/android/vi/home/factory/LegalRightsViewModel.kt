/*
 * Gives the legal rights dialog layout its title, its safety information URL and its continue
 * action.
 */
package com.torlelia.android.vi.home.factory

import android.content.Context
import android.view.View
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.torlelia.android.component.R
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.preferences.AppPreferences

@AutoFactory
class LegalRightsViewModel(
        @Provided private val context: Context,
        @Provided private val sharedPreferencesManager: AppPreferences,
        private val onContinueClickListener: (() -> Unit)?,
        private val updated: Boolean
) {

    fun onContinueClicked(v: View) {
        AppLogger.debug(TAG, "onContinueClicked")
        // With a null listener the click is only logged.
        onContinueClickListener?.invoke()
    }

    /**
     * updated is true when the user had accepted an earlier terms version, and it switches to the
     * updated-title string.
     */
    fun getTitle(): String = if (updated) context.getString(R.string.legal_title_updated) else context.getString(R.string.legal_title)

    fun getSafetyUrl(): String = sharedPreferencesManager.safetyInformationUrl

    companion object {
        private const val TAG = "LegalRightsViewModel"
    }
}
