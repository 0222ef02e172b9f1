package unnamed;

public final class ResultFuture {
    public final Object state = new FutureState();

    public void setException(Throwable failure) {
        if (FutureHelper.helper.compareAndSet((FutureState) state, null, failure)) {
            FutureHelper.releaseWaiters((FutureState) state);
        }
    }
}
