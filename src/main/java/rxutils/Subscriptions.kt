package rxutils

import app.util6.plusAssign as addInto
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import rx.Subscription
import rx.subscriptions.CompositeSubscription

// Built once, in app.util6; these names reach the same ones.

operator fun CompositeDisposable.plusAssign(disposable: Disposable) = addInto(disposable)

operator fun CompositeSubscription.plusAssign(subscription: Subscription) = addInto(subscription)

fun CompositeDisposable.addDisposable(disposable: Disposable) = addInto(disposable)

fun CompositeSubscription.addSubscription(subscription: Subscription) = addInto(subscription)

/** Called from an error callback whose failure changes nothing: the error is dropped on purpose. */
fun ignoreError() = Unit
