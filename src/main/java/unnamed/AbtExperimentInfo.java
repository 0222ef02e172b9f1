/*
 * Immutable public-field record of an experiment as AbTesting stores it, keyed by experimentId;
 * unlike ExperimentInfo it keeps the start as a Date rather than a long.
 */
package unnamed;

import java.util.Date;

public final class AbtExperimentInfo {
    public final String experimentId;
    public final String variantId;
    public final String triggerEvent;
    public final Date startTime;
    public final long expiration;
    public final long timeToLive;

    public AbtExperimentInfo(String experimentId, String variantId, String triggerEvent, Date startTime, long expiration, long timeToLive) {
        this.experimentId = experimentId;
        this.variantId = variantId;
        this.triggerEvent = triggerEvent;
        this.startTime = startTime;
        this.expiration = expiration;
        this.timeToLive = timeToLive;
    }
}
