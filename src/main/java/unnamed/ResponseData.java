/*
 * Empty result type delivered through ResultSink.
 */
package unnamed;

public final class ResponseData {
}
