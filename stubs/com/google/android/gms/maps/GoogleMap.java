// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap (play-services-maps), whose map the Google
// Play services app draws; this host has none (see SupportMapFragment). It keeps the lines, markers and
// camera it is given and draws them plainly on its view's Canvas: a plain background, each line through its
// points, each marker's image with its bottom centre on its position, all fitted (one scale for both axes)
// into the camera's bounds less the padding. No tiles, gestures or animation.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private static final int LAND = Color.rgb(0xE8, 0xEA, 0xE0);

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    final View view;
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private CameraUpdate camera;
    private OnMapLoadedCallback loadedCallback;

    GoogleMap(View view) {
        this.view = view;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
        view.invalidate();
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
        view.invalidate();
    }

    /** Like the served map, fitting bounds needs the map's size: before its layout this throws. */
    public void moveCamera(CameraUpdate update) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. "
                    + "Most likely, layout has not yet occured for the map view.");
        }
        camera = update;
        view.invalidate();
    }

    /** Called once, after the map's next drawing. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        view.invalidate();
    }

    void draw(View view, Canvas canvas) {
        canvas.drawColor(LAND);
        if (camera != null) {
            Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
            line.setStyle(Paint.Style.STROKE);
            line.setStrokeJoin(Paint.Join.ROUND);
            line.setStrokeCap(Paint.Cap.ROUND);
            for (PolylineOptions polyline : polylines) {
                Path path = new Path();
                for (LatLng point : polyline.points) {
                    PointF p = toScreen(point);
                    if (path.isEmpty()) {
                        path.moveTo(p.x, p.y);
                    } else {
                        path.lineTo(p.x, p.y);
                    }
                }
                line.setColor(polyline.color);
                line.setStrokeWidth(polyline.width);
                canvas.drawPath(path, line);
            }
            for (MarkerOptions marker : markers) {
                Bitmap icon = BitmapFactory.decodeResource(view.getResources(), marker.icon.resourceId);
                PointF p = toScreen(marker.position);
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
            }
        }
        if (loadedCallback != null) {
            OnMapLoadedCallback callback = loadedCallback;
            loadedCallback = null;
            view.post(callback::onMapLoaded);
        }
    }

    private PointF toScreen(LatLng point) {
        LatLngBounds bounds = camera.bounds;
        double centerLat = (bounds.southwest.latitude + bounds.northeast.latitude) / 2;
        double centerLng = (bounds.southwest.longitude + bounds.northeast.longitude) / 2;
        double cos = Math.cos(Math.toRadians(centerLat));
        double spanX = Math.max((bounds.northeast.longitude - bounds.southwest.longitude) * cos, 1e-9);
        double spanY = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, 1e-9);
        double scale = Math.max(0, Math.min((view.getWidth() - 2.0 * camera.padding) / spanX, (view.getHeight() - 2.0 * camera.padding) / spanY));
        return new PointF((float) (view.getWidth() / 2.0 + (point.longitude - centerLng) * cos * scale),
                (float) (view.getHeight() / 2.0 - (point.latitude - centerLat) * scale));
    }
}
