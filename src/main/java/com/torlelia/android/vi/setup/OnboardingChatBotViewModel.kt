/*
 * Builds the chatbot onboarding URL and later copies values from a returned URL's query parameters
 * onto the stored user. The chatbot address comes from a string resource and gets the session
 * token and onboarding mode appended. applyUrlParameters sends each known parameter through
 * applyParameter or applyParameterIfPresent, which open a Realm from the provider and run one
 * transaction per present parameter. Absent parameters leave their fields untouched.
 */
package com.torlelia.android.vi.setup

import android.content.Context
import android.net.Uri
import com.torlelia.android.component.R
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.access.User
import com.torlelia.android.vi.preferences.AppPreferences
import com.torlelia.android.vi.util.UserHelper
import com.torlelia.vi.training.models.data.access.user.TrainerSettings
import com.torlelia.vi.training.models.data.access.user.TrainerUser
import io.realm.Realm
import javax.inject.Provider

class OnboardingChatBotViewModel(
    private val sharedPreferencesManager: AppPreferences,
    private val userHelper: UserHelper,
    private val realmProvider: Provider<Realm>
) : BaseViewModel() {

    companion object {
        private const val TAG = "OnboardingChatBotViewModel"
    }

    fun buildChatBotUrl(context: Context): String {
        // appendQueryParameter encodes each value, and the action is the enum constant's name as
        // returned by getOnboardingMode().
        return Uri.parse(context.getString(R.string.chatbot_url)).buildUpon()
                .appendQueryParameter("sessionToken", sharedPreferencesManager.userTokenOptional.get())
                .appendQueryParameter("action", sharedPreferencesManager.getOnboardingMode().name)
                .toString()
    }

    fun applyUrlParameters(url: String) {
        AppLogger.debug(TAG, "Parsing url: $url")
        val uri = Uri.parse(url)
        AppLogger.debug(TAG, "Query parameters: ${uri.queryParameterNames}")
        // first_name uses applyParameterIfPresent directly because it also reads real_name.
        // getBooleanQueryParameter defaults to true, so effectiveName follows firstName unless the
        // URL carries real_name=false or real_name=0, which sets isRealNameWasNotAvailable.
        applyParameterIfPresent(uri, "first_name") { user: User ->
            val firstName = uri.getQueryParameter("first_name")
            val realName = uri.getBooleanQueryParameter("real_name", true)
            user.firstName = firstName
            user.isRealNameWasNotAvailable = !realName
            if (realName) {
                user.effectiveName = firstName
            }
        }
        // Matches enum names case-insensitively, so fitness_iq=beginner selects BEGINNER, and any
        // unmatched value also falls back to BEGINNER.
        applyParameter(uri, "fitness_iq") { value: String?, user: User ->
            user.fitnessIq = TrainerUser.FitnessIq.values()
                    .firstOrNull { x: TrainerUser.FitnessIq ->
                        x.name.equals(value, ignoreCase = true)
                    } ?: TrainerUser.FitnessIq.BEGINNER
        }
        // A non-numeric value such as weight=abc stores 0.0 rather than keeping the old weight;
        // height below behaves the same.
        applyParameter(uri, "weight") { value: String?, user: User ->
            user.weight = value?.toDoubleOrNull() ?: 0.0
        }
        applyParameter(uri, "height") { value: String?, user: User ->
            user.height = value?.toDoubleOrNull() ?: 0.0
        }
        applyParameter(uri, "units") { value: String?, user: User ->
            val unitsInt = value?.toIntOrNull() ?: 0
            user.settings.units = TrainerSettings.Units.valueOf(unitsInt)
        }
        applyParameter(uri, "gender") { value: String?, user: User ->
            user.gender = TrainerUser.Gender.valueOfString(value ?: "male")
        }
        // Runs after the first_name step, so an explicit effective_name replaces any name copied
        // from first_name.
        applyParameter(uri, "effective_name") { value: String?, user: User ->
            user.effectiveName = value
        }
        applyParameter(uri, "training_goal") { value: String?, user: User ->
            user.fitnessGoal = User.FitnessGoal.values()
                    .firstOrNull { x: User.FitnessGoal ->
                        x.name.equals(value, ignoreCase = true)
                    } ?: User.FitnessGoal.LOSE_WEIGHT
        }
        applyParameter(uri, "birthday") { value: String?, user: User ->
            user.birthday = value?.toLongOrNull() ?: 0
        }
        applyParameter(uri, "curated_first_run_fitness_level") { value: String?, user: User ->
            user.curatedFirstRunFitnessLevel = TrainerUser.CuratedFirstRunFitnessLevel.values()
                    .firstOrNull { x: TrainerUser.CuratedFirstRunFitnessLevel ->
                        x.name.equals(value, ignoreCase = true)
                    } ?: TrainerUser.CuratedFirstRunFitnessLevel.LOW
        }
    }

    // Passes the query parameter's value to the update when the parameter is present.
    private fun applyParameter(
            uri: Uri,
            name: String,
            update: (String?, User) -> Unit
    ) {
        applyParameterIfPresent(uri, name) { user: User ->
            val value = uri.getQueryParameter(name)
            AppLogger.debug(TAG, "updating field: $name with value: $value")
            update(value, user)
        }
    }

    // Updates the current user inside a Realm transaction when the query parameter is present.
    private fun applyParameterIfPresent(uri: Uri, name: String, update: (User) -> Unit) {
        // A parameter written as name= with no value still counts as present, so the update runs
        // with an empty string.
        if (uri.queryParameterNames.contains(name)) {
            // use closes the Realm from each get() once the transaction finishes.
            realmProvider.get().use { realm ->
                realm.executeTransaction {
                    update(userHelper.getUser(it))
                }
            }
        }
    }
}
