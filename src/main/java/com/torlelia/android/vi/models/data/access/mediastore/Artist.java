/*
 * Copies one row of a MediaStore cursor into a read-only artist record, taking the id from the _ID
 * column and the name from the ARTIST column through CursorUtils. Later cursor moves leave it
 * unchanged.
 */
package com.torlelia.android.vi.models.data.access.mediastore;

import android.database.Cursor;
import android.provider.MediaStore;

import com.torlelia.android.vi.models.utils.CursorUtils;

public class Artist {
    private final int id;
    private final String name;

    public Artist(Cursor cursor) {
        id = CursorUtils.getInt(cursor, MediaStore.Audio.Playlists._ID);
        name = CursorUtils.getString(cursor, MediaStore.Audio.Playlists.Members.ARTIST);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
