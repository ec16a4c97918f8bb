/*
 * Edits the raw-data preferences from the bound form. Each text field writes to AppPreferences as
 * soon as it changes. The two switches are written back only in onStop. bind must be called before
 * onStart: it installs the text watchers and switch listeners, and onStart and setFieldsEnabled
 * use the binding it stores. The switches decide which text fields can be edited.
 */
package com.torlelia.android.vi.settings.hrtable;

import android.widget.CompoundButton;

import com.torlelia.android.vi.base.BaseViewModel;
import com.torlelia.android.vi.binding.RawDataTestingBinding;
import com.torlelia.android.vi.preferences.AppPreferences;

import java.util.Objects;

public class RawDataPresenter extends BaseViewModel implements FieldTextWatcher.FieldChangeListener {

    private final AppPreferences settings;

    private RawDataTestingBinding binding;

    public RawDataPresenter(AppPreferences settings) {
        this.settings = settings;
    }

    public void bind(RawDataTestingBinding binding) {
        this.binding = binding;

        // The key strings passed here must match the keys compared in onFieldChanged. An unmatched
        // key is silently ignored.
        binding.rawDataServer.addTextChangedListener(new FieldTextWatcher("address", this));
        binding.rawDataPort.addTextChangedListener(new FieldTextWatcher("port", this));
        binding.rawDataIndoorRun.addTextChangedListener(new FieldTextWatcher("indoorRun", this));
        binding.rawDataDefault.addTextChangedListener(new FieldTextWatcher("default", this));
        binding.rawDataOffTraining.addTextChangedListener(new FieldTextWatcher("offTraining", this));
        // The listeners are attached before the switches are set below. A CompoundButton calls its
        // listener only when its state actually changes, so restoring a saved checked value runs
        // the enabling logic, but restoring an unchanged value does not.
        binding.userOverride.setOnCheckedChangeListener((compoundButton, checked) -> onRawSwitchChanged(binding, compoundButton, checked));
        binding.rawDataEnabled.setOnCheckedChangeListener((compoundButton, checked) -> onAutoSwitchChanged(compoundButton, checked));

        binding.userOverride.setChecked(settings.isRawDataUserOverride());
        binding.rawDataEnabled.setChecked(settings.isRawDataEnabled());
    }

    private void onRawSwitchChanged(RawDataTestingBinding binding, CompoundButton compoundButton, boolean checked) {
        // The user-override switch controls whether the enabled switch can be used. The text
        // fields follow the override switch only while the enabled switch is on.
        binding.rawDataEnabled.setEnabled(checked);
        if (binding.rawDataEnabled.isChecked()) {
            setFieldsEnabled(checked);
        }
    }

    private void onAutoSwitchChanged(CompoundButton compoundButton, boolean checked) {
        // The fields become editable only if this switch is on and the stored override preference
        // is true. The stored preference is read here, not the override switch on screen.
        setFieldsEnabled(checked && settings.isRawDataUserOverride());
    }

    private void setFieldsEnabled(boolean checked) {
        binding.rawDataServer.setEnabled(checked);
        binding.rawDataPort.setEnabled(checked);
        binding.rawDataIndoorRun.setEnabled(checked);
        binding.rawDataDefault.setEnabled(checked);
        binding.rawDataOffTraining.setEnabled(checked);
    }

    @Override
    public void onStart() {
        super.onStart();

        boolean rawDataEnabled = settings.isRawDataEnabled();
        String address = settings.getRawAddress();
        int port = settings.getRawPort();
        int indoorRun = settings.getRawDataIndoorRun();
        int defaultRawData = settings.getRawDataDefault();
        int offTraining = settings.getRawDataOffTraining();

        // On start, field editability follows only the stored enabled flag.
        setFieldsEnabled(rawDataEnabled);

        // A null address leaves the server field's existing text unchanged. The numeric fields are
        // always overwritten.
        if (address != null)
            binding.rawDataServer.setText(address);
        binding.rawDataPort.setText(String.valueOf(port));
        binding.rawDataIndoorRun.setText(String.valueOf(indoorRun));
        binding.rawDataDefault.setText(String.valueOf(defaultRawData));
        binding.rawDataOffTraining.setText(String.valueOf(offTraining));

        notifyChange();
    }

    @Override
    public void onStop() {
        super.onStop();

        // The switches are saved only here, so a switch changed and then left without stopping the
        // page is not saved.
        settings.setRawDataUserOverride(binding.userOverride.isChecked());
        settings.setRawDataEnabled(binding.rawDataEnabled.isChecked());
    }

    @Override
    public void onFieldChanged(String field, String value) {
        if (Objects.equals(field, "address")) {
            settings.setRawAddress(value);
        } else if (Objects.equals(field, "port")) {
            // A value that does not parse is dropped, so the preference keeps its last valid
            // number.
            Integer number = parseNumber(value);
            if (number != null) {
                settings.setRawPort(number);
            }
        } else if (Objects.equals(field, "indoorRun")) {
            Integer number = parseNumber(value);
            if (number != null) {
                settings.setRawDataIndoorRun(number);
            }
        } else if (Objects.equals(field, "default")) {
            Integer number = parseNumber(value);
            if (number != null) {
                settings.setRawDataDefault(number);
            }
        } else if (Objects.equals(field, "offTraining")) {
            Integer number = parseNumber(value);
            if (number != null) {
                settings.setRawDataOffTraining(number);
            }
        }
    }

    /**
     * Example: "8080" gives 8080. An empty string, "80a" or "99999999999" (above the int range)
     * throws NumberFormatException, so the method returns null.
     */
    private static Integer parseNumber(String value) {
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
