/*
 * Checked exception that carries a text message about a configuration problem.
 */
package unnamed;

public final class ConfigException extends Exception {
    private static final long serialVersionUID = 1;

    public ConfigException(String note) {
        super(note);
    }
}
