/*
 * Builds a key string from hash codes of the service name, app version, brand name and auth token.
 */
package pay

import auth5.AuthSession.AuthStateExtensions.tokenOf

fun PayDependencies.buildKey(): String {
    val serviceName = serviceName.hashCode()
    val version = appVersion.hashCode()
    val brandType = brandType.name.hashCode()
    val token = authSession.tokenOf().hashCode()
    // Each part is preceded by a pipe, giving a form such as "|1|2|3|4".
    return "|$serviceName|$version|$brandType|$token"
}
