// Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdate (play-services-maps; see
// SupportMapFragment): the bounds a camera move fits into the map, less a padding in pixels.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.bounds = bounds;
        this.padding = padding;
    }
}
