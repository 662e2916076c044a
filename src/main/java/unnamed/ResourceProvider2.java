package unnamed;

/**
 * Source of ResourceParams.
 */
public interface ResourceProvider2 {
    ResourceParams getResources();
}
