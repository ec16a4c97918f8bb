// Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdateFactory (play-services-maps; see
// SupportMapFragment).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Only newLatLngBounds here, unlike the library's factory.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds, padding);
    }
}
