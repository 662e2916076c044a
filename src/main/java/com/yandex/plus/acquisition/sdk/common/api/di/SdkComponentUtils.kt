/*
 * Unchecked cast to AcquisitionSdkComponent, which throws ClassCastException for other
 * implementations.
 */
package com.yandex.plus.acquisition.sdk.common.api.di

public fun PlusAcquisitionSdkFactory.toSdkComponent(): AcquisitionSdkComponent = this as AcquisitionSdkComponent
