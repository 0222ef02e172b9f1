/*
 * Holds the consumer that stream values are handed to.
 */
package unnamed;

import java.util.function.Consumer;

public final class StreamHandlerProxy {
    public final Consumer<Object> consumer;

    public StreamHandlerProxy(Consumer<Object> consumer) {
        this.consumer = consumer;
    }
}
