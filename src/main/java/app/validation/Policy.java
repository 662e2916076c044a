/*
 * Base for string matchers: the enabled flag is fixed at construction, and subclasses define how
 * input matches.
 */
package app.validation;

public abstract class Policy {
    private final boolean enabled;

    public Policy(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public abstract boolean matches(String input);
}
