/*
 * Writes the binding and the view model straight into the activity's binding and viewModel fields,
 * which therefore cannot be private. Each call overwrites whatever value the field held before.
 */
package com.torlelia.android.vi.setup.device;

import com.torlelia.android.vi.binding.BluetoothConnectBinding;

public final class BluetoothConnectInjector {
    public static void injectBinding(BluetoothConnectActivity instance, BluetoothConnectBinding binding) {
        instance.binding = binding;
    }

    public static void injectPresenter(BluetoothConnectActivity instance, BluetoothConnectViewModel presenter) {
        instance.viewModel = presenter;
    }
}
