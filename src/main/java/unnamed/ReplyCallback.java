/*
 * Converts a decoded channel reply into success or failure for its handler.
 */
package unnamed;

import java.util.List;
import java.util.function.Consumer;

import kotlin.Result;
import kotlin.Unit;

public final class ReplyCallback implements Consumer<Object> {
    private final ReplyHandler handler;
    private final String channelName;

    public ReplyCallback(int site, ReplyHandler handler, String channelName) {
        this.handler = handler;
        this.channelName = channelName;
    }

    @Override
    public void accept(Object reply) {
        // Any reply that is not a list, including null from an empty response, means the channel
        // could not be reached.
        if (!(reply instanceof List<?> list)) {
            MessagingApi.fail(handler, new IllegalStateException("Unable to establish connection on channel: '" + channelName + "'."));
        } else if (list.size() > 1) {
            MessagingApi.fail(handler, new IllegalStateException(list.get(0) + ": " + list.get(1)));
        } else {
            handler.resume(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
        }
    }
}
