/*
 * Immutable response of status, headers and body; builder returns an empty mutable
 * ResponseBuilder, not a ResponseResult.
 */
package unnamed;

public final class ResponseResult {
    public final StatusPayload status;
    public final Headers headers;
    public final Body body;

    public ResponseResult(StatusPayload status, Headers headers, Body body) {
        this.status = status;
        this.headers = headers;
        this.body = body;
    }

    public static ResponseBuilder builder() {
        return new ResponseBuilder();
    }
}
