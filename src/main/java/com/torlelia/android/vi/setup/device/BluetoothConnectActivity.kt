/*
 * Hosts the Bluetooth pairing screen for one hardware type, which start passes in as a
 * serializable intent extra. onCreate reads that type before the base class sets up, and
 * buildComponent hands it to ActivityModule. Dagger then provides the type, the inflated
 * BluetoothConnectBinding and this activity cast to its concrete class. The injected binding and
 * BluetoothConnectViewModel reach the base class through createBinding and createPresenter.
 */
package com.torlelia.android.vi.setup.device

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.torlelia.android.component.AppComponentProvider
import com.torlelia.android.vi.base.BaseActivity
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.binding.BluetoothConnectBinding
import com.torlelia.vi.training.models.data.access.config.HardwareType
import javax.inject.Inject

class BluetoothConnectActivity : BaseActivity() {
    @Inject
    lateinit var binding: BluetoothConnectBinding
    @Inject
    lateinit var viewModel: BluetoothConnectViewModel

    /**
     * Assigned only from the intent extra, so opening the screen without start leaves it unset,
     * and buildComponent then throws when it reads it.
     */
    private lateinit var hardwareType: HardwareType

    interface ActivityComponent : com.torlelia.android.vi.base.component.ActivityComponent<BluetoothConnectActivity>

    @dagger.Module
    class ActivityModule(
            activity: AppCompatActivity,
            private val hardwareType: HardwareType) : com.torlelia.android.vi.common.inject.ActivityModule(activity) {

        @dagger.Provides
        fun provideHardwareType() = hardwareType

        @dagger.Provides
        fun provideActivity(activity: Activity) = activity as BluetoothConnectActivity

        @dagger.Provides
        fun provideBinding(inflater: LayoutInflater): BluetoothConnectBinding = BluetoothConnectBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reading the extra ahead of super.onCreate assigns hardwareType before any base-class
        // setup runs; reading a lateinit before it is assigned throws.
        if (intent.hasExtra(EXTRA_HARDWARE_TYPE)) {
            hardwareType = intent.getSerializableExtra(EXTRA_HARDWARE_TYPE) as HardwareType
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Combines the app-wide component with a module that carries this activity and hardwareType,
     * so every member injected here gets the same type.
     */
    protected fun buildComponent(): ActivityComponent = BluetoothConnectComponent.builder()
            .appModule(AppComponentProvider.getOrCreate(this).component)
            .activityModule(ActivityModule(this, hardwareType)).build()

    override fun createPresenter(): BaseViewModel = viewModel

    override fun createBinding(): ViewDataBinding = binding

    override fun createComponent() = buildComponent()

    companion object {
        private const val EXTRA_HARDWARE_TYPE = "EXTRA_HARDWARE_TYPE"

        // The type travels as a serializable extra under EXTRA_HARDWARE_TYPE and is cast back in
        // onCreate.
        fun start(context: Context, hardwareType: HardwareType) {
            val intent = Intent(context, BluetoothConnectActivity::class.java)
            intent.putExtra(EXTRA_HARDWARE_TYPE, hardwareType)
            context.startActivity(intent)
        }
    }
}
