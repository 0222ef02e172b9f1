package unnamed;

public interface ResultCallback {
    /** Takes a {@code kotlin.Result}. */
    void resume(Object result);
}
