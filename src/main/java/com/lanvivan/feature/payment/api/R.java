package com.lanvivan.feature.payment.api;

public final class R {
    private R() {}
}
