/*
 * Holds every dependency handed to the pay UI component, so that all modules read the same
 * instances.
 */
package di3

import app.api.BelveRenComponent
import app.fetch.AsyncFetcher
import app.fetch.MessageListener
import app.pay.internal.InternalDependencies
import app.pay.internal.BelveRenInternal
import image.ImageLoader
import logging2.PayLogger
import pay.PayFactory
import plus.ui.config.StringResolver
import transaction.TransactionUIFactory

/**
 * PayUiComponent replaces a missing string resolver or URL launcher with a default.
 * userAvatarProvider, selreliaFactory and transactionUIFactory may stay null.
 */
internal data class ExternalModule(
    val instanceId: String,
    val logger: PayLogger,
    val imageLoader: ImageLoader,
    val belveRen: BelveRenComponent,
    val belveRenInternal: BelveRenInternal,
    val internalDependencies: InternalDependencies,
    val stringsProvider: StringResolver,
    val userAvatarProvider: AsyncFetcher?,
    val urlLauncher: MessageListener,
    val selreliaFactory: PayFactory?,
    val transactionUIFactory: TransactionUIFactory?,
)
