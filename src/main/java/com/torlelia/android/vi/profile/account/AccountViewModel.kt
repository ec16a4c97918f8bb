/*
 * Backs the account details screen through data binding by exposing read-only properties computed
 * on each read from one Realm user record. Its click handlers open pickers or other screens.
 * Picker callbacks write the chosen value inside a Realm transaction and then notify bindings. It
 * is also the Facebook login callback: init registers it with a CallbackManager, and the host
 * activity must forward results through onActivityResult to reach onSuccess, onCancel or onError.
 * Sign-out pushes the user to the server and then shows a dialog that depends on connectivity.
 */
package com.torlelia.android.vi.profile.account

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.BaseObservable
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.common.eventbus.Subscribe
import com.torlelia.android.component.R
import com.torlelia.android.vi.client.ApiClient
import com.torlelia.android.vi.client.ErrorType
import com.torlelia.android.vi.client.ViClientException
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.preferences2.LookupTables
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.access.User
import com.torlelia.android.vi.models.data.converters.UserConverter
import com.torlelia.android.vi.models.data.transfer.platform.response.UserResponse
import com.torlelia.android.vi.profile.ProfileViewModel
import com.torlelia.android.vi.profile.account.goal.FitnessGoalActivity
import com.torlelia.android.vi.profile.account.iq.FitnessIqActivity
import com.torlelia.android.vi.profile.account.name.NameActivity
import com.torlelia.android.vi.settings.CameraManagerActivity
import com.torlelia.android.vi.settings.device.SignOutManager
import com.torlelia.android.vi.units.UnitFormatter
import com.torlelia.android.vi.util.PromptHistoryQueries
import com.torlelia.android.vi.util.UserHelper
import com.torlelia.android.vi.widget.v2.DatePickerDialog
import com.torlelia.android.vi.widget.v2.HeightPickerDialog
import com.torlelia.android.vi.widget.v2.WeightPickerDialog
import com.torlelia.vi.training.models.data.access.user.TrainerUser
import com.torlelia.vi.training.util.DateFormats
import io.realm.Realm
import me.tatarka.bindingcollectionadapter2.ItemBinding
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.net.HttpURLConnection

/**
 * analyticsManager and userHelper are plain constructor parameters, used only while the object is
 * built; the realm passed in stays in use until closeRealm.
 */
