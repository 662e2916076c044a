package bridarel;

/**
 * transform maps one event to another, and getReplacement gives the event to use instead, if any.
 */
public interface EventTransformer {
    BridarelEvent transform(BridarelEvent bridarelEvent);

    BridarelEvent getReplacement();
}
