package com.torlelia.android.vi.preferences2;

/**
 * HTTP status codes of backend answers, with their names, as reported to analytics. A code that is
 * not listed (or -1, when no response arrived) gives UNKNOWN.
 */
public enum HttpStatus {
    OK(200, "OK"),
    BAD_REQUEST(400, "Bad Request"),
    UNAUTHORIZED(401, "Unauthorized"),
    FORBIDDEN(403, "Forbidden"),
    NOT_FOUND(404, "Not Found"),
    CONFLICT(409, "Conflict"),
    INTERNAL_SERVER_ERROR(500, "Internal Server Error"),
    UNKNOWN(-1, "Unknown");

    public final int code;
    public final String statusName;

    HttpStatus(int code, String statusName) {
        this.code = code;
        this.statusName = statusName;
    }

    public int code() {
        return code;
    }

    public String description() {
        return statusName;
    }

    public static HttpStatus valueOf(int code) {
        for (HttpStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
