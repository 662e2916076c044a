/*
 * Holds no state or behaviour; the private constructor leaves INSTANCE as its sole instance.
 */
package com.yandex.passport.common.network;

public final class NetworkHelper {
    public static final NetworkHelper INSTANCE = new NetworkHelper();

    private NetworkHelper() {
    }
}
