/*
 * Encodes a message, sends it on a fixed channel through the messenger, and decodes the reply for
 * a callback.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.function.BiFunction;

public final class ChannelCall {
    private final BiFunction<String, ByteBuffer, ByteBuffer> messenger;
    private final String channelName;
    private final ChannelCodec codec;

    public ChannelCall(int site, BiFunction<String, ByteBuffer, ByteBuffer> messenger, String channelName, ChannelCodec codec) {
        this.messenger = messenger;
        this.channelName = channelName;
        this.codec = codec;
    }

    public void enqueue(Object message, ReplyCallback callback) {
        // Runs synchronously, so the callback fires before enqueue returns; a null reply decodes
        // to null.
        callback.accept(codec.decode(messenger.apply(channelName, codec.encode(message))));
    }
}
