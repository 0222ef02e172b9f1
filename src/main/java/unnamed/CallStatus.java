/*
 * Immutable status made of a code plus an optional description and cause.
 */
package unnamed;

public final class CallStatus {
    /**
     * Has a null description and cause; withDescription and withCause return copies, so this
     * shared constant stays unchanged.
     */
    public static final CallStatus UNAVAILABLE = new CallStatus("UNAVAILABLE", null, null);

    public final String code;
    public final String description;
    public final Throwable cause;

    private CallStatus(String code, String description, Throwable cause) {
        this.code = code;
        this.description = description;
        this.cause = cause;
    }

    public CallStatus withDescription(String description) {
        return new CallStatus(code, description, cause);
    }

    public CallStatus withCause(Throwable cause) {
        return new CallStatus(code, description, cause);
    }

    /**
     * True only for the exact code OK, so UNAVAILABLE gives false.
     */
    public boolean isOk() {
        return "OK".equals(code);
    }
}
