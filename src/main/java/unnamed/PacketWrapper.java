/*
 * Builds a fixed-size one-element list holding the packet.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class PacketWrapper {
    public static List<Object> wrap(Object packet) {
        return Arrays.asList(packet);
    }
}
