/*
 * Pairs a CallStatus with trailing metadata, which may be null.
 */
package unnamed;

public final class StatusPayload {
    public final CallStatus status;
    public final Object trailers;

    public StatusPayload(CallStatus status, Object trailers) {
        this.status = status;
        this.trailers = trailers;
    }
}
