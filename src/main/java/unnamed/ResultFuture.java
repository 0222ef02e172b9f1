/*
 * Records a failure only if nothing was stored yet, then releases waiters; later calls change
 * nothing.
 */
package unnamed;

public final class ResultFuture {
    public final FutureState state = new FutureState();

    public void setException(Throwable failure) {
        if (FutureHelper.helper.compareAndSet(state, null, failure)) {
            FutureHelper.releaseWaiters(state);
        }
    }
}
