package com.torlelia.android.vi.prompts;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.preferences2.AudioFormat;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.transfer.prompts.PromptVariation;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Validates that prompt audio files exist.
 */
public class PromptAudioValidator {
    private static final String tag = "com.torlelia.android.vi.x.a";

    private final AssetManager assets;
    private final File audioDir;
    private final File downloadsDir;
    /**
     * Asset names under the audio directory, listed once at construction, so assets are not
     * re-read per lookup. Empty when listing fails.
     */
    private final List<String> bundledFiles;

    public PromptAudioValidator(final @NonNull Context context, final @NonNull AssetManager assets) {
        this.assets = assets;
        final String audioDirName = context.getString(R.string.audio_directory);
        this.audioDir = new File(context.getFilesDir(), audioDirName);
        this.downloadsDir = new File(context.getFilesDir(), context.getString(R.string.name_downloads_directory));
        this.bundledFiles = listAssets(audioDirName);
    }

    /**
     * Convenience method to load path contents to a list.
     *
     * @param root path to list files from.
     * @return List of files or empty.
     */
    private List<String> listAssets(final @NonNull String root) {
        try {
            return Arrays.asList(assets.list(root));
        } catch (final IOException e) {
            AppLogger.errorWithThrowable(tag, "Failed to load assets.", e);
            return ImmutableList.of();
        }
    }

    /**
     * Validate prompt audio where all files exist or they are special
     * placeholders (starting and ending with $ or ^).
     *
     * @param pv     Prompt variation being validated.
     * @param recipe Variation audio recipe.
     * @return True if all entries are validated.
     */
    public boolean validateRecipe(final @NonNull PromptVariation pv, final @NonNull List<String> recipe) {
        // Every entry is checked without stopping at the first miss, so each missing file gets its
        // own log line. An empty recipe validates as true.
        boolean validated = true;
        for (final String entry : recipe) {
            // A placeholder is "$name$" or "^name^". A lone "$" or "^" also passes, since it both
            // starts and ends with that character.
            if ((entry.startsWith("$") && entry.endsWith("$")) || (entry.startsWith("^") && entry.endsWith("^"))) {
                // always accept variables as intentional placeholders
                continue;
            }

            if (!hasAudioFile(entry)) {
                // entry file must exist
                AppLogger.error(tag, "Prompt ID " + pv.getPromptId() + " recipe is invalid. Missing audio file " + entry);
                validated = false;
            }
        }
        return validated;
    }

    /**
     * Check if audio file is pointing at a valid audio file.
     * This method checks application files, downloads, and assets directories.
     *
     * @param src Audio file name. Extension may be omitted.
     * @return True if the file is found.
     */
    public boolean hasAudioFile(final @NonNull String src) {
        // strip the extension before searching
        return isAudioAvailable(stripExtension(src));
    }

    /**
     * Check if audio file is pointing at a valid audio file.
     * This method checks application files, downloads, and assets directories.
     *
     * @param src Audio file name without extension.
     * @return True if the file is found.
     */
    private boolean isAudioAvailable(final @NonNull String src) {
        // Lookup order is downloads, then the app audio directory, then bundled assets. A later
        // location is searched only when the earlier ones found nothing.
        Optional<String> audio = findInDownloads(src);
        if (!audio.isPresent()) {
            // check in the application specific files directory
            audio = findInAudioDir(src);
        }
        if (!audio.isPresent()) {
            // check the version packaged within the app assets
            audio = findAssetAnyExtension(src);
        }
        return audio.isPresent();
    }

    /**
     * Check if audio file is in downloads directory.
     *
     * @param src Audio file name without extension.
     * @return Exact file name.
     */
    private Optional<String> findInDownloads(final @NonNull String src) {
        return findInDirectory(src, downloadsDir);
    }

    /**
     * Check if audio file is in the application dir.
     *
     * @param src Audio file name without extension.
     * @return Exact file name.
     */
    private Optional<String> findInAudioDir(final @NonNull String src) {
        return findInDirectory(src, audioDir);
    }

    /**
     * Check if file exists inside the dir package. Extension needs to be pre-determined.
     *
     * @param src  Audio file name without extension.
     * @param root Root directory.
     * @return Exact file name.
     */
    private Optional<String> findInDirectory(final @NonNull String src, final @NonNull File root) {
        Optional<String> audio = Optional.absent();

        // Formats are tried in AudioFormat declaration order and the first existing file ends the
        // search. When several formats exist, declaration order decides which name is reported.
        for (final AudioFormat fmt : AudioFormat.values()) {
            // we're looking for whole file name with extension in the app directory.
            audio = findFileWithExtension(root, src, fmt.getExtension());
            if (audio.isPresent()) {
                break;
            }
        }

        return audio;
    }

    /**
     * Find any audio file matching the name pattern and supported format.
     *
     * @param src Audio file name without extension.
     * @return Asset name.
     */
    private Optional<String> findAssetAnyExtension(final @NonNull String src) {
        Optional<String> audio = Optional.absent();

        // Same format order as the directory search, checked against the preloaded asset list.
        for (final AudioFormat fmt : AudioFormat.values()) {
            // we're looking for whole file name with extension.
            audio = findInAssets(src, fmt.getExtension());
            if (audio.isPresent()) {
                break;
            }
        }

        return audio;
    }

    /**
     * Find file by file name in the directory.
     *
     * @param root Directory to search in.
     * @param src  Source file name to search for.
     * @param ext  Extension.
     * @return File name.
     */
    private Optional<String> findFileWithExtension(final @NonNull File root, final @NonNull String src, final @NonNull String ext) {
        // we're looking for whole file name with extension
        final File audioFile = new File(root, joinWithExtension(src, ext));
        final Optional<String> audioName;
        // exists() is also true for a directory of that name, which then counts as found.
        if (audioFile.exists()) {
            audioName = Optional.of(audioFile.getName());
        } else {
            audioName = Optional.absent();
        }
        return audioName;
    }

    /**
     * Check if application asset directory contains given file. This method checks against preloaded list.
     *
     * @param src Source file name to search for.
     * @param ext File extension.
     * @return Asset file name.
     */
    private Optional<String> findInAssets(final @NonNull String src, final @NonNull String ext) {
        final String fileName = joinWithExtension(src, ext);
        final Optional<String> filePath;
        // Exact, case-sensitive match against the list read at construction; no disk access
        // happens here.
        if (bundledFiles.contains(fileName)) {
            filePath = Optional.of(fileName);
        } else {
            filePath = Optional.absent();
        }
        return filePath;
    }

    private String stripExtension(final @NonNull String src) {
        // Only the last dot counts: "intro.mp3" gives "intro", "a.b.mp3" gives "a.b", and "intro"
        // stays as is. A dot in a directory part cuts there, e.g. "dir.v2/intro" gives "dir".
        final int extPos = src.lastIndexOf('.');
        final String base;
        if (extPos != -1) {
            base = src.substring(0, extPos);
        } else {
            // file name has no extension
            base = src;
        }
        return base;
    }

    private String joinWithExtension(final @NonNull String src, final @NonNull String ext) {
        // ext is expected without a leading dot: "intro" and "mp3" give "intro.mp3".
        return src + "." + ext;
    }

}
