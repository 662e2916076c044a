package com.lanvivan.common

import app.util6.plusAssign as addInto
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import rx.Subscription
import rx.subscriptions.CompositeSubscription

// Built once, in app.util6; these names reach the same ones.

operator fun CompositeDisposable.plusAssign(disposable: Disposable) = addInto(disposable)

operator fun CompositeSubscription.plusAssign(subscription: Subscription) = addInto(subscription)

fun CompositeDisposable.addTo(disposable: Disposable) = addInto(disposable)

fun CompositeSubscription.addTo(subscription: Subscription) = addInto(subscription)

fun CompositeDisposable.addDisposable(disposable: Disposable) = addInto(disposable)

fun CompositeSubscription.addSubscription(subscription: Subscription) = addInto(subscription)
