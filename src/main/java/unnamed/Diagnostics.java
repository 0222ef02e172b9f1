/*
 * Logs warnings at warn level under the tag Diagnostics.
 */
package unnamed;

import android.util.Log;

public final class Diagnostics {
    public static void warn(String message) {
        Log.w("Diagnostics", message);
    }
}
