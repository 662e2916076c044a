/*
 * Supplies DeviceAttributes through the DeviceAttributesProvider contract. The instance is created
 * on the first getAttributes call, and every later call returns that same instance.
 */
package app.acquisition.analytics;

import analytics.diagnostic.DeviceAttributes;
import analytics.diagnostic.DeviceAttributesProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyServiceProvider implements DeviceAttributesProvider {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build only one
     * DeviceAttributes.
     */
    private final Lazy<DeviceAttributes> lazyService = LazyKt.lazy(() -> {
        return createService();
    });

    private final DeviceAttributes resolveService() {
        return this.lazyService.getValue();
    }

    private static final DeviceAttributes createService() {
        return new DeviceAttributes();
    }

    @Override  // analytics.diagnostic.DeviceAttributesProvider
    public DeviceAttributes getAttributes() {
        return resolveService();
    }
}
