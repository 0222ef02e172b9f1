/*
 * Single result slot set once by compare-and-set; the latch then releases waiters.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class FutureState {
    public volatile Object value;
    public final CountDownLatch latch = new CountDownLatch(1);
}
