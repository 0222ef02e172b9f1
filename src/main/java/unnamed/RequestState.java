/*
 * Immutable flag saying whether a request has completed.
 */
package unnamed;

public final class RequestState {
    private final boolean complete;

    public RequestState(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }
}
