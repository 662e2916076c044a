/*
 * Exposes one getter, getResources, which returns a PlatformAnalyticsParams value.
 */
package unnamed;

public interface ResourceProvider2 {
    PlatformAnalyticsParams getResources();
}
