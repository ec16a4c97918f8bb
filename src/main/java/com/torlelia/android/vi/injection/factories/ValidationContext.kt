package com.torlelia.android.vi.injection.factories

import com.torlelia.android.vi.models.data.access.PromptHistory
import com.torlelia.android.vi.models.data.access.User

/**
 * What the rules may read besides the variation: the prompt history of the event and the current
 * user, which is null before sign-in.
 */
class ValidationContext(val history: PromptHistory, val user: User?)
