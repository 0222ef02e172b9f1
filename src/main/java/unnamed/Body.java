/*
 * Empty marker type carried as the body of a ResponseResult.
 */
package unnamed;

public final class Body {
}
