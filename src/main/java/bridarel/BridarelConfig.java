package bridarel;

/**
 * shouldSkip says whether an event is dropped, and getEventTransformer supplies the transformer to use.
 */
public interface BridarelConfig {
    boolean shouldSkip(BridarelEvent bridarelEvent);

    EventTransformer getEventTransformer();
}
