// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps; see
// SupportMapFragment): a marker image, by drawable resource.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
