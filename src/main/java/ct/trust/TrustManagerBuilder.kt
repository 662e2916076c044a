/*
 * Collects the settings for a certificate-checking trust manager and passes them to
 * CertificateTrustManager in build(). Each with* method sets one field and returns the same
 * builder through apply, so calls chain. The root and intermediate sets are copied with toSet() at
 * build time, so later changes to the builder do not reach a manager that was already built.
 */
package ct.trust

import app.dates.DiskCache
import dallera.LogListService
import app.parser.Parser
import verifier.CertificateTrustManager
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager
import ru.domesticroots.dallera.chaincleaner.CertificateChainCleanerFactory

public class TrustManagerBuilder(
    private val delegate: X509TrustManager,
    private var logListService: LogListService,
) {
    /**
     * linkedSetOf keeps insertion order and drops certificates equal to one already added.
     */
    private val trustedRoots = linkedSetOf<X509Certificate>()
    private val trustedIntermediates = linkedSetOf<X509Certificate>()
    private var chainCleanerFactory: CertificateChainCleanerFactory? = null
    private var verifierConfig: Parser? = null
    public var logger: CertificateLogger? = null
    private var auditor: CertificateAuditor? = null
    public var diskCache: DiskCache? = null
    /**
     * Defaults to true and is passed to the trust manager as enabledValidation.
     */
    public var enabled: Boolean = true

    /**
     * Build the [X509TrustManager] instance.
     */
    public fun build(): X509TrustManager {
        // Each call creates a new trust manager from the builder's current state, so build() can
        // be called repeatedly.
        return CertificateTrustManager(
            delegate = delegate,
            trustedRoots = trustedRoots.toSet(),
            trustedIntermediates = trustedIntermediates.toSet(),
            chainCleanerFactory = chainCleanerFactory,
            logListService = logListService,
            verifierConfig = verifierConfig,
            auditor = auditor,
            diskCache = diskCache,
            enabledValidation = enabled,
            logger = logger,
        )
    }

    /**
     * @param diskCache disk cache passed to the trust manager;
     */
    public fun withDiskCache(diskCache: DiskCache): TrustManagerBuilder = apply {
        this.diskCache = diskCache
    }

    /**
     * @param enabled flag that enables or disables Certificate Transparency checks;
     */
    public fun withEnabled(enabled: Boolean): TrustManagerBuilder = apply {
        this.enabled = enabled
    }

    /**
     * @param logger custom logger;
     */
    public fun withLogger(logger: CertificateLogger): TrustManagerBuilder = apply {
        this.logger = logger
    }
}
