/*
 * Queue slot with a mutable RequestInfo and a completion runnable.
 */
package unnamed;

public final class QueueEntry {
    public RequestInfo info;
    public final Runnable onFinish;

    public QueueEntry(Runnable onFinish) {
        this.onFinish = onFinish;
    }
}
