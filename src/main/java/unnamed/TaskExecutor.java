/*
 * Static bookkeeping of pending runnables per RequestState and an active count; release drops a
 * state's entry.
 */
package unnamed;

import java.util.HashMap;

public final class TaskExecutor {
    public static final HashMap<RequestState, Runnable> pending = new HashMap<>();
    public static final Object entries = new Object();
    public static int activeCount;

    public static void release(RequestState state) {
        pending.remove(state);
    }
}
