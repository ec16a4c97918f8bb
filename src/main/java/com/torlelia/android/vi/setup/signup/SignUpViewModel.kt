/*
 * Runs the email and Facebook sign-up screen: it checks the entered email, password and optional
 * phone number, sends them through the API client and, on success, writes the user to Realm and
 * advances onboarding. The view model is itself a SetupBaseActivity, so the host's lifecycle
 * drives it, and onCreate must run first because it takes the binding that nearly every other
 * method reads. Loading, error and form-validity state reach the layout as Bindable properties
 * through notifyPropertyChanged. Choosing a country sets regionCode and installs a formatting
 * watcher, and regionCode then feeds the dialing prefix, phone validation and the stored country
 * code. Facebook sign-up goes through FacebookLoginFlow, whose callbacks this class implements and
 * whose activity results it forwards.
 */
package com.torlelia.android.vi.setup.signup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.databinding.Bindable
import androidx.databinding.adapters.TextViewBindingAdapter
import com.torlelia.android.component.BR
import com.torlelia.android.component.R
import com.torlelia.android.vi.binding.SignUpActivityBinding
import com.torlelia.android.vi.client.ApiClient
import com.torlelia.android.vi.client.ErrorType
import com.torlelia.android.vi.client.ViClientException
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.preferences2.HttpStatus
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.preferences.AppPreferences
import com.torlelia.android.vi.setup.OnboardingManager
import com.torlelia.android.vi.setup.SetupBaseActivity
import com.torlelia.android.vi.setup.SetupStep
import com.torlelia.android.vi.setup.facebook.FacebookLoginFlow
import com.torlelia.android.vi.models.data.transfer.platform.response.SignupResponse
import com.torlelia.android.vi.models.data.transfer.platform.response.ViResponse
import com.torlelia.android.vi.util.InputValidator
import com.torlelia.android.vi.util.StringUtils
import com.torlelia.android.vi.util.UserHelper
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.realm.Realm
import me.tatarka.bindingcollectionadapter2.ItemBinding
import java.util.Locale

/**
 * Implements OnTextChanged so each edit re-publishes formValid, and LoginFlowCallbacks to receive
 * Facebook outcomes.
 */
