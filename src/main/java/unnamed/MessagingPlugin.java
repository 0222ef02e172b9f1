/*
 * Wraps the MessagingApi that event dispatch targets reach through.
 */
package unnamed;

public final class MessagingPlugin {
    public final MessagingApi holder;

    public MessagingPlugin(MessagingApi holder) {
        this.holder = holder;
    }
}
