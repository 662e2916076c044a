/*
 * Singleton holding one plural string resource, fetched from ProfileResourcesKt on the first
 * getPlural call and cached afterwards. Kotlin's synchronized lazy runs that lookup once, even
 * under concurrent first calls.
 */
package profile.resources;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.compose.resources.PluralStringResource;

final class ComposeResources {

    public static final ComposeResources INSTANCE = new ComposeResources();

    private static final Lazy<PluralStringResource> pluralLazy = LazyKt.lazy(() -> {
        return buildPlural();
    });

    private static final PluralStringResource buildPlural() {
        return ProfileResourcesKt.getProfileStorageBytes();
    }

    private ComposeResources() {
    }

    public final PluralStringResource getPlural() {
        return (PluralStringResource) pluralLazy.getValue();
    }
}
