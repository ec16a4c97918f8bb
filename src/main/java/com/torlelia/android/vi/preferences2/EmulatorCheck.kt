package com.torlelia.android.vi.preferences2

import android.os.Build

/**
 * Should always return the same value during the lifetime of the app. Just
 * calculate statically once.
 */
internal object EmulatorCheck {
    /**
     * Worked out once, when the object is first used. Any single match marks the device as an
     * emulator, and evaluation stops at the first true branch.
     */
    @JvmField
    val isEmulator = when {
        Build.FINGERPRINT.startsWith("generic") -> true
        Build.FINGERPRINT.startsWith("unknown") -> true
        Build.MODEL.contains("google_sdk") -> true
        Build.MODEL.contains("Emulator") -> true
        Build.MODEL.contains("Android SDK built for x86") -> true
        Build.MANUFACTURER.contains("Genymotion") -> true
        Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic") -> true
        "google_sdk" == Build.PRODUCT -> true
        else -> false
    }
}
