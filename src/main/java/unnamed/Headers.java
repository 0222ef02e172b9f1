/*
 * Empty marker type carried as a ResponseResult's headers.
 */
package unnamed;

public final class Headers {
}
