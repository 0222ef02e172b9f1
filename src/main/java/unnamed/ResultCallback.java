/*
 * Receives a boxed Result object when an operation finishes.
 */
package unnamed;

public interface ResultCallback {
    void resume(Object result);
}
