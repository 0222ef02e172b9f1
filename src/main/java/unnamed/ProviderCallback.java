/*
 * Receives the state a DeferredProvider was given.
 */
package unnamed;

public interface ProviderCallback {
    void onProvided(ValueFuture state);
}
