/*
 * Pairs the sink that receives responses with the context naming the host.
 */
package unnamed;

public final class ErrorHandler {
    public final ResponseSink sink;
    public final RequestContext context;

    public ErrorHandler(ResponseSink sink, RequestContext context) {
        this.sink = sink;
        this.context = context;
    }
}
