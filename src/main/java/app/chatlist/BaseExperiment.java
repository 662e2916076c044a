package app.chatlist;

/**
 * A feature toggle whose only value is whether it is on.
 */
public abstract class BaseExperiment extends ArgumentConverter {

    protected BaseExperiment(boolean enabled) {
        super(enabled);
    }
}
