/*
 * Hosts the product pitch screen: a looping video plus a bottom-sheet device picker. A Dagger
 * component built from the app component and PitchBindingFactory injects the view model and both
 * bindings. The view model's continueEvent opens the picker sheet and its deviceEvent closes it.
 * The activity also provides itself as VideoCallbacks, so the view model can start and stop
 * playback from its resume and pause hooks. Back closes an open sheet before leaving the screen.
 */
package com.torlelia.android.vi.setup.pitch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.torlelia.android.component.AppComponent
import com.torlelia.android.component.AppComponentProvider
import com.torlelia.android.vi.base.BaseActivity
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.base.component.ActivityComponent
import com.torlelia.android.vi.binding.PitchActivityBinding
import com.torlelia.android.vi.binding.PitchDevicePickerBinding
import com.torlelia.android.vi.common.inject.ActivityModule
import com.torlelia.android.vi.widget.VideoCallbacks
import dagger.Module
import dagger.Provides
import javax.inject.Inject

class PitchActivity : BaseActivity(), VideoCallbacks {

    @Inject
    lateinit var viewModel: PitchViewModel

    @Inject
    lateinit var binding: PitchActivityBinding

    @Inject
    lateinit var devicePickerBinding: PitchDevicePickerBinding

    override fun createComponent(): Component {
        // Depends on the app-wide component and adds this screen's module for bindings and video
        // callbacks.
        return DaggerPitchActivityComponent.builder()
                .appComponent(AppComponentProvider.getOrCreate(this).component)
                .pitchBindingFactory(PitchBindingFactory(this))
                .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero for both animations turns off the transition into this screen.
        overridePendingTransition(0, 0)
        // Observers are tied to this activity's lifecycle, so they stop receiving events once it
        // is destroyed.
        viewModel.deviceEvent.observe(this, Observer<Void?> { hideBottomSheet() })
        // Restarting on completion makes the pitch video loop.
        binding.mVideoView.setOnCompletionListener {it.start()}
        bindViewModels()
    }

    private fun hideBottomSheet() {
        if (binding.bottomsheet.isSheetShowing()) {
            binding.bottomsheet.dismissSheet()
        }
    }

    private fun bindViewModels() {
        // The picker layout binds to the same view model instance, so device buttons in the sheet
        // update the state the activity observes.
        devicePickerBinding.pitch = viewModel
        viewModel.continueEvent.observe(this, Observer<Void?> {
            binding.bottomsheet.showWithSheetView(devicePickerBinding.root)
        })
    }

    override fun onBackPressed() {
        // Back is used up by closing the sheet; only when no sheet is showing does the activity
        // handle it normally.
        if (binding.bottomsheet.isSheetShowing()) {
            binding.bottomsheet.dismissSheet()
        } else {
            super.onBackPressed()
        }
    }

    override fun createPresenter(): BaseViewModel = viewModel

    override fun createBinding(): ViewDataBinding = binding

    override fun stopVideo() {
        binding.mVideoView.stopPlayback()
    }

    override fun startVideo() {
        binding.mVideoView.start()
    }

    @Module
    class PitchBindingFactory(activity: PitchActivity) : ActivityModule(activity) {

        @Provides
        fun inflatePitchBinding(inflater: LayoutInflater): PitchActivityBinding {
            return PitchActivityBinding.inflate(inflater)
        }

        @Provides
        fun inflateDevicePicker(inflater: LayoutInflater): PitchDevicePickerBinding {
            return PitchDevicePickerBinding.inflate(inflater)
        }

        @Provides
        fun asVideoCallbacks(activity: Activity): VideoCallbacks {
            // The cast relies on the injected Activity being this PitchActivity, which implements
            // VideoCallbacks.
            return activity as VideoCallbacks
        }
    }

    @dagger.Component(dependencies = [AppComponent::class], modules = [PitchBindingFactory::class])
    interface Component : ActivityComponent<PitchActivity>

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, PitchActivity::class.java)
    }
}
