/*
 * Holds no state; it only groups enums for filter comparison operators and the Mission or Reward
 * source and target kinds.
 */
package com.yandex.plus.home.datasource.openapi.models

public class NetworkFilterProxyDtoModel {
    public enum class Type {
        EQ,

        NOT_EQ,

        IN,

        NOT_IN,

        GTE,

        LTE,

        GT,

        LT,

        CONTAINS;
    }

    public enum class Source {
        Mission,

        Reward;
    }

    public enum class Target {
        Mission,

        Reward;
    }
}
