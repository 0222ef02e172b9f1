/*
 * Dispatch target that reports an impression through its plugin's api.
 */
package unnamed;

public final class ImpressionEvent {
    public final MessagingPlugin owner;

    public ImpressionEvent(MessagingPlugin owner) {
        this.owner = owner;
    }
}
