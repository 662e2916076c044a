package feature;

/**
 * What a feature of the assistant SDK hands out to its users (a chat's view factory, for one).
 * Written from its callers: they only name the type.
 */
public interface FeatureApi {
}
