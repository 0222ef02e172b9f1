package unnamed;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import java.nio.ByteBuffer;
import java.util.function.BiFunction;

public final class ChannelInfo {
    public static final Supplier<ChannelCodec> CODEC_PROVIDER = Suppliers.memoize(ChannelCodec::new);

    /** The binary messenger: sends bytes on the named channel and returns the reply bytes. */
    public final BiFunction<String, ByteBuffer, ByteBuffer> name;
    public final String suffix;

    public ChannelInfo(BiFunction<String, ByteBuffer, ByteBuffer> name, String suffix) {
        this.name = name;
        this.suffix = suffix;
    }
}
