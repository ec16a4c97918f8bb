/*
 * Shows a settings page listing the current user's effort zones of one type, either heart rate or
 * speed. The caller must call setZoneType before the fragment starts, because both the page title
 * and the presenter's query depend on it. getBinding triggers injection and connects the presenter
 * to the view, and onStart and onStop forward the lifecycle to the presenter.
 */
package com.torlelia.android.vi.settings.hrtable;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.binding.SettingsHrTableBinding;
import com.torlelia.vi.training.models.data.access.user.TrainerEffortZone;

public class EffortZonesFragment extends SettingsPageFragment {

    EffortZonesPresenter presenter;
    SettingsHrTableBinding binding;

    private TrainerEffortZone.EffortZoneType zoneType;

    public static EffortZonesFragment newInstance() {
        return new EffortZonesFragment();
    }

    @Override
    protected ViewDataBinding getBinding() {
        // Injection must run first: presenter and binding stay null until the settings component
        // fills them through EffortZonesFragmentInjector.
        getSettingsComponent().inject(this);
        binding.setItem(presenter);
        presenter.setBinding(binding);
        return binding;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The zone type must reach the presenter before its onStart, which reads the zones of
        // exactly this type.
        presenter.setZoneType(zoneType);
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    public void setZoneType(TrainerEffortZone.EffortZoneType zoneType){

        this.zoneType = zoneType;
    }

    public int getTitleRes() {
        // Any value other than HR, including a null zone type, falls through to the speed-table
        // title.
        if (zoneType == TrainerEffortZone.EffortZoneType.HR) {
            return R.string.settings_hr_table;
        }
        return R.string.settings_speed_table;
    }
}
