/*
 * Dispatch target that registers experiments with its AbTesting.
 */
package unnamed;

public final class ExperimentListener {
    public final AbTesting abt;

    public ExperimentListener(AbTesting abt) {
        this.abt = abt;
    }
}
