// Stand-in for the Kotlin runtime's kotlin.Result, whose statics box-impl and constructor-impl
// Java can't call; a failure is a Result whose value is the Throwable.
package kotlin;

public final class Result {
    public final Object value;

    private Result(Object value) {
        this.value = value;
    }

    public static Object constructor_impl(Object value) {
        return value;
    }

    public static Result box_impl(Object value) {
        return new Result(value);
    }
}
