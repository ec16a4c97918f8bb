/*
 * Declares an internal object with no members, visible only within its module.
 */
package com.torlelia.android.vi.prompts

internal object EmptySingleton
