/*
 * Holds optional UI dependencies that start as null and are set through chainable with-methods,
 * each storing its argument and returning the same instance.
 */
package plus.ui.config

import app.api.BelveRenComponent
import app.fetch.AsyncFetcher
import app.fetch.MessageListener
import image.ImageLoader
import app.marker4.LegalInfoProvider
import pay.PayFactory

class UiDependencies {
    var belveRen: BelveRenComponent? = null
        private set

    var imageLoader: ImageLoader? = null
        private set

    var stringProvider: StringResolver? = null
        private set

    var legacyFactory: AsyncFetcher? = null
        private set

    var dataFactory: MessageListener? = null
        private set

    /**
     * Calling a with-method again replaces the earlier value, so the last call wins.
     */
    fun withImageLoader(imageLoader: ImageLoader): UiDependencies {
        this.imageLoader = imageLoader
        return this
    }

    fun withBelveRen(belveRen: BelveRenComponent): UiDependencies {
        this.belveRen = belveRen
        return this
    }

    /**
     * Read-only from outside; set only through withSelreliaFactory.
     */
    var selreliaFactory: PayFactory? = null
        private set

    fun getLegalInfoProvider(): LegalInfoProvider? = null

    fun withSelreliaFactory(selreliaFactory: PayFactory): UiDependencies {
        this.selreliaFactory = selreliaFactory
        return this
    }
}
