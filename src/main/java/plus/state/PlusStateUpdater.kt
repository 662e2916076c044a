/*
 * Implements PlusStateInteractor by delegating to PlusStateRepository: refresh runs load and then
 * update, and observeState returns the repository's observe result directly.
 */
package plus.state

import balance.state.BalanceState
import repository.PlusStateRepository
import interactor.PlusStateInteractor

/**
 * Загружает и обновляет состояние через [PlusStateRepository].
 */
class PlusStateUpdater(
    private val plusStateRepository: PlusStateRepository,
) : PlusStateInteractor {
    override suspend fun refresh() {
        // Load finishes before update starts, and if load throws, update is skipped.
        plusStateRepository.load()
        plusStateRepository.update()
    }

    override fun observeState(): BalanceState {
        return plusStateRepository.observe()
    }
}
