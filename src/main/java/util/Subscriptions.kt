package util

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import rx.Subscription
import rx.subscriptions.CompositeSubscription
import kotlin.properties.ReadWriteProperty

operator fun CompositeSubscription.plusAssign(subscription: Subscription) = add(subscription)

fun CompositeDisposable.addDisposable(disposable: Disposable) = add(disposable)

/** A job property that cancels the job it held when a new one is set ([app.util6.closableDelegate]). */
fun closableDelegate(): ReadWriteProperty<Any?, Job?> = app.util6.closableDelegate()
