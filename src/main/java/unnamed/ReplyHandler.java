/*
 * Logs failures under the tag MessagingApi with the Throwable's message and ignores successful
 * results.
 */
package unnamed;

import android.util.Log;

import kotlin.Result;

public final class ReplyHandler implements ResultCallback {
    public ReplyHandler(int site) {
    }

    @Override
    public void resume(Object result) {
        // Any object other than a Result throws ClassCastException.
        Object value = ((Result) result).value;
        if (value instanceof Throwable) {
            Log.e("MessagingApi", ((Throwable) value).getMessage(), (Throwable) value);
        }
    }
}
