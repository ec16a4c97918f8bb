/*
 * Combines the app-level and activity-level component interfaces into a single type.
 */
package com.torlelia.android.vi.namefile;

import com.torlelia.android.component.AppComponent;
import com.torlelia.android.vi.common.inject.ActivityComponent;

public interface SessionInjector extends AppComponent, ActivityComponent {

}
