package utils

import app.util6.plusAssign as addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import rx.Subscription
import rx.subscriptions.CompositeSubscription

// Built once, in app.util6; these names reach the same ones.

operator fun CompositeDisposable.plusAssign(disposable: Disposable) = addTo(disposable)

operator fun CompositeSubscription.plusAssign(subscription: Subscription) = addTo(subscription)
