package unnamed;

/**
 * Source of StorageParams.
 */
public interface StorageProvider {
    StorageParams getStorage();
}
