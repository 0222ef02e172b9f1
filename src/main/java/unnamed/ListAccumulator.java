/*
 * Futures queue in the set while values is null; once values is set, incoming values are appended
 * to it.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ListAccumulator {
    public final Set<ValueFuture> futures = new HashSet<>();
    public List<Object> values;
}
