/*
 * Immutable experiment description; the dispatcher test expects it to become an AbtExperimentInfo
 * stored under experimentId.
 */
package unnamed;

public final class ExperimentInfo {
    private final String experimentId;
    private final String variantId;
    private final String triggerEvent;
    /**
     * Per the dispatcher test, a startTime of 1 becomes new Date(1L), so it counts milliseconds
     * since the epoch.
     */
    private final long startTime;
    private final long expiration;
    private final long timeToLive;

    public ExperimentInfo(String experimentId, String variantId, String triggerEvent, long startTime, long expiration, long timeToLive) {
        this.experimentId = experimentId;
        this.variantId = variantId;
        this.triggerEvent = triggerEvent;
        this.startTime = startTime;
        this.expiration = expiration;
        this.timeToLive = timeToLive;
    }

    public String getExperimentId() {
        return experimentId;
    }

    public String getVariantId() {
        return variantId;
    }

    public String getTriggerEvent() {
        return triggerEvent;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getExpiration() {
        return expiration;
    }

    public long getTimeToLive() {
        return timeToLive;
    }

    @Override
    public String toString() {
        // Joins all six fields with single spaces: exp, variant, trigger, 1, 2, 3 gives exp
        // variant trigger 1 2 3; a null string field prints as null.
        return experimentId + " " + variantId + " " + triggerEvent + " " + startTime + " " + expiration + " " + timeToLive;
    }
}
