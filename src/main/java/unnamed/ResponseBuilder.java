/*
 * Mutable fields for assembling a ResponseResult piece by piece.
 */
package unnamed;

public final class ResponseBuilder {
    public StatusPayload status;
    public Headers headers;
    public Body body;
}
