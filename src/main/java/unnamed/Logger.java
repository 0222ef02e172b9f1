/*
 * Logs debug messages under the tag FIAM.Headless.
 */
package unnamed;

import android.util.Log;

public final class Logger {
    public static void log(String message) {
        Log.d("FIAM.Headless", message);
    }
}
