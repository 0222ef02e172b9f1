package unnamed;

import java.util.Map;

/** Keeps the active experiments by id; a null map means analytics is missing. */
public final class AbTesting {
    private final Map<String, AbtExperimentInfo> experiments;

    public AbTesting(Map<String, AbtExperimentInfo> experiments) {
        this.experiments = experiments;
    }

    /**
     * Puts by experimentId, so a later experiment with the same id replaces the earlier one.
     */
    public void setActiveExperiment(AbtExperimentInfo experiment) throws ExperimentException {
        if (experiments == null) {
            throw new ExperimentException("The Analytics SDK is not available.");
        }
        experiments.put(experiment.experimentId, experiment);
    }
}
