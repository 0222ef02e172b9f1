/*
 * Tracks entries that are waiting, running and indexed by key, plus a stopped flag; finish only
 * drops an entry from running.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class RequestQueue {
    public boolean stopped;
    public final Set<QueueEntry> waiting = new HashSet<>();
    public final Set<QueueEntry> running = new HashSet<>();
    public final Map<Object, QueueEntry> byKey = new HashMap<>();

    public void finish(QueueEntry entry) {
        running.remove(entry);
    }
}
