/*
 * Abstract base for a summary layout with name, date, phone, email and notes fields. It holds
 * eleven views, two of them Group views, plus two bound variables: a RaceBannerListener kept as
 * stats and a RaceBannerViewData kept as profile. A concrete subclass implements setProfile and
 * setStats, which decide how each value is stored and when the views rebind.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryBinding extends ViewDataBinding {
  public final TextView nameLabel;
  public final TextView nameValue;
  public final Group nameGroup;
  public final TextView dateLabel;
  public final TextView dateValue;
  public final Group dateGroup;
  public final TextView phoneLabel;
  public final TextView phoneValue;
  public final TextView emailLabel;
  public final TextView emailValue;
  public final TextView notesValue;
  protected com.torlelia.android.vi.home.racebanner.RaceBannerListener stats;
  protected com.torlelia.android.vi.home.racebanner.RaceBannerViewData profile;

  protected SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView nameLabel
      , TextView nameValue
      , Group nameGroup
      , TextView dateLabel
      , TextView dateValue
      , Group dateGroup
      , TextView phoneLabel
      , TextView phoneValue
      , TextView emailLabel
      , TextView emailValue
      , TextView notesValue
      ) {
    // The observable slot count goes to ViewDataBinding, and the views are then stored in the
    // order they are passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameLabel = nameLabel;
    this.nameValue = nameValue;
    this.nameGroup = nameGroup;
    this.dateLabel = dateLabel;
    this.dateValue = dateValue;
    this.dateGroup = dateGroup;
    this.phoneLabel = phoneLabel;
    this.phoneValue = phoneValue;
    this.emailLabel = emailLabel;
    this.emailValue = emailValue;
    this.notesValue = notesValue;
  }
  public abstract void setProfile(com.torlelia.android.vi.home.racebanner.RaceBannerViewData Profile);

  public abstract void setStats(com.torlelia.android.vi.home.racebanner.RaceBannerListener Stats);
}
