/*
 * Holder class with no members; the private constructor blocks instances.
 */
package com.lanvivan.domain.castdevices;

public final class CastDevicesResources {
    private CastDevicesResources() {
    }
}
