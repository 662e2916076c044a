package chat.mediahistory;

public interface Keyed {
    /**
     * Exposes a single long key, with no range or uniqueness enforced here.
     */
    long getKey();
}
