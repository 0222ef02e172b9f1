package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FutureHelper {
    /** Stands for a null result, since null in the state means not yet set. */
    public static final Object NULL = new Object();
    /**
     * Updates FutureState.value atomically; the field must stay a volatile Object named "value".
     */
    public static final AtomicReferenceFieldUpdater<FutureState, Object> helper =
            AtomicReferenceFieldUpdater.newUpdater(FutureState.class, Object.class, "value");

    public static void releaseWaiters(FutureState state) {
        state.latch.countDown();
    }
}
