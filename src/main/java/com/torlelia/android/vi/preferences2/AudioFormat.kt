/*
 * Audio formats, each paired with its file extension; OPUS uses "ogg".
 */
package com.torlelia.android.vi.preferences2

enum class AudioFormat(val extension: String) {
    OPUS("ogg"),
    MP3("mp3"),
    WAV("wav"),
}
