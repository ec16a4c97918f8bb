package com.torlelia.android.vi.client.api;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * API contract for file downloading management.
 */
public interface FileDownloadService {

    /**
     * Request to download a file from a specific URL.
     *
     * @param fileUrl URL of the file to download.
     * @return retrofit call for the request.
     */
    @GET
    retrofit2.Call<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * Request to download a file from a specific URL.
     *
     * @param fileUrl URL of the file to download.
     * @return a reactive source that emits the downloaded file.
     */
    @GET
    @Streaming
    Single<ResponseBody> streamFile(@Url String fileUrl);

    /**
     * Requests to download a file from a specific URL.
     * <p>
     * This request is "@Streaming" meaning it will not load the file in memory
     *
     * @param fileUrl URL of the file to download.
     * @return retrofit call for the request.
     */
    @GET
    @Streaming
    retrofit2.Call<ResponseBody> downloadFileStreaming(@Url String fileUrl);

}
