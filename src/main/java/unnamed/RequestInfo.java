/*
 * Request details: a future holding its RequestState, a start runnable, and the key the queue
 * indexes it by.
 */
package unnamed;

public final class RequestInfo {
    public final ValueFuture holder;
    public final Runnable onStart;
    private final Object key;

    public RequestInfo(ValueFuture holder, Runnable onStart, Object key) {
        this.holder = holder;
        this.onStart = onStart;
        this.key = key;
    }

    public Object getKey() {
        return key;
    }
}
