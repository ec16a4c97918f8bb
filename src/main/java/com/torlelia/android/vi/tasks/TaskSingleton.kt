/*
 * Declares an empty object singleton with no members.
 */
package com.torlelia.android.vi.tasks

object TaskSingleton
