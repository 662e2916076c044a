package com.yandex.passport.common.common;

/**
 * The host application as the library reports it: its id (package name) and version.
 */
public interface AppInfo2 {

    String getAppId();

    String getVersionName();

    long getVersionCode();

    default String getApplicationId() {
        return getAppId();
    }

    default String getPackageName() {
        return getAppId();
    }

    default String getApplicationVersion() {
        return getVersionName();
    }
}
