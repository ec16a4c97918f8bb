/*
 * Hosts the forgot-password screen and builds its Dagger component from the shared app component
 * plus a ForgotPasswordScreen module. The module carries the optional user name taken from the
 * launching intent. start is the entry point that puts that name in the intent extra. The injected
 * view model and binding are handed to the base class as its presenter and binding.
 */
package com.torlelia.android.vi.setup.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import com.torlelia.android.component.AppComponentProvider
import com.torlelia.android.vi.base.BaseActivity
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.base.component.ActivityComponent
import com.torlelia.android.vi.binding.ForgotPasswordBinding
import com.torlelia.android.vi.common.inject.ActivityModule
import dagger.Module
import dagger.Provides
import javax.inject.Inject

class ForgotPasswordActivity : BaseActivity() {

    private var userName: String? = null

    @Inject
    lateinit var viewModel: ForgotPasswordViewModel
    @Inject
    lateinit var binding: ForgotPasswordBinding

    override fun createComponent() = buildComponent()

    /**
     * Reads the userName field at call time, so the module only carries the name if onCreate has
     * already copied it from the intent.
     */
    fun buildComponent(): ForgotPasswordComponent {
        return LoginComponentImpl.builder()
                .appModule(AppComponentProvider.AppComponentBuilder
                        .getOrCreate(this)
                        .component)
                .activityModule(ForgotPasswordScreen(this, userName))
                .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // userName is read before super.onCreate so that a component built during the base class's
        // onCreate passes the name on instead of null.
        if (intent.hasExtra(EXTRA_USERNAME)) {
            userName = intent.getStringExtra(EXTRA_USERNAME)
        }
        super.onCreate(savedInstanceState)
    }

    override fun createPresenter(): BaseViewModel = viewModel
    override fun createBinding(): ViewDataBinding = binding

    interface ForgotPasswordComponent : ActivityComponent<ForgotPasswordActivity>

    @Module
    class ForgotPasswordScreen(activity: ForgotPasswordActivity,
                               private val userName: String?): ActivityModule(activity) {
        @Provides
        fun inflateBinding(inflater: LayoutInflater): ForgotPasswordBinding {
            // Inflated without a parent view, with the layout inflater supplied by the graph.
            return ForgotPasswordBinding.inflate(inflater)
        }

        @Provides
        fun getUserName() = userName
    }

    companion object {
        private const val EXTRA_USERNAME = "EXTRA_USERNAME"

        fun start(context: Context, userName: String?) = context.startActivity(Intent(context, ForgotPasswordActivity::class.java).apply {
            // The extra is added only for a non-null name, which keeps the hasExtra check in
            // onCreate and the null default in step.
            userName?.let { putExtra(EXTRA_USERNAME, it) }
        })
    }
}
