package bridarel;

/**
 * accept says whether an event passes, and getConverter supplies the transformer to use.
 */
public interface BridarelConfig {
    boolean accept(BridarelEvent bridarelEvent);

    EventTransformer getConverter();
}
