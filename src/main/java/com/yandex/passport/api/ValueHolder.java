package com.yandex.passport.api;

/**
 * Holds one string value; PassportApi.getAccountValue returns it.
 */
public interface ValueHolder {
    String getValue();
}
