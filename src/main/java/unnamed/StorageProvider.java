package unnamed;

/**
 * Source of the platform params (PlatformParams2) sent with each pay event.
 */
public interface StorageProvider {
    PlatformParams2 getStorage();
}
