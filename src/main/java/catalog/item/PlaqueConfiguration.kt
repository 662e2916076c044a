package catalog.item

/**
 * The conditionalElnetra list is typed as PlaqueVariant, so it also accepts DefaultPlaque entries.
 */
data class PlaqueConfiguration(
    val conditionalElnetra: List<PlaqueVariant>,
    val defaultPlaque: PlaqueVariant.DefaultPlaque
) {
}
