/*
 * Exposes the books feature to a FeatureRegistry: register passes the session to the registry and
 * turns its Outcome into an already-completed Future, wrapping a failure's message in
 * RegistrationError.FeatureError. unregister only disposes the feature's capability registration
 * and reports success. Both futures are completed before return, so callers never wait on them.
 */
package app.books.feature

import books.BooksCapability
import books.BooksSession
import com.yandex.quark.utils.Outcome
import feature.FeatureRegistry
import feature.RegistrationError
import com.yandex.quark.utils.failure
import com.yandex.quark.utils.successUnit
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

/**
 * Feature implementation of [BooksCapability].
 */
public class QuarkBooksFeatureProvider : BooksCapability {

    private val feature = QuarkBooksFeature()

    /**
     * The session is the feature object itself, so states applied through getSession reach the
     * capability that unregister later releases.
     */
    private val session: BooksSession = feature

    override fun register(featureRegistry: FeatureRegistry): Future<Outcome> {
        return when (val outcome = featureRegistry.register(getSession())) {
            is Outcome.Success -> CompletableFuture.completedFuture(successUnit())
            is Outcome.Failure -> {
                CompletableFuture.completedFuture(
                    failure(RegistrationError.FeatureError("Failed to register yaBooks feature: ${(outcome.error as Throwable).message}"))
                )
            }
        }
    }

    public override fun unregister(featureRegistry: FeatureRegistry): Future<Outcome> {
        // The registry is not called here, and the result is success even when no capability
        // registration exists.
        feature.disposeRegistration()
        return CompletableFuture.completedFuture(successUnit())
    }

    public override fun getSession(): BooksSession {
        return session
    }
}
