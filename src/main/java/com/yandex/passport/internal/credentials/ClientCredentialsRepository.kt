/*
 * Chooses the encrypted client credentials to use for an environment. Environment lookups prefer
 * the master credentials set in PassportPropertiesImpl and otherwise fall back to a hard-coded
 * pair per environment. Client-id lookups match the decrypted id against built-in production and
 * testing lists. All lookups go through one Lookup instance held in the companion, and the lists
 * are built on first use.
 */
package com.yandex.passport.internal.credentials

import com.yandex.passport.api.IntValue
import com.yandex.passport.common.core.Environment
import com.yandex.passport.internal.EncryptedCredentials
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import javax.inject.Inject

internal class ClientCredentialsRepository @Inject constructor(
    private val properties: PassportPropertiesImpl
) {

    /**
     * Converts the integer behind the public IntValue into an Environment, then resolves the same
     * way findForEnvironment does.
     */
    fun findForPassportEnvironment(environment: IntValue): EncryptedCredentials {
        return lookup.resolveForEnvironment(properties, Environment.from(environment.getInteger()))
    }

    fun findForEnvironment(environment: Environment): EncryptedCredentials =
        lookup.resolveForEnvironment(properties, environment)

    /**
     * Throws NoSuchElementException when no credential of the environment has this client id,
     * and IllegalArgumentException for team environments.
     */
    fun findForClientId(clientId: String, environment: Environment): EncryptedCredentials {
        return lookup.searchByClientId(clientId, environment)
    }

    /**
     * Unlike findForClientId, this takes the environment first and searches the production and
     * testing lists together whatever the environment is. The environment only picks the fallback
     * when no id matches, so an unmatched id in a supported environment does not throw.
     */
    fun findByClientIdAndEnvironment(environment: Environment, clientId: String): EncryptedCredentials {
        return lookup.findByClientIdOrFallback(clientId, environment, properties)
    }

    /**
     * Holds no state of its own; the credential lists it reads live in the companion, so every
     * repository instance shares them.
     */
    private class Lookup {
        fun getProduction(): List<EncryptedCredentials> = ClientCredentialsRepository.productionCredentials.value

        fun getTesting(): List<EncryptedCredentials> = ClientCredentialsRepository.testingCredentials.value

        fun getAll(): List<EncryptedCredentials> = ClientCredentialsRepository.allCredentials.value

        fun searchByClientId(clientId: String, environment: Environment): EncryptedCredentials {
            return searchEnvironmentList(clientId, environment)
        }

        fun resolveForEnvironment(properties: PassportPropertiesImpl, environment: Environment): EncryptedCredentials {
            return resolveFromPropertiesOrDefault(properties, environment)
        }

        // Returns the first credentials of the environment whose client id matches the given one.
        private fun searchEnvironmentList(clientId: String, environment: Environment): EncryptedCredentials {
            return when (environment) {
                // Picks the caller's own credentials, so the result belongs to the same
                // client of the environment.
                Environment.PRODUCTION -> getProduction().first { it.decryptedId == clientId }
                Environment.TESTING -> getTesting().first { it.decryptedId == clientId }
                // RC is searched in the production list, since it has no list of its own.
                Environment.RC -> getProduction().first { it.decryptedId == clientId }
                else -> throw IllegalArgumentException("Unsupported environment $environment")
            }
        }

        private fun resolveFromPropertiesOrDefault(
            properties: PassportPropertiesImpl,
            environment: Environment
        ): EncryptedCredentials {
            // A master credential configured for the environment overrides every hard-coded
            // default below.
            properties.getMasterClientCredentials(environment)?.let { return it }

            return when (environment) {
                Environment.PRODUCTION -> EncryptedCredentials.FACTORY.create(
                    "ixnjS4SWsp6DD8fshySJ/ClWdh38gE/8EyyCvNaD+qEPmlANxFG2IvCpi9PDzl/E",
                    "iU22SNiVvsrSCJG7hy2Or80ApPky0d92/7+fYSB60nZjmc18fduySNaiLpXlwdwk"
                )
                Environment.TESTING -> EncryptedCredentials.FACTORY.create(
                    "30iwH9LBts7aWsa+h3jW+Pw2Nhffr9+OKE6kZUd3myxUewFcIBLQ/nPv9h9McIAP",
                    "3xG+HNSdvpjXXMe4h3/W+5IuRDGIssyuQYxU9exB1baFb1Y+JYPq4PI56ipR46e8"
                )
                // RC falls back to the same encrypted pair as PRODUCTION. Team environments have
                // defaults here even though searchEnvironmentList rejects them.
                Environment.RC -> EncryptedCredentials.FACTORY.create(
                    "ixnjS4SWsp6DD8fshySJ/ClWdh38gE/8EyyCvNaD+qEPmlANxFG2IvCpi9PDzl/E",
                    "iU22SNiVvsrSCJG7hy2Or80ApPky0d92/7+fYSB60nZjmc18fduySNaiLpXlwdwk"
                )
                Environment.TEAM_PRODUCTION -> EncryptedCredentials.FACTORY.create(
                    "0Bq1GdKTvs3bW5K4hyTZqKLDqiRQCxIOYPkslQWQTF+xkOoYmSo2leSvphu6RUu7",
                    "jUy+StjEtZ7aCsfuhymO+zwotxbOaHjQps9n68SHQf/9qsHcz/t0nEVCGsXb5FCX"
                )
                Environment.TEAM_TESTING -> EncryptedCredentials.FACTORY.create(
                    "jR7jHtedspuBDcWwhyzXr+A3fH9NCkmIYIZDJhzdjkmVJOK45TpuMjtfPn/sK7Rj",
                    "iU/iStTH5JjVXca5hyXZrRCSbGY5saNhDO+KLyv3DFmc3Lp/dhXLbW+/NPRoElOo"
                )
                else -> throw IllegalArgumentException("Unknown environment $environment")
            }
        }

        fun findByClientIdOrFallback(clientId: String, environment: Environment, properties: PassportPropertiesImpl): EncryptedCredentials {
            // allCredentials puts production entries before testing ones, so an id present in both
            // resolves to the production entry. For example, an id matching only a testing entry
            // still returns that testing entry when the environment is PRODUCTION.
            return getAll().firstOrNull { it.decryptedId == clientId } ?: resolveFromPropertiesOrDefault(properties, environment)
        }
    }

    companion object {
        private val lookup = Lookup()

        /**
         * Built on first access and cached afterwards; its first entry is the same pair as the
         * PRODUCTION default.
         */
        private val productionCredentials = lazy {
            listOf(
                EncryptedCredentials.FACTORY.create(
                    "ixnjS4SWsp6DD8fshySJ/ClWdh38gE/8EyyCvNaD+qEPmlANxFG2IvCpi9PDzl/E",
                    "iU22SNiVvsrSCJG7hy2Or80ApPky0d92/7+fYSB60nZjmc18fduySNaiLpXlwdwk"
                ),
                EncryptedCredentials.FACTORY.create(
                    "2hjjG9aQvp6ECpK4h32OqmsKO/FS5MjrSC2k5jbpuulTxNlZJTbGu1qjNGMgGNCS",
                    "iU/gT9fHts+HX8Wwhynb/E50SuXqPFgiEL9heWzkKIClKeZ/2bfgHBw5/9SWyu5F"
                )
            )
        }

        private val testingCredentials = lazy {
            listOf(
                EncryptedCredentials.FACTORY.create(
                    "30iwH9LBts7aWsa+h3jW+Pw2Nhffr9+OKE6kZUd3myxUewFcIBLQ/nPv9h9McIAP",
                    "3xG+HNSdvpjXXMe4h3/W+5IuRDGIssyuQYxU9exB1baFb1Y+JYPq4PI56ipR46e8"
                ),
                EncryptedCredentials.FACTORY.create(
                    "2RGyS4eX5M3WCpSwhy3drvxsFZiazERFgXh7Xyaxay97+WpIBn2q/U89j4pq8Q/g",
                    "2x2/StnG4J3aX8K5hy6K/CG+nXJ+DJToPsBAqhNMpZucmW/DxBbYG97ywOMObJ/f"
                )
            )
        }

        /**
         * Joins the two lists with production first, and evaluating it forces both lists to be
         * built.
         */
        private val allCredentials = lazy {
            lookup.getProduction() + lookup.getTesting()
        }
    }
}
