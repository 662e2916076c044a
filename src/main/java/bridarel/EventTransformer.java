package bridarel;

/**
 * apply maps one event to another, and createInstance produces a fresh event.
 */
public interface EventTransformer {
    BridarelEvent apply(BridarelEvent bridarelEvent);

    BridarelEvent createInstance();
}
