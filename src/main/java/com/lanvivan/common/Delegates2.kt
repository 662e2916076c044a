package com.lanvivan.common

import app.util6.cancellableDelegate
import app.util6.disposableDelegate
import io.reactivex.disposables.Disposable
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import kotlinx.coroutines.Job

/**
 * Property delegates for values that start out null: the releasing ones dispose or cancel the
 * value being replaced on each assignment (the delegates of app.util6).
 */
object Delegates2 {

    fun disposable(): ReadWriteProperty<Any?, Disposable?> = disposableDelegate()

    fun jobProperty(): ReadWriteProperty<Any?, Job?> = cancellableDelegate()

    /** A plain nullable value, null until assigned; nothing is released on assignment. */
    fun <T> nullable(): ReadWriteProperty<Any?, T?> = Delegates.observable(null) { _, _, _ -> }
}
