/*
 * Exception for failed API calls. When the failure came from an error response, it carries the
 * platform's result value and the HTTP status; otherwise it holds only a message and cause.
 * fromResponse builds one from a Retrofit error response by parsing its body with that Retrofit
 * instance's converter.
 */
package com.torlelia.android.vi.client;

import com.torlelia.android.vi.models.data.transfer.platform.response.ViErrorResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.ViResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ViClientException extends Exception {
  private static final long serialVersionUID = -1950495707408327117L;

  /**
   * Null for the two constructors that wrap a local failure rather than a parsed error response.
   */
  private final ViResponse.Result result;

  /**
   * HTTP status of the error response, or -1 when the exception wraps a local failure such as an
   * I/O error.
   */
  private final int code;

  public ViClientException(ViErrorResponse data, int code) {
    super(data.getDescription());
    this.result = data.getResult();
    this.code = code;
  }

  public ViClientException(Throwable throwable) {
    super(throwable);
    result = null;
    code = -1;
  }

  public ViClientException(String message, Throwable cause) {
    super(message, cause);
    result = null;
    code = -1;
  }

  public ViResponse.Result getResult() {
    return result;
  }

  public int getStatusCode() {
    return code;
  }

  public static <T> ViClientException fromResponse(Retrofit retrofit, Response<T> response) {
    try (ResponseBody bodyError = response.errorBody()) {
      // The body is parsed as ViErrorResponse with whichever converter Retrofit is configured
      // with. Try-with-resources closes the body even when conversion fails.
      ViErrorResponse errorResponse = retrofit.<ViErrorResponse>responseBodyConverter(ViErrorResponse.class, new Annotation[0]).convert(bodyError);
      return new ViClientException(errorResponse, response.code());
    } catch (IOException e) {
      return new ViClientException("Failed to read error response.", e);
    }
  }
}
