package com.yandex.evsanix.coil;

public final class R {

    private R() {
        // Utility class, no instances allowed.
    }
}
