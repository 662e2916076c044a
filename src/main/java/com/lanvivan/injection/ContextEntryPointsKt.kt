/*
 * Adds Context shortcuts that resolve a few singleton bindings through AppEntryPoint, so callers
 * holding only a Context skip the lookup boilerplate.
 */
package com.lanvivan.injection

import android.content.Context
import app.bookshelf.usecase.GetBookshelvesUsecase
import com.lanvivan.core.domain.usecase.mixedbooks.MixedBooksFilter
import com.lanvivan.injection.AppEntryPoint.InjectorComponent
import app.subscription.access.SubscriptionManager

fun Context.getBookshelvesUsecase(): GetBookshelvesUsecase =
    InjectorComponent.fromContext(this).getBookshelvesUsecase()

val Context.subscriptionManager: SubscriptionManager
    get() = InjectorComponent.fromContext(this).getNavigator()

val Context.mixedBooksUseCase: MixedBooksFilter
    get() = InjectorComponent.fromContext(this).getMixedBooksUseCase()
