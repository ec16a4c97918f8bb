package com.torlelia.android.vi.client;

/** Thrown when a request was cancelled. */
public class RequestCancelledException extends ViClientException {
  /**
   * Carries a null result and code -1, as set by the cause-only parent constructor.
   */
  public RequestCancelledException(Throwable cause) {
    super(cause);
  }

  private static final long serialVersionUID = -1950495707408327117L;
}
