/*
 * Component contract whose inject fills an activity of type A; it joins AppComponent with the
 * common inject ActivityComponent.
 */
package com.torlelia.android.vi.base.component;

import com.torlelia.android.component.AppComponent;
import com.torlelia.android.vi.base.BaseActivity;

public interface ActivityComponent<A extends BaseActivity> extends AppComponent, com.torlelia.android.vi.common.inject.ActivityComponent {
  void inject(A activity);
}
