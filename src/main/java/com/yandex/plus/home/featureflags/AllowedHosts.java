package com.yandex.plus.home.featureflags;

import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.SetsKt;

/**
 * Singleton holding the default set of hosts web views may open (subdomains included). The set is built
 * lazily on first read and then reused.
 */
public final class AllowedHosts {
    public static final AllowedHosts INSTANCE = new AllowedHosts();

    private static final Lazy hostsLazy = LazyKt.lazy(AllowedHosts::createHosts);

    private static final Set<String> createHosts() {
        return SetsKt.setOf("portal.example", "reader.example");
    }

    private AllowedHosts() {

    }

    public final Set<String> getHosts() {
        return (Set<String>) hostsLazy.getValue();
    }

}
