package flags

/** The flags of the signed-in profile that screens read without a repository of their own. */
interface FeatureFlags {
    /** Whether the profile is a child's. */
    val isChildProfile: Boolean
}
