/*
 * Checked exception that AbTesting throws when it has no experiment map.
 */
package unnamed;

public final class ExperimentException extends Exception {
    public ExperimentException(String message) {
        super(message);
    }
}
