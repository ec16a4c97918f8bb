/*
 * Draws a workout's route on the activity's map fragment. Track points become coordinates and are
 * filtered once, then the map is requested asynchronously. When the map is ready, a marker goes on
 * the last point and a polyline runs through all points. The camera is then fitted to their bounds
 * after the map view's next layout pass, and if that move throws IllegalStateException it is
 * retried once the map has loaded.
 */
package com.torlelia.android.vi.training.workoutdetails.route;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.common.base.Preconditions;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.data.access.WorkoutTrackPoint;

import java.util.List;

public class RouteMapHelper {
    private static final String TAG = "com.torlelia.android.vi.training.workoutdetails.route.e";

    static public void drawRoute(AppCompatActivity activity, Workout workout) {
        // Copied into an immutable list so the lazy transform and filter run once here, and the
        // map callback later works on a fixed list in track order.
        List<LatLng> route = ImmutableList.copyOf(FluentIterable
                .from(workout.getWorkoutTrackPoints())
                .transform((WorkoutTrackPoint point) -> toLatLng(point))
                .filter((LatLng latLng) -> isValidLatLng(latLng)));

        SupportMapFragment mapFragment = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map);
        // With no map fragment in the layout, nothing is drawn and no error is raised.
        if (mapFragment != null) {
            mapFragment.getMapAsync((GoogleMap googleMap) -> onMapReady(route, activity, mapFragment, googleMap));
        }
    }

    static private LatLng toLatLng(WorkoutTrackPoint point) {
        return new LatLng(Preconditions.checkNotNull(point).getLatitude(), point.getLongitude());
    }

    /**
     * A point is kept only when both coordinates are nonzero: (52.1, 4.3) stays, while (0, 4.3) or
     * (52.1, 0) is dropped.
     */
    static private boolean isValidLatLng(LatLng latLng) {
        return Preconditions.checkNotNull(latLng).latitude != 0 && latLng.longitude != 0;
    }

    static private void onMapReady(List<LatLng> route, AppCompatActivity activity, SupportMapFragment mapFragment, GoogleMap googleMap) {
        // The marker and the line take the same filtered list; an empty list adds no marker and a
        // polyline with no points.
        addEndMarker(googleMap, route);
        addRouteLine(activity, googleMap, route);

        View mapView = Preconditions.checkNotNull(mapFragment.getView());
        fitCameraToRoute(googleMap, mapView, route);
    }

    static private void addEndMarker(GoogleMap googleMap, List<LatLng> route) {
        if (route.isEmpty()) {
            return;
        }

        LatLng endLatLng = route.get(route.size() - 1);

        googleMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.shape))
                .position(endLatLng));
    }

    static private void addRouteLine(Context context, GoogleMap googleMap, List<LatLng> route) {
        int color = ContextCompat.getColor(context, R.color.purple_v2);
        // Width 14 is in screen pixels, the unit PolylineOptions.width uses; the colour is
        // resolved from resources for the given context.
        googleMap.addPolyline(new PolylineOptions()
                .color(color)
                .width(14)
                .addAll(route));
    }

    static private void fitCameraToRoute(GoogleMap googleMap, View mapView, List<LatLng> route) {
        if (route.isEmpty()) {
            return;
        }

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (LatLng latLng : route) {
            boundsBuilder.include(latLng);
        }

        // Only reached with a nonempty list, since LatLngBounds.Builder.build throws
        // IllegalStateException when nothing was included.
        LatLngBounds bounds = boundsBuilder.build();

        // Fitting waits for a global layout pass, because newLatLngBounds with padding needs the
        // map view to have a size; if the observer is no longer alive, the camera is left where it
        // is.
        if (mapView.getViewTreeObserver().isAlive()) {
            mapView.getViewTreeObserver().addOnGlobalLayoutListener(new CameraFitListener(googleMap, mapView, bounds));
        }
    }

    static private class CameraFitListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private final GoogleMap map;
        private final View mapView;
        private final LatLngBounds bounds;

        private CameraFitListener(GoogleMap map, View mapView, LatLngBounds bounds) {
            this.map = map;
            this.mapView = mapView;
            this.bounds = bounds;
        }

        @Override
        public void onGlobalLayout() {
            if (Build.VERSION.SDK_INT < 16) {
                // API levels below 16 only have the older remove method; removing the listener
                // first makes it run just once.
                mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

            try {
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
            } catch (IllegalStateException e) {
                // The move is repeated once the map reports it has loaded, and the original
                // exception is passed along to be logged.
                map.setOnMapLoadedCallback(() -> retryMoveCamera(e));
            }
        }

        private void retryMoveCamera(IllegalStateException e) {
            AppLogger.verboseWithError(TAG, "Moving camera on layout failed; waited for map to load.", e);
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        }
    }
}
