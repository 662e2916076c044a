package unnamed

/** The platform parameter added to every diagnostic event of the payment screens. */
internal class DiagnosticPlatformInfo(platform: PayUIEvgenDiagnosticPlatform) {
    val params: Map<String, String> = mapOf(
        "platform" to platform.eventValue
    )
}
