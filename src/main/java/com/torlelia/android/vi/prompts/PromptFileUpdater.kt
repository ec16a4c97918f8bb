package com.torlelia.android.vi.prompts

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import com.torlelia.android.vi.client.ApiClientBuilder
import com.torlelia.android.vi.client.api.ContentService
import com.torlelia.android.vi.client.api.FileDownloadService
import com.torlelia.android.vi.config.ViConfig
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.transfer.platform.request.UserPromptsRequest
import com.torlelia.android.vi.models.data.transfer.platform.response.PromptsResponse
import com.torlelia.android.vi.util.FileUtils
import com.torlelia.android.vi.util.UserHelper
import io.reactivex.Single
import io.realm.Realm
import java.io.File
import java.util.LinkedList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Provider
import kotlinx.coroutines.channels.SendChannel
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * Downloads prompts and their audio files and saves the last request id + json to realm
 */
class PromptFileUpdater(
    context: Context,
    private val configHelper: ContextStore,
    private val objectMapper: ObjectMapper,
    private val realmProvider: Provider<Realm>,
    private val userHelper: UserHelper,
    private val viConfig: ViConfig,
    private val workoutPromptsRepository: PromptVariationsRepository,
    httpClient: ApiClientBuilder,
    retrofitBuilder: Retrofit.Builder) {
    /**
     * Retrofit delivers its callbacks on these 16 threads (see callbackExecutor below).
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(16)

    private val retrofit = retrofitBuilder
        .callbackExecutor(executor)
        .addConverterFactory(JacksonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(httpClient.buildClient())
        .build()

    private val promptsApi = retrofit.create(FileDownloadService::class.java)

    private val audioApi = retrofit.create(ContentService::class.java)

    /** this is a list of file names attached to the APK */
    private val audioFileNames: Array<String> = context.assets.list(VI_ASSETS_SUBDIRECTORY) ?: arrayOf()

    // todo: the index of audio files on disk should be built once, instead of with every update.
    suspend fun updatePrompts(channel: SendChannel<Span>?, request: UserPromptsRequest, skipReset: Boolean): UpdateResult {
        AppLogger.debug(TAG, "update called for request: $request thread: ${Thread.currentThread().name}")
        // Checked before any network or disk work; returns Error instead of throwing.
        if (!configHelper.areDirectoriesSafe()) {
            return UpdateResult.Error(Exception("Directories not safe; aborted prompt file update"))
        }

        // Built once per update from what is on disk now. Only the keys (file names) are read.
        val downloadedFiles = configHelper.audioFilesDirectory.listFiles().associateBy({ it.name }, { it.parent })

        return try {
            // Blocks the calling thread until the prompts arrive. Any failure is thrown here and
            // caught below as Error.
            val promptsResponseWithHeader = fetchPrompts(request).blockingGet()

            val promptsResponsesToSave = toAudioFileRequests(promptsResponseWithHeader)

            val total = promptsResponsesToSave.size.toLong()
            var index = 0L
            // Files download one after another. Progress goes out after each file, from 1 up to
            // total.
            promptsResponsesToSave.forEach { (promptResponseWithHeader, file) ->
                downloadMissingAudio(
                        promptResponseWithHeader.promptsResponse.audio.baseUri,
                        file,
                        downloadedFiles,
                        request.cardId)
                channel?.send(Span(++index, total))
            }
            // Every pair holds the same response, so last() is just a way to get it. If the
            // response lists no audio files, last() throws and the update ends as Error without
            // saving prompts.
            savePrompts(promptsResponsesToSave.last().first, request)
            // Runs after saving so the fetch reads the prompts just stored.
            if (!skipReset) resetViConfig(request)

            // Trimming comes after the touches, so files used by this update are newest and are
            // deleted last.
            trimAudioCache()

            UpdateResult.Success
        } catch (e: Exception) {
            AppLogger.errorWithThrowable(TAG, "Error while updating prompts", e)
            UpdateResult.Error(e)
        }
    }

    sealed class UpdateResult {
        data class Error(val error: Throwable) : UpdateResult()
        object Success : UpdateResult()
    }

    /**
     * takes the prompts [Response], pairs its body with the request id header and
     * pairs that with every audio file listed in the response
     *
     * output is a list of pairs of the [PromptsResponseWithRequestId] and one of the audio files of the response
     */
    private fun toAudioFileRequests(response: Response<PromptsResponse>): List<Pair<PromptsResponseWithRequestId, String>> {
        // A failed HTTP response has no body, so this throws. The update then returns Error.
        val promptsResponse = response.body()!!
        // Null when the server sends no request id header.
        val promptsResponseWithRequestId = PromptsResponseWithRequestId(promptsResponse, response.headers().get("x-vi-request-id"))
        return promptsResponse.audio.files.map { promptsResponseWithRequestId to it }
    }

    private fun fetchPrompts(request: UserPromptsRequest): Single<Response<PromptsResponse>> {
        // The Realm is only needed for the user lookup and is closed before the request Single is
        // used.
        return realmProvider.get().use {
            userHelper.findUser(it).isPresent.let { userExists ->
                if (userExists) {
                    audioApi.postUserPrompts(request)
                } else {
                    audioApi.getOnboardingPrompts()
                }
            }
        }
    }

    private fun downloadMissingAudio(receivedBaseUri: String, currentFile: String, downloadedFiles: Map<String, String>, cardId: String?) {
        val pathPrefix = getPathPrefix(currentFile)
        // Only downloads when the file is neither bundled in the APK assets nor already on disk.
        if (!isAudioCached(pathPrefix, downloadedFiles)) {
            downloadAudioFile("$receivedBaseUri/$currentFile", pathPrefix, cardId)
        }
        // always update the timestamp, which we use to erase least recently used audio.
        FileUtils.touch(File(configHelper.audioFilesDirectory, pathPrefix))
    }

    /**
     * returns the start of the path before the first '/', or the whole path if there is none
     * e.g. "intro.wav/2" -> "intro.wav"
     */
    private fun getPathPrefix(path: String): String {
        return path.substringBefore('/')
    }

    /**
     * checks whether an audio file has already been downloaded or is part of the APK
     */
    private fun isAudioCached(name: String, downloadedFiles: Map<String, String>): Boolean {
        // Names bundled in the APK assets are never downloaded.
        return audioFileNames.contains(name) || downloadedFiles.containsKey(name)
    }

    /**
     * triggers a download of an MP3 asset from the server
     */
    private fun downloadAudioFile(url: String, fileName: String, cardId: String?) {
        // Download into a temp file and move it afterwards. If the copy fails, nothing appears
        // under the final name in the audio directory.
        val tempFile = FileUtils.createTempFile(fileName, configHelper.downloadsDirectory)
        // Synchronous call on the current thread. A null body means nothing to copy.
        val resultInputStream = promptsApi.downloadFileStreaming(url).execute()?.body()?.byteStream()
        if (!tempFile.isPresent || resultInputStream == null) {
            // No temp file could be created or the server returned no body.
            AppLogger.debug(TAG, "Failed downloading audio file: $url")
            // The failure is only logged. The update goes on with the next file.
            return
        }
        FileUtils.copyStreamToFile(resultInputStream, tempFile.get())
        val permanentFile = File(configHelper.audioFilesDirectory, fileName)
        FileUtils.moveFile(tempFile.get(), permanentFile)
        AppLogger.debug(TAG, "Download file (cardId: $cardId) $fileName completed and moved to audio directory")
    }

    /**
     * saves the received prompts and the response request id to the database
     */
    private fun savePrompts(
        response: PromptsResponseWithRequestId,
        request: UserPromptsRequest
    ) {
        // Only the prompts are stored as JSON. The audio part of the response is not saved.
        val promptData = objectMapper.writeValueAsString(response.promptsResponse.prompts)
        AppLogger.debug(TAG, "Saving prompts for request '$request', response requestId: '${response.requestId}'")
        workoutPromptsRepository.savePrompts(
            cardId = request.cardId,
            flowId = request.flowId,
            activityType = request.activityType,
            volumeType = request.volumeType,
            requestId = response.requestId,
            prompts = promptData
        )
    }

    private fun resetViConfig(request: UserPromptsRequest) {
        viConfig.fetchPromptVariations(request.cardId, request.flowId, request.activityType, request.volumeType)
    }

    /**
     * Removes least recently used audio files while the downloaded audio exceeds
     * MAX_VI_PROMPT_AUDIO_CACHE_SIZE bytes. The files are sorted by modified date (oldest first)
     * and deleted one after another; trimming stops at the first file that can't be deleted.
     */
    private fun trimAudioCache() {
        // only store a maximum of MAX_VI_PROMPT_AUDIO_CACHE_SIZE bytes
        val filesArray = configHelper.audioFilesDirectory.listFiles()
        var totalSize = filesArray.sumOf { it.length() }
        val maxSize = MAX_VI_PROMPT_AUDIO_CACHE_SIZE
        // Nothing to trim while the total is within the limit.
        if (totalSize <= maxSize) return
        AppLogger.debug(TAG, "Downloaded audio files size $totalSize exceeds limit of $maxSize bytes")
        // remove least-recently-used files
        val files = LinkedList(filesArray.sortedWith(LastModifiedComparator()))
        while (totalSize > maxSize && files.isNotEmpty()) {
            val file = files.removeFirst()
            AppLogger.debug(TAG, "Removing least-recently-used audio file ${file.name} with last-modified timestamp ${file.lastModified()}")
            // Read before deleting, because a deleted file reports length 0.
            val fileSize = file.length()
            if (!file.delete()) {
                // stop trimming; the next update tries again
                AppLogger.error(TAG, "Failed to remove file ${file.name}. Will try again next time.")
                break
            }
            // Only subtracted after a successful delete, so the total matches what is still on
            // disk.
            totalSize -= fileSize
        }
    }

    private class LastModifiedComparator : Comparator<File> {
        override fun compare(o1: File, o2: File): Int {
            // Ascending: smaller last-modified timestamps sort first.
            return compareValues(o1.lastModified(), o2.lastModified())
        }
    }

    /**
     * Blocks on a database read. True if any variation is stored for this exact key.
     */
    fun hasPrompts(promptsRequest: UserPromptsRequest): Boolean {
        return workoutPromptsRepository.getPromptVariations(promptsRequest.cardId, promptsRequest.flowId, promptsRequest.activityType, promptsRequest.volumeType).blockingGet().isNotEmpty()
    }

    /**
     * requestId is null when the response had no request id header.
     */
    data class PromptsResponseWithRequestId(
        val promptsResponse: PromptsResponse,
        val requestId: String?
    )

    companion object {
        private const val TAG = "PromptFileUpdater"
        private const val VI_ASSETS_SUBDIRECTORY = "audio"
        /**
         * 536870912 = 512 * 1024 * 1024 bytes (512 MiB).
         */
        private const val MAX_VI_PROMPT_AUDIO_CACHE_SIZE = 536870912L
    }
}
