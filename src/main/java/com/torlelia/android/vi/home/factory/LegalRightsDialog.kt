/*
 * Shows a full-screen dialog that cannot be cancelled, bound to a view model that supplies the
 * title, the safety URL and the continue action. Its web view hands every link off to other apps.
 * The constructor, called through the generated factory, binds the view model and installs the
 * link interceptor. onCreate then attaches the layout, and show widens the window. Back presses go
 * to the caller's listener.
 */
package com.torlelia.android.vi.home.factory

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Window
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.torlelia.android.component.R
import com.torlelia.android.vi.binding.LegalRightsDialogBinding
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.ui.util.autoDismiss

@AutoFactory
class LegalRightsDialog(
        @Provided activity: Activity,
        @Provided private val binding: LegalRightsDialogBinding,
        @Provided private val viewModel: LegalRightsViewModelFactory,
        onContinueClickListener: () -> Unit,
        private val onBackPressedListener: () -> Unit,
        updated: Boolean
) : Dialog(ContextThemeWrapper(activity, R.style.Theme_vi_v2_PopupDialogTheme)) {

    init {

        // The continue listener is wrapped with autoDismiss before the view model receives it, and
        // updated decides which title the view model returns.
        binding.viewModel = viewModel.create(autoDismiss(onContinueClickListener), updated)
        binding.webview.webViewClient = object : WebViewClient() {

            // Links are opened outside the dialog instead of inside the web view.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                AppLogger.info(TAG, "Intercepted uri: $url")
                startViewIntent(Uri.parse(url))
                // Returning true stops the web view from loading the page itself.
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                // The request-based overload funnels into the string version, so both callback
                // paths behave the same.
                return shouldOverrideUrlLoading(view, request.url.toString())
            }
        }

        setCancelable(false) // disable cancel with back button
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onBackPressed() {
        // This runs first, even though the dialog is set as not cancelable, so the owner decides
        // what back means.
        onBackPressedListener.invoke()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root.rootView)

        setCanceledOnTouchOutside(false) //disable cancel when tapped outside dialog
    }

    //Resize dialog after initial creation of view.
    override fun show() {
        super.show()
        val params = WindowManager.LayoutParams()
        // copyFrom keeps the current window attributes, so only the width and height change to
        // fill the screen.
        params.copyFrom(window!!.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = params
    }

    private fun startViewIntent(uri: Uri) {
        val startViewIntent = Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(startViewIntent)
        } catch (e: ActivityNotFoundException) {
            AppLogger.info(TAG, "No activity found to open uri: $uri")
        }
    }

    companion object {
        private const val TAG = "LegalRightsDialog"
    }
}
