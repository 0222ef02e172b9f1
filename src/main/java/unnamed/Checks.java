/*
 * Throws IllegalArgumentException, with message formatted around argument, when expression is
 * false.
 */
package unnamed;

public final class Checks {
    public static void checkArgument(Object argument, String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(message, argument));
        }
    }
}
