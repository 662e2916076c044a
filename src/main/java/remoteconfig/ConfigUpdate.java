/*
 * Value type for a remote-config update carrying the set of changed keys; create hides the
 * concrete class.
 */
package remoteconfig;

import java.util.Set;

public abstract class ConfigUpdate {
    public abstract Set<String> getUpdatedKeys();

    /**
     * Delegates to ConfigUpdateImpl, which throws NullPointerException for a null set.
     */
    public static ConfigUpdate create(Set<String> set) {
        return new ConfigUpdateImpl(set);
    }
}
