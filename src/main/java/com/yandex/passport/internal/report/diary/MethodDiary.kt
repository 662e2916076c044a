/*
 * Lists diary operations, each with a lowercase string label in from.
 */
package com.yandex.passport.internal.report.diary

enum class MethodDiary(val from: String) {
    INSERT_METHOD("insert_method"),
    INSERT_PARAMETER("insert_parameter"),
    DELETE_UPLOADED("delete_uploaded")
}
