package offer.analytics;

/**
 * Provides information about the current platform.
 */
public interface PlatformInfoProvider {
    /**
     * Returns PlatformInfo, whose parameters are the single fixed platform entry.
     */
    PlatformInfo getPlatformInfo();
}
