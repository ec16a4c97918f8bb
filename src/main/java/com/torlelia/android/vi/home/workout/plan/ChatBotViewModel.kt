/*
 * Turns the stored chatbot base URL into the page address by appending the user's session token
 * and the plan stage.
 */
package com.torlelia.android.vi.home.workout.plan

import android.net.Uri
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.preferences.AppPreferences
import javax.inject.Inject

class ChatBotViewModel @Inject constructor(
        private val planStage: PlanStage,
        private val sharedPreferencesManager: AppPreferences
) : BaseViewModel() {
    /**
     * appendQueryParameter keeps any existing query and encodes the new values; for END_PLAN the
     * URL gains sessionToken and then action=end_plan.
     */
    fun buildChatBotUrl(): String {
        val uri = Uri.parse(sharedPreferencesManager.chatbotUrl)
        val userToken = sharedPreferencesManager.userTokenOptional.get()
        return uri.buildUpon()
                .appendQueryParameter("sessionToken", userToken)
                .appendQueryParameter("action", planStage.lowercaseName)
                .toString()
    }

    companion object {

    }
}
