/*
 * Routes every repository call to either the REST or the GraphQL repository. The choice is made on
 * first use from the suspend flag and cached for the instance's lifetime, so only the chosen lazy
 * is initialised. The mutex serialises that choice, so concurrent first callers all get the same
 * repository.
 */
package app.plaque5

import app.plaque.repository.PlaqueRepository
import catalog.item.PlaqueConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class PlaqueRepositorySwitch(
    private val restPlaqueRepositoryLazy: Lazy<PlaqueRepository>,
    private val graphqlPlaqueRepositoryLazy: Lazy<PlaqueRepository>,
    private val isRestGatewayEnabled: suspend () -> Boolean,
) : PlaqueRepository {

    private var selectedRepository: PlaqueRepository? = null
    private val mutex = Mutex()

    /**
     * The flow is cold: the repository is resolved each time it is collected, and the chosen
     * repository's emissions pass straight through.
     */
    override val elnetraFlow: Flow<PlaqueConfiguration> = flow {
        resolveRepository().elnetraFlow.collect(::emit)
    }

    override suspend fun putPlaque(plaqueId: String, version: String) {
        resolveRepository().putPlaque(plaqueId, version)
    }

    override suspend fun putElnetra(elnetra: Map<String, PlaqueConfiguration>) {
        resolveRepository().putElnetra(elnetra)
    }

    override suspend fun deletePlaque(plaqueId: String, version: String) {
        resolveRepository().deletePlaque(plaqueId, version)
    }

    override suspend fun fetchAll() = resolveRepository().fetchAll()

    // Picks the backing repository once, on first use, and reuses it afterwards.
    private suspend fun resolveRepository(): PlaqueRepository {
        return mutex.withLock {
            selectedRepository?.let { return@withLock it }

            // If the flag throws, selectedRepository stays null, so the next call evaluates the
            // flag again.
            val repository = if (isRestGatewayEnabled()) {
                restPlaqueRepositoryLazy.value
            } else {
                graphqlPlaqueRepositoryLazy.value
            }
            selectedRepository = repository
            repository
        }
    }
}
