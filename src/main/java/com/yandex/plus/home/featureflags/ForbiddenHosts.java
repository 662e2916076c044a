/*
 * Lazily builds a two-host set on the first getHosts call and returns that same set afterwards;
 * FeatureFlagsCompanion hands it out as the forbidden-hosts default.
 */
package com.yandex.plus.home.featureflags;

import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.SetsKt;

public final class ForbiddenHosts {
    /**
     * Created before hostsLazy is assigned; the empty constructor never reads it, so that order
     * does not matter.
     */
    public static final ForbiddenHosts INSTANCE = new ForbiddenHosts();

    private static final Lazy hostsLazy = LazyKt.lazy(ForbiddenHosts::createHosts);

    private static final Set<String> createHosts() {
        return SetsKt.setOf("portal.example", "www.portal.example");
    }

    private ForbiddenHosts() {

    }

    private final Set<String> readHosts() {
        return (Set<String>) hostsLazy.getValue();
    }

    public final Set<String> getHosts() {
        return readHosts();
    }

}
