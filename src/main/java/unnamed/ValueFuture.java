/*
 * Already-completed holder whose get returns the value given at construction.
 */
package unnamed;

public final class ValueFuture {
    public final Object value;

    public ValueFuture(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
