/*
 * Authorizes an order by fetching its secret from the auth repository, suspending until the fetch
 * ends.
 */
package app.usecase

import com.lanvivan.core.data.repository.AuthRepository

import javax.inject.Inject

class AuthUseCase @Inject constructor(
    private val authRepository: AuthRepository,
) {

    suspend fun authorize(orderId: String) = authRepository.fetchSecret(orderId)
}
