package com.yandex.images;

/** The kind of the active network, which sets how many loads run at once. */
public interface NetworkInfoProvider {

    NetworkUtils.ConnectionStrength getConnectionStrength();
}
