/*
 * Empty class with no state; instances carry only their type.
 */
package com.torlelia.android.vi.music.events;

public class ResponseMarker {
}
