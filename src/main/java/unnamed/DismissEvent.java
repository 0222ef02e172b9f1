/*
 * Dispatch target that reports a dismissal through its plugin's api.
 */
package unnamed;

public final class DismissEvent {
    public final MessagingPlugin owner;

    public DismissEvent(MessagingPlugin owner) {
        this.owner = owner;
    }
}
