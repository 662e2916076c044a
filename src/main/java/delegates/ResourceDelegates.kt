package delegates

import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import kotlin.properties.ReadWriteProperty
import rx.Subscription

// The delegates are built once, in app.util6; these names reach the same ones.

fun disposableDelegate(): ReadWriteProperty<Any?, Disposable?> = app.util6.disposableDelegate()

fun closableDelegate(): ReadWriteProperty<Any?, Job?> = app.util6.closableDelegate()

fun jobDelegate(): ReadWriteProperty<Any?, Job?> = app.util6.closableDelegate()

fun subscriptionDelegate(): ReadWriteProperty<Any?, Subscription?> = app.util6.subscriptionDelegate()
