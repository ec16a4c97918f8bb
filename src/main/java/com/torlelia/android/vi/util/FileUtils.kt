/*
 * Groups file-system helpers: reading files and streams as UTF-8 text, creating and deleting
 * directory trees, copying content URIs or streams into files, temporary files, JSON checks,
 * moves, and FileProvider URIs. Methods that return Boolean or Optional log failures through
 * AppLogger and report them by value, while readFileToString, readStreamToString and
 * copyStreamToFile let IOException reach the caller. deleteRecursively and deleteChildren call
 * each other to walk a tree depth-first, and clearCache builds on them.
 */
package com.torlelia.android.vi.util

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.google.common.base.Optional
import com.google.common.io.ByteStreams
import com.google.common.io.CharStreams
import com.google.common.io.Files
import com.torlelia.android.component.R
import com.torlelia.android.vi.log.AppLogger
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

@Suppress("UnstableApiUsage")
object FileUtils {
    private const val TAG = "FileUtils"

    @Throws(IOException::class)
    fun readFileToString(file: File): String {
        return file.inputStream().use { readStreamToString(it) }
    }

    @Throws(IOException::class)
    fun readStreamToString(inputStream: InputStream): String {
        // Reads until end of stream but leaves inputStream open; the caller owns it, as
        // readFileToString does through use.
        val reader = InputStreamReader(inputStream, StandardCharsets.UTF_8)
        return CharStreams.toString(reader)
    }

    /**
     * Stops at the first directory that cannot be ensured, so later ones are not created; an empty
     * argument list returns true.
     */
    fun ensureDirectories(vararg dirs: File): Boolean {
        for (dir in dirs) {
            if (!ensureDirectory(dir)) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun ensureDirectory(dir: File): Boolean {
        // True when the directory already exists or mkdirs creates it with any missing parents;
        // false when a regular file holds that path.
        return dir.isDirectory || dir.mkdirs()
    }

    @JvmStatic
    fun deleteRecursively(dir: File): Boolean {
        // Children are removed first because File.delete refuses a non-empty directory; the result
        // comes from dir.delete(), which is false while anything is left inside.
        return if (dir.isDirectory) {
            deleteChildren(dir)
            dir.delete()
        } else {
            dir.isFile && dir.delete()
        }
    }

    private fun deleteChildren(dir: File): Boolean {
        // list() returns null on an I/O error, which is treated as nothing to delete.
        val children = dir.list()
        if (children != null) {
            for (child in children) {
                if (!deleteRecursively(File(dir, child))) {
                    return false
                }
            }
        }
        return true
    }

    @JvmStatic
    fun clearCache(context: Context) {
        try {
            val cacheDir = context.cacheDir
            if (cacheDir != null) {
                // Removes the cache directory itself, not only its contents; errors are logged,
                // not thrown.
                deleteRecursively(cacheDir)
            }
        } catch (e: Exception) {
            AppLogger.errorWithThrowable(TAG, "Failed to delete cache.", e)
        }
    }

    @JvmStatic
    fun getDownloadsDirectory(context: Context): File {
        val name = context.getString(R.string.name_downloads_directory)
        return File(context.filesDir, name)
    }

    @JvmStatic
    fun copyUriToFile(context: Context, uri: Uri, destinationFile: File): Boolean {
        try {
            val inputStream = context.contentResolver.openInputStream(uri)
            if (inputStream == null) {
                AppLogger.error(TAG, "InputStream is null")
                return false
            }
            inputStream.use { iStream ->
                BufferedInputStream(iStream).use { buffer ->
                    FileOutputStream(destinationFile, false).use { fileStream ->
                        BufferedOutputStream(fileStream).use { output ->
                            val bytes = ByteArray(1024)
                            var read: Int
                            // read returns -1 at end of stream; a 2500-byte source is written in
                            // chunks of 1024, 1024 and 452.
                            while (buffer.read(bytes).also { read = it } != -1) {
                                output.write(bytes, 0, read)
                            }
                        }
                    }
                }
            }
            return true
        } catch (e: FileNotFoundException) {
            AppLogger.errorWithThrowable(TAG, "File not found", e)
        } catch (e: IOException) {
            AppLogger.errorWithThrowable(TAG, "IO exception", e)
        }
        return false
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copyStreamToFile(source: InputStream, destination: File) {
        try {
            // The caller's stream is closed here too, and on any failure the destination is
            // deleted before the exception is rethrown.
            source.use { inputStream ->
                FileOutputStream(destination).use { outputStream ->
                    ByteStreams.copy(inputStream, outputStream)
                }
            }
        } catch (e: Exception) {
            destination.delete()
            throw e
        }
    }

    fun createTempFile(prefix: String, tempDirectory: File): Optional<File> {
        return try {
            // A null suffix gives the ".tmp" default; tempDirectory must already exist.
            Optional.of(File.createTempFile(prefix, null, tempDirectory))
        } catch (e: IOException) {
            AppLogger.error(TAG, "Failed to create temporary file: $prefix")
            Optional.absent()
        }
    }

    fun isValidJsonFile(file: File): Boolean {
        try {
            val json = readFileToString(file)
            // Only a top-level JSON object passes; a file holding a JSON array or a bare value
            // fails.
            JSONObject(json)
            return true
        } catch (e: IOException) {
            AppLogger.errorWithThrowable(TAG, "Failed to parse downloaded configuration file: $file", e)
        } catch (e: JSONException) {
            AppLogger.errorWithThrowable(TAG, "Failed to parse downloaded configuration file: $file", e)
        }
        return false
    }

    fun moveFile(from: File, to: File): Boolean {
        return try {
            Files.move(from, to)
            true
        } catch (e: IOException) {
            AppLogger.error(TAG, "Failed to move file from $from to $to")
            false
        }
    }

    @JvmStatic
    fun touch(file: File) {
        file.setLastModified(System.currentTimeMillis())
    }

    @JvmStatic
    fun getUriForFile(context: Context, file: File): Uri {
        // The authority must match a FileProvider declared in the manifest and the file must lie
        // under its configured paths, or the call throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, "com.torlelia.android.vi.fileprovider", file)
    }
}
