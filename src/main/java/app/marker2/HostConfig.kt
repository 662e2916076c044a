/*
 * Host settings; with the default web host, rewriteHost returns urls unchanged.
 */
package app.marker2

data class HostConfig(
    val web: QuarkHostConfig = QuarkHostConfig.DefaultWebHost,
    val hosts: Map<String, String> = emptyMap(),
)
