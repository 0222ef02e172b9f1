/*
 * Holds a callback and the provided state, which starts as the shared UNSET sentinel.
 */
package unnamed;

public final class DeferredProvider {
    public static final ValueFuture UNSET = new ValueFuture(null);

    public ValueFuture state = UNSET;
    public ProviderCallback callback;

    public DeferredProvider(ProviderCallback callback) {
        this.callback = callback;
    }
}
