/*
 * Defines one chart page: a factory that builds the page's view from a context and the workout's
 * track points.
 */
package com.torlelia.android.vi.training.workoutdetails.charts;

import android.content.Context;
import android.view.ViewGroup;

import com.torlelia.android.vi.models.data.access.WorkoutTrackPoint;

import io.realm.RealmResults;

public interface ChartPageFactory<T extends ViewGroup> {

    T createView(Context context, RealmResults<WorkoutTrackPoint> trackPoints);
}
