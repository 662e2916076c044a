/*
 * Declares two frontend URL kinds, PASSPORT and ID, carrying no data.
 */
package com.yandex.passport.common.core

enum class FrontendUrlType {

    PASSPORT,

    ID,

    ;
}
