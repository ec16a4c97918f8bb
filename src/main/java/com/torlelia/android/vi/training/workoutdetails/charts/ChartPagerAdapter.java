/*
 * Supplies the workout chart pages to a ViewPager. It chooses which chart factories apply once, in
 * the constructor, and builds each page's view on demand from the shared track points.
 */
package com.torlelia.android.vi.training.workoutdetails.charts;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.data.access.WorkoutTrackPoint;
import com.torlelia.android.vi.util.WorkoutHelper;

import io.realm.RealmResults;

import java.util.List;
import java.util.Objects;

@AutoFactory
public class ChartPagerAdapter extends PagerAdapter {

  private final List<ChartPageFactory> pages;
  private final RealmResults<WorkoutTrackPoint> trackPoints;

  public ChartPagerAdapter(
      @Provided StepRateChartView.StepRateChartViewCreator stepRateCreator,
      @Provided SpeedChartView.SpeedChartViewCreator speedCreator,
      @Provided PaceChartView.PaceChartViewCreator paceCreator,
      @Provided HeartRateChartView.HeartRateChartViewFactory heartRateCreator,
      @Provided Workout workout,
      @Provided WorkoutHelper workoutHelper,
      RealmResults<WorkoutTrackPoint> trackPoints) {
    this.trackPoints = trackPoints;

    ImmutableList.Builder<ChartPageFactory> pages = new ImmutableList.Builder<>();

    // Indoor with heart rate yields heart rate then step rate, and indoor without it yields only
    // step rate. Outdoor non-cycling yields speed, pace and step rate, and outdoor cycling yields
    // only speed and pace.
    if (workout.isIndoor()) {
      if (workoutHelper.hasHeartRate(workout)) {
        pages.add(heartRateCreator);
      }
      pages.add(stepRateCreator);
    } else {
      pages.add(speedCreator, paceCreator);

      if(!workoutHelper.isCyclingWorkout(workout)) {
        pages.add(stepRateCreator);
      }
    }

    // The list is fixed here, so getCount never changes over the adapter's life.
    this.pages = pages.build();
  }

  @Override
  public int getCount() {
    return pages.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return Objects.equals(view, object);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // A new view is built each time the pager asks for a position. The view itself is the key
    // object, which isViewFromObject compares and destroyItem removes.
    ViewGroup view = pages.get(position).createView(container.getContext(), trackPoints);
    container.addView(view);
    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }
}
