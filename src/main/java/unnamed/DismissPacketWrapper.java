/*
 * Builds a fixed-size list holding the packet, then the dismiss type.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class DismissPacketWrapper {
    public static List<Object> wrap(Object packet, Object dismissType) {
        return Arrays.asList(packet, dismissType);
    }
}
