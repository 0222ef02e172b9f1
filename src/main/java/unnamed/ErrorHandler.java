package unnamed;

public final class ErrorHandler {
    public final Object sink;
    public final Object context;

    public ErrorHandler(Object sink, Object context) {
        this.sink = sink;
        this.context = context;
    }
}
