/*
 * Its only value, UNKNOWN, is sent as a dismissal's second argument.
 */
package unnamed;

public enum DismissType {
    UNKNOWN
}
