/*
 * Shows an onboarding chatbot in a JavaScript-enabled WebView and turns the page's custom-scheme
 * navigations into app actions. A "kitfit" link opens Google authorization, and its result is
 * passed back to the page through a JavaScript resume call. A dismiss link advances the onboarding
 * manager past the CHATBOT step and closes the activity. An "onboarding" link hands its URL to the
 * view model. Dagger injects the view model, binding and helpers through the nested module and
 * component, and the WebView is paused, resumed and destroyed along with the activity.
 */
package com.torlelia.android.vi.setup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.torlelia.android.component.AppComponent
import com.torlelia.android.component.AppComponentProvider
import com.torlelia.android.vi.base.BaseActivity
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.binding.OnboardingChatBotBinding
import com.torlelia.android.vi.fit.GoogleAuthorizeActivity
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.util.UserHelper
import io.realm.Realm
import javax.inject.Inject
import javax.inject.Provider

class OnboardingChatBotActivity : BaseActivity() {
    override fun createComponent(): ActivityComponent =
        OnboardingChatBotComponent.builder()
            .setAppComponent(AppComponentProvider.getOrCreate(this).component)
            .setActivityModule(ActivityModule(this))
            .build()

    override fun createPresenter(): BaseViewModel = viewModel

    override fun createBinding(): ViewDataBinding = binding

    @Inject
    lateinit var viewModel:OnboardingChatBotViewModel

    @Inject
    lateinit var binding: OnboardingChatBotBinding

    @Inject
    lateinit var onboardingManager: OnboardingManager

    @Inject
    lateinit var appSettings: UserHelper

    @Inject @JvmSuppressWildcards
    lateinit var realmProvider: Provider<Realm>

    /**
     * This is assigned in onCreate, so onActivityResult, the lifecycle overrides and onBackPressed
     * all rely on onCreate having run first.
     */
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is a lateinit injected field, so it must already be injected when this line
        // runs, or reading it throws.
        webView = binding.webView
        with(webView) {
            settings.javaScriptEnabled = true
            webChromeClient = ChatBotChromeClient()
            webViewClient = object : WebViewClient() {
                // Returning true stops the WebView from trying to load the custom-scheme URL
                // itself. Returning false lets ordinary links load in the page. Matching is by
                // prefix, so query strings pass through unchanged.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                    AppLogger.debug(TAG, "shouldOverrideUrlLoading url: $url")
                    if (url.startsWith("vitrainer://chatbot/kitfit")) {
                        connectGoogleFit()
                        return true
                    } else if (url.startsWith("vitrainer://chatbot/dismiss") || url.startsWith("vi://chatbot_dismiss")) {
                        handleDismiss(Uri.parse(url))
                        finish()
                        return true
                    } else if (url.startsWith("vitrainer://chatbot/onboarding")) {
                        viewModel.applyUrlParameters(url)
                        return true
                    }
                    return false
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                    // The request-based overload turns the request into its URL string and reuses
                    // the string-based mapping, so both callback paths route links the same way.
                    // Only the URL is used from the request.
                    return shouldOverrideUrlLoading(view, request.url.toString()) // delegate to the old method that loses headers
                }

                private fun connectGoogleFit() {
                    AppLogger.debug(TAG, "connectGoogleFit")
                    // The outcome comes back through onActivityResult under
                    // GOOGLE_AUTH_REQUEST_CODE.
                    GoogleAuthorizeActivity.start(this@OnboardingChatBotActivity, GOOGLE_AUTH_REQUEST_CODE)
                }

                private fun handleDismiss(uri: Uri) {
                    AppLogger.info(TAG, "Intercepted chatbot dismiss; query string: " + uri.query)
                    // The query string is only logged; it does not affect how the step advances.
                    onboardingManager.progress(SetupStep.CHATBOT, this@OnboardingChatBotActivity)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppLogger.debug(TAG, "onActivityResult requestCode: $requestCode resultCode: $resultCode data: $data")
        // No request code other than GOOGLE_AUTH_REQUEST_CODE is handled here.
        when (requestCode) {
            GOOGLE_AUTH_REQUEST_CODE -> {
                // Any result other than RESULT_OK, including a cancel, resumes the bot with
                // 'kitFitNotEnabled'. The script's return value is ignored because the callback is
                // null.
                if (resultCode == Activity.RESULT_OK) {
                    AppLogger.debug(TAG, "Google auth succeeded")
                    webView.evaluateJavascript("window.botContainer.resume('kitFitEnabled')", null)
                } else {
                    AppLogger.debug(TAG, "Google auth failed")
                    webView.evaluateJavascript("window.botContainer.resume('kitFitNotEnabled')", null)
                }
            }
        }
    }

    /**
     * Sends page console output to the app log and returns the superclass result, so default
     * console handling is unchanged.
     */
    private class ChatBotChromeClient : WebChromeClient()
    {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            AppLogger.info(TAG, "Webview console msg: " + consoleMessage?.message())
            return super.onConsoleMessage(consoleMessage)
        }
    }

    /**
     * Adds the chatbot binding to the base activity module's bindings. The LayoutInflater
     * parameter is supplied from the object graph.
     */
    @dagger.Module
    class ActivityModule(activity: AppCompatActivity) : com.torlelia.android.vi.common.inject.ActivityModule(activity) {
        @dagger.Provides
        fun inflateBinding(inflater: LayoutInflater): OnboardingChatBotBinding {
            return OnboardingChatBotBinding.inflate(inflater)
        }
    }

    @dagger.Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(OnboardingChatBotActivity.ActivityModule::class))
    interface ActivityComponent: com.torlelia.android.vi.base.component.ActivityComponent<OnboardingChatBotActivity>

    override fun onPause() {
        super.onPause()
        /**
         * The WebView is paused after the activity's own onPause and resumed before its onResume,
         * mirroring the order.
         */
        webView.onPause()
    }

    override fun onResume() {
        webView.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        // The WebView is destroyed before the activity; webView must not be used after this call.
        webView.destroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back first steps through the page's own history and leaves the activity only when the
        // WebView has no earlier page.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object Launcher {
        private const val TAG = "OnboardingChatBotActivity"

        // request code used when starting the Google authorization screen
        private const val GOOGLE_AUTH_REQUEST_CODE = 7

        /**
         * Builds a plain explicit intent with no extras; the caller starts it.
         */
        fun createIntent(context: Context): Intent
        {
            return Intent(context, OnboardingChatBotActivity::class.java)
        }
    }
}
