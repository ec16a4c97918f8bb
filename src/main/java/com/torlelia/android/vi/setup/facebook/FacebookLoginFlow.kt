/*
 * Signs a user in or up through Facebook and the app's backend. login() starts the SDK login, and
 * the hosting activity must forward results through onActivityResult so the SDK reaches onSuccess,
 * onCancel or onError here. On success the Facebook token goes first to the backend signup call.
 * If the backend says the user already exists, the flow continues as a login. Either way it
 * fetches the Graph "me" profile, logs in to the backend and loads the avatar, whose listener
 * callback saves user, workouts and avatar in Realm before reporting success through the
 * LoginFlowCallbacks stored by the latest login().
 */
package com.torlelia.android.vi.setup.facebook

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.common.base.Optional
import com.google.common.eventbus.EventBus
import com.torlelia.android.vi.client.ApiClient
import com.torlelia.android.vi.client.ErrorType
import com.torlelia.android.vi.client.ViClientException
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.preferences2.HttpStatus
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.access.User
import com.torlelia.android.vi.models.data.transfer.platform.response.SignupResponse
import com.torlelia.android.vi.models.data.transfer.platform.response.UserResponse
import com.torlelia.android.vi.settings.CameraManagerActivity
import com.torlelia.android.vi.util.AvatarLoader
import com.torlelia.android.vi.util.UserHelper
import com.torlelia.android.vi.util.WorkoutHelper
import com.torlelia.android.vi.preferences.AppPreferences
import io.realm.Realm
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class FacebookLoginFlow(
    private val context: Context,
    private val viClient: ApiClient,
    private val analyticsManager: AnalyticsManager,
    private val eventBus: EventBus,
    private val sharedPreferencesManager: AppPreferences,
    private val userHelper: UserHelper,
    private val workoutHelper: WorkoutHelper,
    private val realm: Realm
) : FacebookCallback<LoginResult>, AvatarLoader.Listener {

    /**
     * onAuthError receives SDK errors, a 401 from signup and any backend login error; onFailure
     * receives every other signup error.
     */
    interface LoginFlowCallbacks {
        fun onFailure(error: FacebookAuthError)
        fun onAuthError(error: FacebookAuthError)
        fun onCancel()
        fun onSuccess()
    }

    /**
     * exception may be null.
     */
    data class FacebookAuthError(val exception: Exception? = null)

    companion object {
        private val FB_PERMISSIONS = listOf("public_profile", "email")
        private val REQUESTED_FIELDS = listOf("id", "first_name", "last_name", "email")
        private const val QUERY_FIELDS = "fields"
        private const val AVATAR_URL_TEMPLATE = "http://graph.facebook.com/%s/picture?type=large"
        private const val LOG_TAG = "FacebookLoginFlow"
    }

    /**
     * Set only by login(); while it is null, every outcome is dropped silently by the ?. calls.
     */
    private var loginFlowCallbacks: LoginFlowCallbacks? = null
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    init {
        // Registers with the singleton LoginManager so that results fed into this instance's
        // callbackManager reach this object's FacebookCallback methods.
        LoginManager.getInstance().registerCallback(callbackManager, this)
    }

    fun login(activity: Activity, loginFlowCallbacks: LoginFlowCallbacks) {
        this.loginFlowCallbacks = loginFlowCallbacks
        val loginManager = LoginManager.getInstance()
        // Clears the current Facebook access token, so the login below starts without a prior
        // session.
        loginManager.logOut()
        loginManager.logInWithReadPermissions(activity, FB_PERMISSIONS)
    }

    override fun onSuccess(loginResult: LoginResult) {
        handleLoginResult(loginResult)
    }

    override fun onCancel() {
        AppLogger.info(LOG_TAG, "Facebook login cancelled.")
        loginFlowCallbacks?.onCancel()
    }

    override fun onError(error: FacebookException) {
        AppLogger.errorWithThrowable(LOG_TAG, "Failed to login from Facebook.", error)
        loginFlowCallbacks?.onAuthError(FacebookAuthError(error))
    }

    /**
     * Must be called from the activity's onActivityResult; without it the SDK never delivers a
     * login result to this flow.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    private fun handleLoginResult(loginResult: LoginResult) {
        val accessToken = loginResult.accessToken.token
        viClient.facebookSignUp(
            accessToken,
            object : ApiClient.SuccessCallback<SignupResponse> {
                override fun onSuccess(t: SignupResponse) {
                    val signupResponse = t as SignupResponse
                    // isLogin false marks a new account. The fetch is asynchronous, so
                    // applySignupSettings runs before the Graph request completes.
                    fetchFacebookUser(loginResult, accessToken, false)
                    userHelper.applySignupSettings(realm, signupResponse)
                }
            },
            object : ApiClient.ErrorCallback {
                override fun onError(error: ViClientException) {
                    // An existing account is not an error here: the flow carries on as a login
                    // with isLogin true.
                    if (ErrorType.fromException(error) == ErrorType.USER_ALREADY_EXISTS) {
                        fetchFacebookUser(loginResult, accessToken, true)
                    } else if (error.statusCode == 401) {
                        loginFlowCallbacks?.onAuthError(FacebookAuthError(error))
                    } else {
                        loginFlowCallbacks?.onFailure(FacebookAuthError(error))
                    }
                }
            })
    }

    private fun fetchFacebookUser(
        loginResult: LoginResult,
        accessToken: String,
        isLogin: Boolean) {
        // Whether this began as a signup or a login, completion of the Graph request always leads
        // to the backend login with the same token.
        val request = GraphRequest.newMeRequest(loginResult.accessToken, object : GraphRequest.GraphJSONObjectCallback {
            override fun onCompleted(graphObject: JSONObject, graphResponse: GraphResponse) {
                viClient.facebookLogIn(accessToken, object : ApiClient.SuccessCallback<UserResponse> {
                    override fun onSuccess(t: UserResponse) {
                        val userResponse = t as UserResponse
                        // May return null when "id" is missing. Then loadAvatar starts nothing, so
                        // neither onAvatarReady nor any LoginFlowCallbacks method is reached.
                        val fbUser = parseFbUser(graphObject)
                        loadAvatar(accessToken, isLogin, userResponse, fbUser, this@FacebookLoginFlow)

                        // The email falls back to "unknown" only when fbUser is null. A present
                        // fbUser without an email passes null.
                        analyticsManager.trackEvent(
                            if (isLogin) "Login Request" else "Sign Up Request",
                            mapOf(
                                "source" to "facebook",
                                "email" to (if (fbUser != null) fbUser.email else "unknown")))

                        // The status is fixed to OK because this runs only in the backend success
                        // callback.
                        analyticsManager.trackEvent(
                            if (isLogin) "Login Response" else "Sign Up Response",
                            mapOf(
                                "source" to "email",
                                "result" to userResponse.result.code,
                                "statusCode" to HttpStatus.OK.code(),
                                "statusName" to HttpStatus.OK.description()
                            ))
                    }
                }, object : ApiClient.ErrorCallback {
                    override fun onError(e: ViClientException) {
                        loginFlowCallbacks?.onAuthError(FacebookAuthError(e))
                    }
                })
            }
        })

        val parameters = Bundle()
        // Sends fields=id,first_name,last_name,email, which matches the keys parseFbUser reads.
        parameters.putString(QUERY_FIELDS, REQUESTED_FIELDS.joinToString(","))
        request.setParameters(parameters)
        request.executeAsync()
    }

    private fun loadAvatar(accessToken: String, userExists: Boolean,
                           userResponse: UserResponse, fbUser: FbUser?, listener: AvatarLoader.Listener) {
        if (fbUser != null) {
            // The token, existence flag, backend response and parsed user are handed to
            // AvatarLoader with this flow as listener, so they come back as the arguments of
            // onAvatarReady.
            AvatarLoader(context, accessToken, userExists,
                userResponse, fbUser, listener).execute(
                AVATAR_URL_TEMPLATE.format(Locale.US, fbUser.fbId)
            )
        }
    }

    // gets called by AvatarLoader
    //region avatar loading
    override fun onAvatarReady(
        accessToken: String,
        userExists: Boolean,
        userResponse: UserResponse,
        fbUser: FbUser,
        avatar: String?) {
        // The analytics alias is set only for accounts created by this signup.
        if (!userExists) {
            AppLogger.debug(LOG_TAG, "Facebook login succeeded for a new user. Adding analytics alias.")
            analyticsManager.setUserAlias(userResponse.userId)
        }
        val userId = userResponse.userId
        val userData = userResponse.userData
        // Returns the Realm User that saveUser edits below.
        val user = userHelper.updateUser(realm, userId, userData)

        val workoutSummary = userResponse.workoutSummary
        workoutHelper.saveWorkouts(realm, workoutSummary)

        // Without an avatar, the preference and the image event are skipped, but saveUser still
        // runs.
        avatar?.let {
            sharedPreferencesManager.setAvatar(avatar)
            eventBus.post(CameraManagerActivity.ImageSelectedEvent(avatar))
        }

        saveUser(accessToken, fbUser, avatar, user)

        AppLogger.info(LOG_TAG, "User exists: $userExists")
        when (userExists) {
            true -> AppLogger.debug(LOG_TAG, "Existing FB user sign-in.")
            else -> AppLogger.debug(LOG_TAG, "New FB user signup")
        }

        // Success is reported only after the user, workouts and avatar have been stored.
        loginFlowCallbacks?.onSuccess()
    }

    private fun saveUser(accessToken: String, fbUser: FbUser,
                         uid: String?, user: User) {
        val firstName = fbUser.firstName
        val lastName = fbUser.lastName
        val email = fbUser.email

        // executeTransaction runs the block synchronously in a Realm write transaction, which
        // Realm requires for changing a managed object.
        realm.executeTransaction(
            Realm.Transaction {
                user.apply {
                    setFacebookAccessToken(accessToken)
                    // The avatar is written even when null, replacing any earlier value.
                    setAvatar(uid)
                    // A null first name, last name or email leaves the stored value unchanged.
                    firstName?.let { setFirstName(it) }
                    lastName?.let { setLastName(it) }
                    email?.let { setEmail(it) }
                }
            })
    }
    //endregion avatar loading

    private fun parseFbUser(graphObject: JSONObject): FbUser? {
        // Only "id" is mandatory. getString throws JSONException when it is missing, and that
        // turns the whole result into null.
        return try {
            FbUser(
                graphObject.getString("id"),
                getOptionalString(graphObject, "first_name").orNull(),
                getOptionalString(graphObject, "last_name").orNull(),
                getOptionalString(graphObject, "email").orNull()
            )
        } catch (e: JSONException) {
            AppLogger.errorWithThrowable(LOG_TAG, "Failed to parse Facebook response.", e)
            null
        }
    }

    private fun getOptionalString(graphObject: JSONObject, key: String): Optional<String> {
        return if (graphObject.has(key)) {
            // The key is present here, so optString returns its value as a string. Absent keys
            // yield Optional.absent(), which orNull() turns into null.
            Optional.of(graphObject.optString(key))
        } else Optional.absent()
    }
}
