package com.yandex.plus.pay.api.model

/**
 * Constants for predefined app distributions.
 */
public object AppDistribution {
    /**
     * Google Play
     */
    public const val GOOGLE_STORE: String = "GoogleStore"

    /**
     * Samsung Galaxy Store
     */
    public const val SAMSUNG_STORE: String = "SamsungStore"

    /**
     * Huawei AppGallery
     */
    public const val HUAWEI_STORE: String = "HuaweiStore"

    /**
     * Xiaomi GetApps
     */
    public const val XIAOMI_STORE: String = "XiaomiStore"
}
