package com.yandex.plus.pay.api.model

/**
 * Constants for predefined features.
 */
public object Features {
    /**
     * Basic Plus feature.
     */
    public const val FEATURE_PLUS: String = "basic-plus"
}
