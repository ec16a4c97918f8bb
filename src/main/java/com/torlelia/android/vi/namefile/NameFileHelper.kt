/*
 * Downloads a session's audio files into the app's downloads directory and checks whether the
 * per-style files already exist there. downloadNameFiles pairs each tag's URL with a local file
 * and turns each pair into a one-item Flowable, merging them with flatMap. Successful files go to
 * a logging consumer, and the caller's DownloadCallbacks receive either an error message or a
 * single completion, never both. A file is written only when its canonical parent is the downloads
 * directory.
 */
package com.torlelia.android.vi.namefile

import android.content.Context
import com.google.common.base.Splitter
import com.google.common.collect.Iterables
import com.torlelia.android.component.R
import com.torlelia.android.vi.client.ApiClient
import com.torlelia.android.vi.client.ViClientException
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.util.FileUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.io.File

class NameFileHelper(private val context: Context, private val viClient: ApiClient) {
    companion object

    interface DownloadCallbacks {
        fun onError(error: String)
        fun onComplete()
    }
    /**
     * Supplies the file-name fragment for each style, so CASUAL resolves to name_casual.wav in
     * styleFile.
     */
    private val styleNames = mapOf(NameStyle.CASUAL to "casual",
                           NameStyle.EXCITED to "excited")
    private object DownloadCompleteLogger : Consumer<File> {
        override fun accept(t: File) {
            logDownloaded(t)
        }

        fun logDownloaded(file: File) {
            AppLogger.debug("NameFileHelper", "Download complete for file: ${file}")
        }
    }
    private class CompleteForwarder(private val callbacks: DownloadCallbacks) : Action {
        override fun run() {
            AppLogger.debug("NameFileHelper", "All files downloaded")
            callbacks.onComplete()
        }
    }
    private class ErrorForwarder(private val callbacks: DownloadCallbacks) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            notifyError(t)
        }

        private fun notifyError(t: Throwable) {
            // A throwable without a message is reported with an empty string rather than null.
            callbacks.onError(t.message ?: "")
        }
    }

    // Downloads every audio file of the name; errors and completion are reported through the callbacks
    fun downloadNameFiles(name: SessionInfo, baseUrl: String, nameDownloadCallbacks: DownloadCallbacks) {
        // Checked before any download starts; on failure only onError fires and nothing is
        // subscribed.
        if (!FileUtils.ensureDirectory(FileUtils.getDownloadsDirectory(context))) {
            nameDownloadCallbacks.onError("Could not create name download dir, unable to save files for name: '${name.name}'")
            return
        }

        AppLogger.debug("NameFileHelper", "downloadNameFiles: '${name.name}'")

        // The map is keyed by URL, so duplicate tags collapse into one download, while tags
        // sharing the text after their last underscore map different URLs to the same local file.
        Flowable.fromIterable(buildFileMap(context, baseUrl, name.tags.asList()).entries)
            .flatMap { downloadFile(it.key, it.value) }
            .subscribe(DownloadCompleteLogger, ErrorForwarder(nameDownloadCallbacks), CompleteForwarder(nameDownloadCallbacks))
    }

    /**
     * For example, base "b" and "a_x.wav" give "b/a_x.wav"; a base ending in a slash yields a
     * double slash.
     */
    fun buildFileUrl(baseUrl: String, serverFileName: String) = "${baseUrl}/${serverFileName}"

    // True when the local file of every name style exists
    fun allFilesExist(): Boolean {
        // Because of &&, exists() is not called again once one file is missing.
        return NameStyle.values().fold(true,
            {
                allPreviouslyDownloaded, type -> allPreviouslyDownloaded && styleFile(context, type).exists()
            })
    }

    /**
     * Wraps the ApiClient callbacks in a Flowable that emits the file and then completes, or emits
     * one error.
     */
    private fun downloadFile(url: String, file: File) =
        Flowable.create(
            FlowableOnSubscribe<File> { emitter ->
                if (!isInDownloadsDirectory(file)) {
                    emitter.onError(Throwable("Invalid file name for: " + url))
                    return@FlowableOnSubscribe
                }
                viClient.downloadFile(url, file,
                object : ApiClient.SuccessCallback<Void> {
                    override fun onSuccess(result: Void?) {
                        AppLogger.debug("NameFileHelper", "onNext: ${file}")
                        // A success callback alone is not trusted; the file must actually be on
                        // disk before it is emitted.
                        if (file.exists()) {
                            emitter.onNext(file)
                            emitter.onComplete()
                        } else {
                            emitter.onError(Throwable("Download complete, but file does not exist. WTF."))
                        }
                    }
                }, object : ApiClient.ErrorCallback {
                    override fun onError(error: ViClientException) {
                        // No error is emitted once the subscriber has cancelled, but the failure
                        // is still logged.
                        if (!emitter.isCancelled()) {
                            emitter.onError(error)
                        }
                        AppLogger.errorWithThrowable("NameFileHelper", "Failed to download file for: " + url, error)
                    }
                })
            }, BackpressureStrategy.BUFFER)

    private fun isInDownloadsDirectory(file: File): Boolean {
        // Canonicalizing both sides makes relative segments and symlinks compare equal.
        val dir = File(FileUtils.getDownloadsDirectory(context), ".").canonicalFile
        return dir == file.canonicalFile.parentFile
    }

    private fun buildFileMap(context: Context, baseUrl: String, names: List<String>): Map<String, File> {
        // With duplicate URLs, associateBy keeps only the last entry.
        return names.map { buildFileUrl(baseUrl, it) }.associateBy({ it }, { nameFileFor(context, it) })
    }

    private fun nameFileFor(context: Context, serverFileName: String): File {
        // Keeps only the text after the last underscore, so "v_hi.wav" becomes "<prefix>_hi.wav";
        // a name without an underscore is used whole.
        return File(FileUtils.getDownloadsDirectory(context), "${context.getString(R.string.name_prefix)}_${Iterables.getLast(Splitter.on("_").split(serverFileName))}")
    }

    private fun styleFile(context: Context, style: NameStyle): File {
        return File(FileUtils.getDownloadsDirectory(context), "name_${styleNames.get(style)}.wav")

    }

    private enum class NameStyle {
        CASUAL,
        EXCITED
    }
}
