/*
 * Immutable-reference holder of updated keys, with value equality based only on the key set.
 */
package remoteconfig;

import java.util.Set;

final class ConfigUpdateImpl extends ConfigUpdate {
    private final Set<String> updatedKeys;

    ConfigUpdateImpl(Set<String> set) {
        if (set != null) {
            // The set is stored as passed, not copied, so later changes by the caller show through
            // getUpdatedKeys.
            this.updatedKeys = set;
            return;
        }
        throw new NullPointerException("Null updatedKeys");
    }

    @Override
    public Set<String> getUpdatedKeys() {
        return this.updatedKeys;
    }

    public String toString() {
        return "ConfigUpdate{updatedKeys=" + this.updatedKeys + "}";
    }

    /**
     * Matches any ConfigUpdate, not just this class, by comparing key sets with Set.equals, so
     * order doesn't matter. For example, {"a","b"} equals {"b","a"}.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ConfigUpdate) {
            return this.updatedKeys.equals(((ConfigUpdate) obj).getUpdatedKeys());
        }
        return false;
    }

    public int hashCode() {
        // Derived only from the key set, so objects equal under equals get equal hashes.
        return this.updatedKeys.hashCode() ^ 1000003;
    }
}
