/*
 * Unchecked exception built from either a message or a wrapped cause.
 */
package app.plugin;

public final class ModuleException extends RuntimeException {

    public ModuleException(String message) {
        super(message);
    }

    public ModuleException(Throwable cause) {
        super(cause);
    }

}
