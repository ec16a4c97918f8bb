/*
 * Shows the chatbot in a WebView and watches its navigation for a dismiss link. When one arrives,
 * a fitness_goal query value that names a User.FitnessGoal is written to the current user inside a
 * Realm transaction, and the screen closes. Dagger takes the PlanStage from the launching intent,
 * so the activity must be started through Launcher.start. The WebView comes from the injected
 * binding in onCreate, then follows the activity's pause, resume and destroy calls, and back
 * presses walk its history first.
 */
package com.torlelia.android.vi.home.workout.plan

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.torlelia.android.component.AppComponentProvider
import com.torlelia.android.vi.base.BaseActivity
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.base.component.ActivityComponent
import com.torlelia.android.vi.binding.ChatBotActivityBinding
import com.torlelia.android.vi.common.inject.ActivityModule
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.access.User
import com.torlelia.android.vi.util.UserHelper
import com.torlelia.android.vi.widget.ProgressController
import dagger.Provides
import io.realm.Realm
import javax.inject.Inject
import javax.inject.Provider

class ChatBotActivity : BaseActivity() {
    /**
     * The cast throws if EXTRA_PLAN_STAGE is absent or is not a PlanStage, so any launch that
     * skips Launcher.start fails here.
     */
    override fun createComponent() = DaggerChatBotComponent.builder()
            .appComponent(AppComponentProvider.getOrCreate(this).component)
            .chatBotModule(ChatBotModule(this, intent.getSerializableExtra(EXTRA_PLAN_STAGE) as PlanStage))
            .build()

    @Inject
    lateinit var viewModel: ChatBotViewModel

    @Inject
    lateinit var userHelper: UserHelper

    @Inject
    lateinit var webViewHelper: ProgressController

    @Inject
    lateinit var realmProvider: Provider<Realm>

    @Inject
    lateinit var binding: ChatBotActivityBinding

    /**
     * Set only in onCreate; the lifecycle and back handlers below read it and assume onCreate has
     * run.
     */
    lateinit var webView: WebView

    override fun createPresenter(): BaseViewModel = viewModel

    override fun createBinding(): ViewDataBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = binding.webView
        webViewHelper.bind(webView, binding.progressBar, true)
        webView.webViewClient = object: WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                // Matched by substring, so either dismiss form anywhere in the URL triggers
                // handling; returning false lets the WebView load every other URL itself.
                if (!(url.contains("vitrainer://chatbot/dismiss") || url.contains("vi://chatbot_dismiss"))) return false
                val uri = Uri.parse(url)
                handleDismiss(uri)
                finish()
                // Returning true stops the WebView from loading the dismiss link while the
                // activity finishes.
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                // Newer WebView versions call this overload; forwarding keeps one code path for
                // both.
                return shouldOverrideUrlLoading(view, request.url.toString())
            }

            private fun handleDismiss(uri: Uri) {
                AppLogger.info("ChatBotActivity", "Intercepted chatbot dismiss; query string: ${uri.query}")
                // A missing parameter, or a value that matches no enum name exactly
                // (case-sensitive), leaves the user unchanged; e.g. fitness_goal=unknown returns
                // here, but the activity still finishes.
                val fitnessGoalString = uri.getQueryParameter("fitness_goal") ?: return
                val fitnessGoal = User.FitnessGoal.values().find { it.name == fitnessGoalString } ?: return
                AppLogger.info("ChatBotActivity", "Updating FitnessGoal to $fitnessGoal")
                // use closes this Realm instance once the transaction completes or throws.
                realmProvider.get().use {
                    it.executeTransaction {
                        userHelper.getUser(it).setFitnessGoal(fitnessGoal)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        webView.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back first steps through the WebView's page history and leaves the activity only from
        // its first page.
        if (!webView.canGoBack()) {
            super.onBackPressed()
        } else {
            webView.goBack()
        }
    }

    interface ChatBotComponent : ActivityComponent<ChatBotActivity>

    /**
     * Supplies the inflated binding and the launch PlanStage, which ChatBotViewModel receives
     * through its constructor.
     */
    class ChatBotModule(
            activity: AppCompatActivity, private val planStage: PlanStage
    ) : ActivityModule(activity) {
        @Provides
        fun provideBinding(inflater: LayoutInflater): ChatBotActivityBinding {
            return ChatBotActivityBinding.inflate(inflater)
        }

        @Provides
        fun providePlanStage(): PlanStage {
            return planStage
        }
    }

    companion object Launcher {
        private const val EXTRA_PLAN_STAGE = "EXTRA_PLAN_STAGE"

        fun start(context: Context, planStage: PlanStage) {
            val i = Intent(context, ChatBotActivity::class.java)
            i.putExtra(EXTRA_PLAN_STAGE, planStage)
            context.startActivity(i)
        }
    }
}
