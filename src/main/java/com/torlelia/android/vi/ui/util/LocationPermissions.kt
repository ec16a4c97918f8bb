package com.torlelia.android.vi.ui.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.PermissionChecker

/**
 * Implementing classes gain a Context extension for checking fine location permission.
 */
interface LocationPermissions {

    /**
     * Only PERMISSION_GRANTED yields true. Coarse-only grants and app-op denials return false.
     */
    fun Context.isFineLocationGranted(): Boolean =
        PermissionChecker.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
}
