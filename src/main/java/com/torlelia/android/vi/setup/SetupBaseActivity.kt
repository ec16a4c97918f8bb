package com.torlelia.android.vi.setup

import com.torlelia.android.vi.base.BaseViewModel

/**
 * An abstract base activity for all Setup-related activities (sign up, log in, etc.).
 * Provides a well-known hierarchy of base activities, and can be used as an argument to
 * functions that only accept setup-related activities to prevent coding errors.
 */
abstract class SetupBaseActivity : BaseViewModel()
