/*
 * Returns a fixed API key for each environment. The when has no else branch, so every new
 * Environment value needs a branch of its own.
 */
package mediaservices.environment

import com.yandex.plus.core.config.Environment

internal object MediaServicesKeys {
    fun getApiKey(environment: Environment): String = when (environment) {
        Environment.TESTING -> "YOUR_TESTING_API_KEY"
        Environment.PRODUCTION -> "YOUR_PRODUCTION_API_KEY"
    }
}
