/*
 * Implements PayUiComponent by returning the UI module's facade, which is built on the first read
 * of payUi.
 */
package di3

import app.pay.ui.PayUi

internal class PayUiComponentImpl(
    private val externalModule: ExternalModule,
    private val domainModule: DomainModule,
    private val uiModule: UiModule,
) : PayUiComponent {

    override val payUi: PayUi
        get() = uiModule.ui
}
