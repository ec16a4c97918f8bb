// Stand-in for Google Maps' com.google.android.gms.maps.model.MarkerOptions (play-services-maps; see
// SupportMapFragment): a marker's image and position.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    public BitmapDescriptor icon;
    public LatLng position;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }
}
