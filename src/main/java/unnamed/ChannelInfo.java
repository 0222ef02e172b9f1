/*
 * Channel endpoint: a messenger and a name suffix.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import java.nio.ByteBuffer;
import java.util.function.BiFunction;

public final class ChannelInfo {
    /**
     * Memoized, so every get after the first returns the same codec instance.
     */
    public static final Supplier<ChannelCodec> CODEC_PROVIDER = Suppliers.memoize(ChannelCodec::new);

    /** Sends bytes on a named channel and returns the reply bytes. */
    public final BiFunction<String, ByteBuffer, ByteBuffer> messenger;
    /**
     * Per the dispatcher test, the suffix main gives channel names ending in .main, and an empty
     * suffix adds nothing.
     */
    public final String suffix;

    public ChannelInfo(BiFunction<String, ByteBuffer, ByteBuffer> messenger, String suffix) {
        this.messenger = messenger;
        this.suffix = suffix;
    }
}
