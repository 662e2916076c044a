/*
 * Declares an empty final class whose private constructor stops instances from being created
 * outside it.
 */
package com.yandex.payment.sdk.datasource;

public final class DataSourceResources {

    private DataSourceResources() {}

}
