/*
 * Maps client failures to error kinds shown to the user. Each kind carries an Android string
 * resource for display, and the four message-bearing kinds also carry the text matched against the
 * exception message. fromException picks the kind from a ViClientException.
 */
package com.torlelia.android.vi.client;

import com.torlelia.android.component.R;

import java.net.UnknownHostException;
import java.util.Objects;

public enum ErrorType {
  USER_DOES_NOT_EXIST(
    "user doesn't exist",
    R.string.error_email_or_password_incorrect
  ),
  PASSWORD_INCORRECT(
    "password incorrect",
    R.string.error_password_invalid
  ),
  USER_ALREADY_EXISTS(
    "user is already exists!",
    R.string.error_user_already_exists
  ),
  EMAIL_NOT_ALLOWED(
    "user name is not legal!",
    R.string.error_email_not_valid
  ),
  NO_CONNECTION(R.string.error_no_connection),
  UNKNOWN(R.string.error_unknown),
  ;

  public final String message;

  public final int messageRes;

  ErrorType(int messageRes) {
    this(null, messageRes);
  }

  ErrorType(String message, int messageRes) {
    this.message = message;
    this.messageRes = messageRes;
  }

  /**
   * A cause of UnknownHostException wins regardless of the message. Otherwise the exception
   * message is compared exactly, case-sensitively, with each constant's text in declaration order.
   * For example, "password incorrect" gives PASSWORD_INCORRECT, while "Password incorrect" or any
   * other non-null unmatched text gives UNKNOWN.
   */
  public static ErrorType fromException(ViClientException throwable) {
    if (throwable.getCause() instanceof UnknownHostException) {
      return NO_CONNECTION;
    }
    for (ErrorType type : values()) {
      if (Objects.equals(type.message, throwable.getMessage())) {
        return type;
      }
    }
    return UNKNOWN;
  }
}
