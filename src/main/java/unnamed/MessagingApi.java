/*
 * Holds an optional channel and an action, plus helpers that build packets and report failures.
 */
package unnamed;

import kotlin.Result;

public final class MessagingApi {
    /** Null while no channel is attached. */
    public final ChannelInfo channel;
    private final Runnable action;

    public MessagingApi(ChannelInfo channel, Runnable action) {
        this.channel = channel;
        this.action = action;
    }

    public void perform() {
        action.run();
    }

    public static MessagePacket encode(MessageData message) {
        return new MessagePacket(message.campaignId);
    }

    public static void fail(ResultCallback callback, Throwable failure) {
        // A failure is a Result whose value is the Throwable, which ReplyHandler then logs.
        callback.resume(Result.box_impl(Result.constructor_impl(failure)));
    }
}
