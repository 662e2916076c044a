package com.yandex.plus.home.network.adapter

/** An enum whose JSON form is [provideGsonValue] rather than its name (see [EnumAdapterFactory]). */
internal interface GsonEnumValueProvider {
    fun provideGsonValue(): String
}
