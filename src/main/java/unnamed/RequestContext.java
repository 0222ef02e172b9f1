/*
 * Holds the host that is named in resolution failure messages.
 */
package unnamed;

public final class RequestContext {
    public final String host;

    public RequestContext(String host) {
        this.host = host;
    }
}
