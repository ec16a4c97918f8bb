/*
 * Empty marker interface; SettingsActivity's module returns an anonymous instance of it.
 */
package com.torlelia.android.vi.namefile;

public interface SessionScope {
}
