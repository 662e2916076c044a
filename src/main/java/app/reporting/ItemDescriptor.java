package app.reporting;

/**
 * Read-only view of an item with a key and a name.
 */
public interface ItemDescriptor {
    /**
     * Key and name come from the implementation; no uniqueness is enforced here.
     */
    String getKey();
    String getName();
}
