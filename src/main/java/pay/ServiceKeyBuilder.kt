package pay

/**
 * Joins four String hashes after leading bars; different inputs may collide.
 */
fun PayDependencies.buildKey(): String {
    val serviceName = serviceName.hashCode()
    val version = appVersion.hashCode()
    val brandType = brandType.name.hashCode()
    val token = token.hashCode()
    return "|$serviceName|$version|$brandType|$token"
}