class AccountViewModel(
        val headerViewModel: ProfileViewModel,
        private val activity: Activity,
        private val unitsEngine: UnitFormatter,
        private val viClient: ApiClient,
        private val signOutManager: SignOutManager,
        private val connectivityManager: ConnectivityManager,
        private val realm: Realm,
        analyticsManager: AnalyticsManager,
        userHelper: UserHelper) : BaseObservable(), FacebookCallback<LoginResult> {

    /**
     * Loaded once, and every getter below reads it live, so a value written in a transaction shows
     * on the next read.
     */
    private val user: User = userHelper.getUser(realm)
    private val loginManager = LoginManager.getInstance()
    /**
     * Pairs with registerCallback in init; results reach it only through onActivityResult.
     */
    private val callbackManager = CallbackManager.Factory.create()

    /**
     * The label depends on whether firstName equals effectiveName: if both are "Ann",
     * settings_name is used, otherwise settings_nickname.
     */
    val nameLabelResId: Int
        get() = when (user.firstName) {
            user.effectiveName -> R.string.settings_name
            else -> R.string.settings_nickname
        }

    val name: String
        get() = user.name

    val email: String?
        get() = user.email

    val hasEmail: Boolean
        get() = user.email != null

    val isVerified: Boolean
        get() = user.isVerified

    val birthdayText: String
        get() = DateFormats.formatLongDate(user.birthday)

    val weightText: String
        get() = unitsEngine.formatWeightWithUnits(user.weight, UnitFormatter.ValueFormat.NONE, UnitFormatter.FormatStyle.ABBREVIATED)

    val heightText: String
        get() = unitsEngine.formatHeightAbbreviated(user.height)

    /**
     * toString returns the localized label, so anything that renders an entry through toString
     * shows that text rather than the enum.
     */
    class GenderEntry(private val name: String, val gender: TrainerUser.Gender) {
        override fun toString() = name
    }

    /**
     * The order of this list sets the positions that genderIndex returns and that onGenderSelected
     * receives.
     */
    val genders = listOf(
            GenderEntry(activity.getString(R.string.gender_female), TrainerUser.Gender.FEMALE),
            GenderEntry(activity.getString(R.string.gender_male), TrainerUser.Gender.MALE)
    )

    /**
     * Linear search over the entries; returns -1 when the stored gender matches neither entry, so
     * callers must handle a missing selection.
     */
    val genderIndex: Int
        get() {
            for (i in genders.indices) {
                if (genders[i].gender == user.gender)
                    return i
            }
            return -1
        }

    /**
     * Maps the stored value to its label index; the !! throws if the value has no entry in the
     * table.
     */
    val fitnessIqIndex: Int
        get() = LookupTables.fitnessIqLabels[user.fitnessIq]!!

    val fitnessGoalIndex: Int
        get() = LookupTables.goalLabels[user.fitnessGoal]!!

    /**
     * The screen is tracked once per view model construction, not on each resume.
     */
    init {
        loginManager.registerCallback(callbackManager, this)
        analyticsManager.trackScreen("Profile Account Details Screen")
    }

    /**
     * notifyChange marks every bound property as changed, so all of them are read again.
     */
    fun refreshHeader() {
        notifyChange()
    }

    /**
     * The owner must call this only when the screen is finished, because the user getters read
     * through this realm.
     */
    fun closeRealm() {
        realm.close()
    }

    /**
     * Returns whether the CallbackManager handled the result, so the caller can pass unhandled
     * results elsewhere.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A Guava EventBus subscriber; it runs only while this instance is registered on a bus, and it
     * refreshes the header so a new photo shows.
     */
    @Subscribe
    fun onGetNewImageCamera(event: CameraManagerActivity.ImageSelectedEvent) {
        headerViewModel.notifyChange()
    }

    fun onChangePhotoClicked(view: View) {
        CameraManagerActivity.start(activity)
    }

    fun onNameClicked(view: View) {
        NameActivity.start(activity)
    }

    fun onBirthdayClicked(view: View) {
        // The latest selectable date is 13 years before now in UTC, so a birthday that would make
        // the user younger than 13 cannot be picked.
        val maxDate = DateTime.now(DateTimeZone.UTC).minusYears(13)
        val dialog = DatePickerDialog(activity, maxDate.millis, user.birthday, object : DatePickerDialog.DateSelectedListener {
            override fun onSelected(timestamp: Long) {
                // The managed user may be changed only inside a transaction; the notify runs after
                // the transaction, once the new value is readable.
                realm.executeTransaction(object : Realm.Transaction {
                    override fun execute(transactionRealm: Realm) {
                        user.birthday = timestamp
                    }
                })
                // Notifies one binding property id, so only the views bound to it refresh.
                notifyPropertyChanged(108)
            }
        })

        dialog.show()
    }

    fun onWeightClicked(view: View) {
        val dialog = WeightPickerDialog(activity, unitsEngine, user.weight, object : WeightPickerDialog.WeightSelectedListener {
            override fun onSelected(weight: Double) {
                realm.executeTransaction(object : Realm.Transaction {
                    override fun execute(transactionRealm: Realm) {
                        user.weight = weight
                    }
                })
                notifyPropertyChanged(89)
            }
        })

        dialog.show()
    }

    fun onHeightClicked(view: View) {
        val dialog = HeightPickerDialog(activity, unitsEngine, user.height, object : HeightPickerDialog.HeightSelectedListener {
            override fun onSelected(height: Double) {
                realm.executeTransaction(object : Realm.Transaction {
                    override fun execute(transactionRealm: Realm) {
                        user.height = height
                    }
                })
                notifyPropertyChanged(19)
            }
        })
        dialog.show()
    }

    /**
     * Comparing first skips a Realm write when the spinner reports the gender already stored; no
     * notify is sent because the spinner already shows the choice.
     */
    fun onGenderSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val item = parent.getItemAtPosition(position) as GenderEntry

        if (item.gender != user.gender) {
            realm.executeTransaction(object : Realm.Transaction {
                override fun execute(transactionRealm: Realm) {
                    user.gender = item.gender
                }
            })
        }
    }

    fun onFitnessIqClicked(view: View) {
        FitnessIqActivity.start(activity)
    }

    fun onFitnessGoalClicked(view: View) {
        FitnessGoalActivity.start(activity)
    }

    /**
     * The Facebook token is sent to the API client, and it is stored locally on success or when
     * the server reports that the user already exists.
     */
    override fun onSuccess(loginResult: LoginResult) {
        val token = loginResult.accessToken.token

        viClient.facebookLogIn(token,
                object: ApiClient.SuccessCallback<UserResponse> {
                    override fun onSuccess(response: UserResponse) {
                        saveFacebookAccessToken(token)
                    }
                },
                object : ApiClient.ErrorCallback {
                    override fun onError(error: ViClientException) {
                        // The account already exists, so only the token needs to be linked.
                        if (ErrorType.fromException(error) == ErrorType.USER_ALREADY_EXISTS) {
                            saveFacebookAccessToken(token)
                        } else if (error.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            // On a 401 the session is reset and the token is not stored.
                            viClient.resetSessionIfNeeded()
                        } else {
                            // Any other failure is only logged, and the user record stays
                            // unchanged.
                            AppLogger.errorWithThrowable("AccountViewModel", "Failed to complete sign-up with Facebook.", error)
                        }
                    }
                })
    }

    /**
     * Runs on both success paths of onSuccess; it writes the token in a transaction, then notifies
     * one binding property id.
     */
    private fun saveFacebookAccessToken(token: String) {
        realm.executeTransaction(object : Realm.Transaction {
            override fun execute(transactionRealm: Realm) {
                user.facebookAccessToken = token
            }
        })

       notifyPropertyChanged(88)
    }

    /**
     * Cancelling only logs; nothing is written to the user.
     */
    override fun onCancel() {
        AppLogger.info("AccountViewModel", "Facebook login cancelled.")
    }

    /**
     * A Facebook SDK failure is logged, and the API client is not called.
     */
    override fun onError(error: FacebookException) {
        AppLogger.errorWithThrowable("AccountViewModel", "Failed to login from Facebook.", error)
    }

    /**
     * The current user and prompt history are sent to the server before the dialog opens, whether
     * or not a network is up; both callbacks only log.
     */
    fun onSignOutClicked(view: View) {
        viClient.updateUser(
                UserConverter.toDto(user, PromptHistoryQueries.findPromptHistory(realm)),
                WorkoutConfigCallback,
                UpdateUserErrorCallback
        )

        // activeNetworkInfo is null when there is no active network. Only a connected network
        // leads to the confirmation dialog and signOutUser; otherwise the dialog just informs the
        // user and signs nothing out.
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            AlertDialog.Builder(activity)
                    .setTitle(R.string.account_sign_out)
                    .setMessage(R.string.account_sign_out_confirmation)
                    .setPositiveButton(R.string.account_sign_out, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            signOutUser()
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .setCancelable(true)
                    .show()
        } else {
            AlertDialog.Builder(activity)
                    .setTitle(R.string.account_sign_out)
                    .setMessage(R.string.account_sign_out_no_internet)
                    .setPositiveButton(android.R.string.ok, null)
                    .setCancelable(true)
                    .show()
        }
    }

    /**
     * Reached only from the positive button of the confirmation dialog.
     */
    private fun signOutUser() {
        signOutManager.signOut()
    }

    companion object {
        /**
         * The item binding for the drop down spinners.
         */
        @JvmField
        val ITEM_BINDING: ItemBinding<String> = ItemBinding.of<String>(20, R.layout.settings_spinner_item)!!

        private val READ_PERMISSIONS = listOf("public_profile", "email")

        /**
         * A singleton object, so every instance shares it and it holds no reference back to any
         * view model; its only effect is a log line.
         */
        private object WorkoutConfigCallback: ApiClient.SuccessCallback<UserResponse> {
            override fun onSuccess(response: UserResponse) {
                onWorkoutConfigUpdated(response as UserResponse)
            }

            fun onWorkoutConfigUpdated(response: UserResponse) {
                AppLogger.info("AccountViewModel", "Updated user workout config")
            }
        }

        /**
         * Failures of the sign-out user update are logged only, and sign-out itself is not
         * blocked.
         */
        private object UpdateUserErrorCallback: ApiClient.ErrorCallback {
            override fun onError(e: ViClientException) {
                AppLogger.errorWithThrowable("AccountViewModel", "Failed to update user", e)
            }
        }
    }
}
