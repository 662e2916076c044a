package com.lanvivan.feature.payment.impl;

public final class R {
    private R() {}
}