class SignUpViewModel(
    private val activity: Activity,
    private val analyticsManager: AnalyticsManager,
    private val sharedPreferencesManager: AppPreferences,
    private val viClient: ApiClient,
    private val userHelper: UserHelper,
    private val realm: Realm,
    private val inputValidationHelper: InputValidator,
    private val facebookLoginFlow: FacebookLoginFlow,
    private val onboardingManager: OnboardingManager) : SetupBaseActivity(),
        TextViewBindingAdapter.OnTextChanged,
        FacebookLoginFlow.LoginFlowCallbacks {

    companion object {
        /**
         * Shared by all instances: each country name string is bound to BR.text in the
         * settings_spinner_item layout.
         */
        private val spinnerItemBinding = ItemBinding.of<String>(BR.text, R.layout.settings_spinner_item)

        /**
         * JvmStatic exposes the getter as a static method, so callers can reach it without an
         * instance.
         */
        @JvmStatic
        val itemBinding: ItemBinding<String>
            get() = spinnerItemBinding
    }

    /**
     * Assigned in onCreate, so formValid, clearErrors and the click handlers throw if they are
     * used before it.
     */
    private lateinit var binding: SignUpActivityBinding
    /**
     * Null until onItemSelected runs, and every phone path reads it.
     */
    private var regionCode: String? = null
    private val phoneNumberUtil = PhoneNumberUtil.createInstance(activity)
    /**
     * Kept so the previous region's watcher can be removed before the next one is added; otherwise
     * both would act on the field.
     */
    private var phoneNumberWatcher: TextWatcher? = null
    /**
     * Filled once in init; a second region with the same display name overwrites the first, so
     * that name maps to whichever code sorts last.
     */
    private val regionCodesByCountryName = mutableMapOf<String, String>()
    /**
     * mutableMapOf keeps insertion order, so this list follows the sorted region codes, not
     * alphabetical names.
     */
    val countryNames: List<String>
    /**
     * Starts as the device locale's country name and is replaced on each spinner selection.
     */
    private var selectedCountryName: String
    private var loading = false
    private var errorMessage = ""

    val isLoading: Boolean
        @Bindable get() = loading

    val errorMessageText: String
        @Bindable get() = errorMessage

    init {
        // For example, code "DE" builds a Locale for that region whose displayCountry is the
        // country's name, and the map sends that name back to "DE".
        phoneNumberUtil.supportedRegions.sorted().forEach { code ->
            val language = Locale.US.language
            val locale = Locale(language, code)
            regionCodesByCountryName[locale.displayCountry] = code
        }

        // Copies the keys, so later map changes would not alter the list.
        countryNames = ArrayList(regionCodesByCountryName.keys)
        selectedCountryName = activity.resources.configuration.locale.displayCountry
    }
    /**
     * Only BR.loading is notified here.
     */
    fun setLoading(loading: Boolean) {
        this.loading = loading
        notifyPropertyChanged(BR.loading)
    }
    /**
     * Clears loading only; any error message stays shown.
     */
    fun resetState() {
        setLoading(false)
    }

    fun setErrorMessage(message: String) {
        this.errorMessage = message
        notifyPropertyChanged(BR.errorMessageText)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast requires the host activity to be SignUpActivity.
        binding = (activity as SignUpActivity).binding
        // Refills the email saved by an earlier attempt in onNextClicked.
        if (sharedPreferencesManager.getEmail() != null) {
            binding.username.setText(sharedPreferencesManager.getEmail())
        }

        onboardingManager.fireEvent("setupSignUp_LB")
    }

    override fun onResume() {
        super.onResume()
        analyticsManager?.trackEvent("Sign Up Screen")
    }

    /**
     * Run at the start of each submit, so only the markers from the current attempt remain.
     */
    private fun clearErrors() {
        setErrorMessage("")
        binding.username.clearError()
        binding.password.clearError()
    }

    /**
     * Checks run in a fixed order: email, then password, then phone. The first failure sets one
     * message and returns, so the request is sent only when all checks pass.
     */
    fun onNextClicked(view: View) {
        AppLogger.debug("SignUpViewModel", "onNextClicked")
        clearErrors()
        view.requestFocusFromTouch()

        val email = binding.username.getText().toString()
        val password = binding.password.getText().toString()
        // The country code digits are put before the typed text, with no plus: region "US" (code
        // 1) and "555 0100" give "1555 0100", which is then parsed with that region.
        val phoneNumber = phoneNumberUtil.getCountryCodeForRegion(regionCode).toString() + binding.phoneNumber.getText().toString()

        if (!inputValidationHelper.isValidEmail(email)) {
            binding.username.setError()
            setErrorMessage(activity.getString(R.string.error_email_not_valid))
            return
        }

        if (!inputValidationHelper.matchesPassword(binding.password.getText())) {
            AppLogger.debug("SignUpViewModel", "Password is invalid")
            setErrorMessage(activity.getString(R.string.error_password_requirements))
            binding.password.setError()
            return
        }

        // The phone is checked only when the preferences require it.
        if (isPhoneRequired && !isValidPhoneNumber(phoneNumber, regionCode!!)) {
            AppLogger.debug("SignUpViewModel", "Phone number is invalid")
            setErrorMessage(activity.getString(R.string.error_phone_number_invalid))
            // Scrolls the form to its bottom after a phone error.
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
            return
        }

        // Saved before the request, so the field is refilled on the next onCreate even if sign-up
        // fails.
        sharedPreferencesManager.setEmail(email)
        setLoading(true)
        analyticsManager?.trackEvent("Sign Up Request",
                mapOf("source" to "email", "email" to email))

        viClient.signUp(email, password, object : ApiClient.SuccessCallback<SignupResponse> {
            override fun onSuccess(signupResponse: SignupResponse) {
                onSignUpSuccess(email, signupResponse)
            }
        }, object : ApiClient.ErrorCallback {
            override fun onError(e: ViClientException) {
                handleSignUpError(e)
            }
        })
    }

    /**
     * Maps the exception to an ErrorType for the message. Only EMAIL_NOT_ALLOWED and
     * PASSWORD_INCORRECT also mark a field; other types show just the message.
     */
    private fun handleSignUpError(e: ViClientException) {
        setLoading(false)
        val errorType = ErrorType.fromException(e)
        val errorMessage = activity.getString(errorType.messageRes)
        AppLogger.errorWithThrowable("SignUpViewModel", "Failed to sign up.", e)

        setErrorMessage(errorMessage)
        if (errorType == ErrorType.EMAIL_NOT_ALLOWED) {
            binding.username.setError()
        } else if (errorType == ErrorType.PASSWORD_INCORRECT) {
            binding.password.setError()
        }

        val status = HttpStatus.valueOf(e.statusCode)
        analyticsManager?.trackEvent("Sign Up Response", mapOf(
                "source" to "email",
                "result" to ViResponse.Result.FAILURE.code,
                "statusCode" to e.statusCode,
                "statusName" to status.statusName,
                "statusDescription" to e.message
        ))
    }

    /**
     * Sets analytics first, then gets or creates the Realm user and applies the response settings
     * before the transaction. Realm-managed fields must be changed inside a write transaction,
     * which is why the assignments sit in executeTransaction.
     */
    private fun onSignUpSuccess(email: String, response: SignupResponse) {
        AppLogger.info("SignUpViewModel", "Signed up by email successfully.")
        analyticsManager?.setUserId(response.userId)
        analyticsManager?.trackEvent("Sign Up Response", mapOf(
                "source" to "email",
                "result" to ViResponse.Result.SUCCESS.code,
                "statusCode" to HttpStatus.OK.code,
                "statusName" to HttpStatus.OK.statusName))

        val user = userHelper.getOrCreateUser(realm)
        userHelper.applySignupSettings(realm, response)
        realm.executeTransaction(Realm.Transaction {
            user.email = email
            user.setUserId(response.userId)
            if (isPhoneRequired) {
                user.setPhoneCountryCode(phoneNumberUtil.getCountryCodeForRegion(regionCode).toString())
                // Keeps only digits: "(555) 010-0100" becomes "5550100100". The country code is
                // stored separately.
                val phoneNumber = binding.phoneNumber.getText().toString().replace("[^0-9]".toRegex(), "")
                user.phoneNumber = phoneNumber
            }
        })
        // Runs after executeTransaction returns, so the user record is written before onboarding
        // moves on.
        onboardingManager.progress(SetupStep.SIGN_UP, activity)
    }

    fun onFbSignUpClicked(v: View) {
        AppLogger.debug("SignUpViewModel", "onFbSignUpClicked")
        analyticsManager?.trackEvent("New Account Creation - Facebook Button")
        // Loading stays set until one of the Facebook callbacks clears it.
        setLoading(true)
        facebookLoginFlow.login(activity, this)
    }

    /**
     * Fills the form with a random 8-character address, so each tap yields a new email.
     */
    fun onDebugOptionClicked(v: View) {
        AppLogger.debug("SignUpViewModel", "onDebugOptionClicked")
        val email = String.format("%1\$s@%2\$s", StringUtils.randomAlphanumeric(8), "mailinator.com")
        binding.username.setText(email)
        binding.password.setText("abcd1234")
        if (isPhoneRequired) {
            binding.spinner.setSelection(countryNames.indexOf(Locale.US.displayCountry))
            binding.phoneNumber.setText("2015550123")
        }
    }

    /**
     * Lets FacebookLoginFlow finish the login started in onFbSignUpClicked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.debug("SignUpViewModel", "onActivityResult, forwarding to facebookLoginFlow")
        facebookLoginFlow.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Analytics are sent only when the cause is a ViClientException; other failures just clear
     * loading.
     */
    override fun onFailure(authError: FacebookLoginFlow.FacebookAuthError) {
        AppLogger.error("SignUpViewModel", "Failed to sign up with Facebook.")
        setLoading(false)
        val e = authError.exception as? ViClientException
        if (e != null) {
            val status = HttpStatus.valueOf(e.statusCode)
            analyticsManager?.trackEvent("Sign Up Response", mapOf(
                    "source" to "facebook",
                    "result" to ViResponse.Result.FAILURE.code,
                    "statusCode" to e.statusCode,
                    "statusName" to status.statusName,
                    "statusDescription" to e.message))
        }
    }

    /**
     * A 401 status also resets the session and shows a toast. The event is logged as "Login
     * Response", not "Sign Up Response".
     */
    override fun onAuthError(authError: FacebookLoginFlow.FacebookAuthError) {
        AppLogger.error("SignUpViewModel", "Failed to login from Facebook.")
        val e = authError.exception as? ViClientException
        if (e != null) {
            if (e.statusCode == HttpStatus.UNAUTHORIZED.code) {
                viClient.resetSessionIfNeeded()
                Toast.makeText(activity, R.string.error_facebook_unauthorized, Toast.LENGTH_LONG).show()
            }

            val status = HttpStatus.valueOf(e.statusCode)
            analyticsManager?.trackEvent("Login Response", mapOf(
                    "source" to "facebook",
                    "result" to ViResponse.Result.FAILURE.code,
                    "statusCode" to e.statusCode,
                    "statusName" to status.statusName,
                    "statusDescription" to e.message))
        }
        // Cleared in every case, after any tracking.
        setLoading(false)
    }

    override fun onCancel() {
        setLoading(false)
    }

    /**
     * No Realm write happens here, unlike the email path.
     */
    override fun onSuccess() {
        AppLogger.debug("SignUpViewModel", "onFbLoginSuccess()")
        setLoading(false)
        onboardingManager.progress(SetupStep.SIGN_UP, activity)
    }

    /**
     * True only when the email and password are non-empty, no request is running, and the phone is
     * non-empty when required.
     */
    val formValid: Boolean
        get() = binding.username.text.length > 0 && binding.password.text.length > 0 &&
                !loading && (!isPhoneRequired || binding.phoneNumber.text.length > 0)

    /**
     * Re-publishes formValid on every text change so bound views read it again.
     */
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        AppLogger.debug("SignUpViewModel", "onTextChanged")
        notifyPropertyChanged(BR.formValid)
    }

    /**
     * Updates the name and code, then swaps the watcher. notifyChange refreshes every bindable,
     * including dialingCodePrefix and selectedCountryIndex.
     */
    fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        selectedCountryName = countryNames[position]
        regionCode = regionCodesByCountryName[selectedCountryName]

        if (phoneNumberWatcher != null) {
            binding.phoneNumber.removeTextChangedListener(phoneNumberWatcher)
        }

        phoneNumberWatcher = RegionPrefixedPhoneWatcher(regionCode!!, phoneNumberUtil)
        binding.phoneNumber.addTextChangedListener(phoneNumberWatcher)
        notifyChange()
    }

    /**
     * Is -1 when the selected name is not in countryNames, such as a device country absent from
     * the map.
     */
    val selectedCountryIndex: Int
        get() = countryNames.indexOf(selectedCountryName)

    val isPhoneRequired: Boolean
        get() = sharedPreferencesManager.isPhoneNumberRequiredForSignUp

    /**
     * For example, region "DE" gives "+49"; while regionCode is null, libphonenumber returns 0,
     * giving "+0".
     */
    val dialingCodePrefix: String
        get() = "+" + phoneNumberUtil.getCountryCodeForRegion(regionCode)

    /**
     * Turns a parse failure into false instead of throwing; isValidNumber then checks the parsed
     * number against the region's rules.
     */
    private fun isValidPhoneNumber(phoneNumber: String, region: String): Boolean {
        try {
            val number = phoneNumberUtil.parse(phoneNumber, region)
            return phoneNumberUtil.isValidNumber(number)
        } catch (e: NumberParseException) {
            AppLogger.debug("SignUpViewModel", "Phone number is not a valid number")
            return false
        }
    }

    /**
     * PhoneNumberFormattingTextWatcher with region code specified
     */
    private class RegionPrefixedPhoneWatcher(region: String, phoneNumberUtil: PhoneNumberUtil) :
            PhoneNumberFormattingTextWatcher(region) {
        /**
         * The region's country code as digits, without a plus.
         */
        private val prefix = phoneNumberUtil.getCountryCodeForRegion(region).toString()

        override fun onTextChanged(source: CharSequence?, start: Int, before: Int, count: Int) {
            // The base formatter receives the prefix joined to the text, while start, before and
            // count are passed through unchanged.
            super.onTextChanged(prefix + source, start, before, count)
        }
    }
}
