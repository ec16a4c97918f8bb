/*
 * Shows a leaderboard web page for one workout, but only after the workout's upload is confirmed
 * locally; otherwise it shows an error dialog and closes. onCreate asks the view model to wait for
 * the upload. On success it loads the URL and installs a progress handler that drives the spinner;
 * on failure it hides the spinner and shows a dialog whose button or dismissal finishes the
 * activity. The lifecycle and back-button callbacks share the WebView, and onDestroy releases the
 * subscription and the WebView before returning to the home screen. The Dagger component is built
 * from three String intent extras.
 */
package com.torlelia.android.vi.training.workoutdetails.race

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.torlelia.android.component.AppComponent
import com.torlelia.android.component.AppComponentProvider
import com.torlelia.android.component.R
import com.torlelia.android.vi.base.BaseActivity
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.base.component.ActivityComponent
import com.torlelia.android.vi.binding.LeaderboardActivityBinding
import com.torlelia.android.vi.common.inject.ActivityModule
import com.torlelia.android.vi.home.HomeActivity
import com.torlelia.android.vi.log.AppLogger
import dagger.Component
import dagger.Module
import io.reactivex.disposables.Disposable

class LeaderboardActivity : BaseActivity() {
    lateinit var binding: LeaderboardActivityBinding
    lateinit var viewModel: LeaderboardViewModel
    private var disposable: Disposable? = null
    lateinit var webView: WebView

    override fun createComponent(): ActivityComponent<*> = buildComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.debug(TAG, "onCreate called")

        // binding and viewModel are lateinit, so both must already be assigned when onCreate reads
        // them here, or the access throws.
        webView = binding.webView

        webView.settings.javaScriptEnabled = true

        // Display "loading" spinner.
        binding.progressBar.visibility = View.VISIBLE

        // The returned Disposable is kept so onDestroy can cancel the wait, so a result that
        // arrives after the activity is gone does not run these callbacks against binding and
        // webView.
        disposable = viewModel.waitForUpload(
                onWorkoutUploadSuccess = {
                    loadLeaderboardUrl()

                    // Show the spinner while the page is loading.
                    webView.webChromeClient = object : WebChromeClient() {
                        // progress runs from 0 to 100 for each page load, and 100 hides the
                        // spinner. If a later load, such as a link or goBack, reports 10 while the
                        // spinner is hidden, it is shown again. Values below 100 change nothing
                        // while the spinner is already visible.
                        override fun onProgressChanged(v: WebView, progress: Int) {
                            binding.progressBar.apply {
                                if (progress < 100 && visibility == View.GONE) {
                                    visibility = View.VISIBLE
                                }
                                if (progress == 100) {
                                    visibility = View.GONE
                                }
                            }
                        }
                    }
                },
                onWorkoutUploadFailed = {
                    binding.progressBar.visibility = View.GONE
                    AlertDialog.Builder(this)
                            .setMessage(R.string.leaderboard_unavailable_error)
                            .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
                            .setOnDismissListener { finish() }
                            .show()
                }
        )
    }

    private fun loadLeaderboardUrl() {
        val url = viewModel.buildLeaderboardUrl()
        AppLogger.debug(TAG, "Loading leaderboard url: $url")
        binding.webView.loadUrl(url)
    }

    /**
     * All three extras must be present and be Strings, since each is cast with as String and a
     * null or other type throws before the component is built.
     */
    protected fun buildComponent(): LeaderboardComponent =
            DaggerLeaderboardComponent.builder()
                    .appComponent(AppComponentProvider.getOrCreate(this).component)
                    .raceModule(LeaderboardModule(this, intent.getSerializableExtra("EXTRA_USER_ID") as String, intent.getSerializableExtra("EXTRA_WORKOUT_ID") as String, intent.getSerializableExtra("EXTRA_CARD_ID") as String))
                    .build()

    override fun createPresenter(): BaseViewModel? = viewModel

    override fun createBinding(): ViewDataBinding? = binding

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        webView.onResume()
        super.onResume()
    }

    /**
     * Disposing comes before webView.destroy() so the pending upload callbacks cannot reach a
     * destroyed WebView.
     */
    override fun onDestroy() {
        AppLogger.debug(TAG, "onDestroy called")
        disposable?.dispose()
        webView.destroy()
        // Runs on every destroy that is not a configuration change, whether it follows the failure dialog, back, or anything else.
        if (!isChangingConfigurations) HomeActivity.launch(this)
        super.onDestroy()
    }

    /**
     * Back steps through the WebView's page history first and leaves the activity only when there
     * is none left.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    @Component(
            dependencies = [(AppComponent::class)],
            modules = [(LeaderboardModule::class)]
    )
    interface LeaderboardComponent : ActivityComponent<LeaderboardActivity>

    @Module
    class LeaderboardModule(activity: AppCompatActivity, val userId: String, val workoutId: String, val cardId: String) : ActivityModule(activity) {
        fun inflateBinding(inflater: LayoutInflater): LeaderboardActivityBinding = LeaderboardActivityBinding.inflate(inflater)

        fun provideUserId(): String = userId

        fun provideWorkoutId(): String = workoutId

        fun provideCardId(): String = cardId
    }

    companion object {
        private const val TAG = "LeaderboardActivity"
    }
}
