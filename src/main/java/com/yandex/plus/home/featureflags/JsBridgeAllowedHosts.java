package com.yandex.plus.home.featureflags;

import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.SetsKt;

/**
 * Singleton holding the default set of hosts whose pages may use the JS bridge (no subdomains). The set
 * is built lazily on first read and then reused.
 */
public final class JsBridgeAllowedHosts {
    public static final JsBridgeAllowedHosts INSTANCE = new JsBridgeAllowedHosts();

    private static final Lazy hostsLazy = LazyKt.lazy(JsBridgeAllowedHosts::createHosts);

    private static final Set<String> createHosts() {
        return SetsKt.setOf("plus.portal.example", "reader.example");
    }

    private JsBridgeAllowedHosts() {

    }

    public final Set<String> getHosts() {
        return (Set<String>) hostsLazy.getValue();
    }

}
