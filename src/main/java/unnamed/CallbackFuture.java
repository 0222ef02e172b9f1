/*
 * Makes Guava's protected set and setException public; only the first completion wins, and later
 * calls return false.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

public final class CallbackFuture extends AbstractFuture<Object> {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable failure) {
        return super.setException(failure);
    }
}
