package app.match

import metrica.MetricaProviders

/**
 * The callbacks the assistant SDK is built with, written from its caller (QuarkManager): its
 * metrics go to the given providers.
 */
sealed class QuarkCallbacks {
    class Metrica(val providers: MetricaProviders) : QuarkCallbacks()
}
