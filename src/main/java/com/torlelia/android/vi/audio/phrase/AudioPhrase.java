/*
 * Empty base type that the phrase classes here extend; it declares no members.
 */
package com.torlelia.android.vi.audio.phrase;

public class AudioPhrase {
}
