/*
 * Abstract base for a three-line row. It holds the title, subtitle and detail views plus two bound
 * variables, a WorkoutItemClickListener kept as model and a WorkoutHistoryItem kept as details,
 * and it leaves the setters to subclasses.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding extends ViewDataBinding {
  public final TextView title;
  public final TextView subtitle;
  public final TextView detail;
  protected com.torlelia.android.vi.profile.WorkoutItemClickListener model;
  protected com.torlelia.android.vi.profile.WorkoutHistoryItem details;

  protected ThreeTextBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView title
      , TextView subtitle
      , TextView detail
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.detail = detail;
  }
}
