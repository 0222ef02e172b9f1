/*
 * Receives each finished ResponseResult, whether it succeeded or failed.
 */
package unnamed;

public interface ResponseSink {
    void deliver(ResponseResult result);
}
