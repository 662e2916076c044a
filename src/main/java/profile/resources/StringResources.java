/*
 * Holds sixteen string resources from ProfileStringsKt, each behind its own static Kotlin lazy, so
 * a resource is looked up on first access and cached afterwards. The Lazy wrappers are created at
 * class initialization, but a loader runs only when its getValue is called. The field ordinals do
 * not follow the order of the loaders in the class, so which resource backs a field must be read
 * from its loader, not from position.
 */
package profile.resources;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.compose.resources.StringResource;

final class StringResources {

    /**
     * INSTANCE exists only to reach the getters, since all state is static.
     */
    public static final profile.resources.StringResources INSTANCE = new profile.resources.StringResources();

    /**
     * Default Kotlin lazy is synchronized: concurrent first reads run the loader once, and a
     * loader that throws is retried on the next read.
     */
    private static final Lazy<StringResource> firstString = LazyKt.lazy(() -> loadFirstString());

    private static final Lazy<StringResource> secondString = LazyKt.lazy(() -> loadSecondString());

    private static final Lazy<StringResource> thirdString = LazyKt.lazy(() -> loadThirdString());

    private static final Lazy<StringResource> fourthString = LazyKt.lazy(() -> loadFourthString());

    private static final Lazy<StringResource> fifthString = LazyKt.lazy(() -> loadFifthString());

    private static final Lazy<StringResource> sixthString = LazyKt.lazy(() -> loadSixthString());

    private static final Lazy<StringResource> seventhString = LazyKt.lazy(() -> loadSeventhString());

    private static final Lazy<StringResource> eighthString = LazyKt.lazy(() -> loadEighthString());

    private static final Lazy<StringResource> ninthString = LazyKt.lazy(() -> loadNinthString());

    private static final Lazy<StringResource> tenthString = LazyKt.lazy(() -> loadTenthString());

    private static final Lazy<StringResource> eleventhString = LazyKt.lazy(() -> loadEleventhString());

    private static final Lazy<StringResource> twelfthString = LazyKt.lazy(() -> loadTwelfthString());

    private static final Lazy<StringResource> thirteenthString = LazyKt.lazy(() -> loadThirteenthString());

    private static final Lazy<StringResource> fourteenthString = LazyKt.lazy(() -> loadFourteenthString());

    private static final Lazy<StringResource> fifteenthString = LazyKt.lazy(() -> loadFifteenthString());

    private static final Lazy<StringResource> sixteenthString = LazyKt.lazy(() -> loadSixteenthString());

    /**
     * Each loader just forwards to one ProfileStringsKt getter, and that choice alone decides
     * which resource backs a field.
     */
    private static final StringResource loadFourthString() {
        return ProfileStringsKt.getBannerDiskFirstTitle();
    }

    private static final StringResource loadFifthString() {
        return ProfileStringsKt.getBannerMailFirstDescription();
    }

    private static final StringResource loadSixthString() {
        return ProfileStringsKt.getBannerMailFirstTitle();
    }

    private static final StringResource loadSeventhString() {
        return ProfileStringsKt.getSignOut();
    }

    private static final StringResource loadEighthString() {
        return ProfileStringsKt.getStorageGb();
    }

    private static final StringResource loadNinthString() {
        return ProfileStringsKt.getStorageIncreaseSpace();
    }

    private static final StringResource loadTenthString() {
        return ProfileStringsKt.getStorageKb();
    }

    private static final StringResource loadEleventhString() {
        return ProfileStringsKt.getStorageMb();
    }

    private static final StringResource loadTwelfthString() {
        return ProfileStringsKt.getStorageTb();
    }

    private static final StringResource loadThirteenthString() {
        return ProfileStringsKt.getStorageUsedCapacity();
    }

    private static final StringResource loadFourteenthString() {
        return ProfileStringsKt.getTariffDiskProTitle();
    }

    private static final StringResource loadFifteenthString() {
        return ProfileStringsKt.getTariffBundleDescription();
    }

    private static final StringResource loadSixteenthString() {
        return ProfileStringsKt.getTariffBundleTitle();
    }

    private static final StringResource loadFirstString() {
        return ProfileStringsKt.getBannerCalendarFirstDescription();
    }

    private static final StringResource loadSecondString() {
        return ProfileStringsKt.getBannerCalendarFirstTitle();
    }

    private static final StringResource loadThirdString() {
        return ProfileStringsKt.getBannerDiskFirstDescription();
    }

    private StringResources() {
    }

    /**
     * Backed by ProfileStringsKt.getSignOut, resolved on the first call.
     */
    public final StringResource getSeventhString() {
        return (StringResource) seventhString.getValue();
    }

    /**
     * Backed by ProfileStringsKt.getStorageGb, resolved on the first call.
     */
    public final StringResource getEighthString() {
        return (StringResource) eighthString.getValue();
    }

    /**
     * Backed by ProfileStringsKt.getStorageIncreaseSpace, resolved on the first call.
     */
    public final StringResource getNinthString() {
        return (StringResource) ninthString.getValue();
    }

    /**
     * Backed by ProfileStringsKt.getStorageKb, resolved on the first call.
     */
    public final StringResource getTenthString() {
        return (StringResource) tenthString.getValue();
    }

    /**
     * Backed by ProfileStringsKt.getStorageMb, resolved on the first call.
     */
    public final StringResource getEleventhString() {
        return (StringResource) eleventhString.getValue();
    }

    /**
     * Backed by ProfileStringsKt.getStorageTb, resolved on the first call.
     */
    public final StringResource getTwelfthString() {
        return (StringResource) twelfthString.getValue();
    }

    /**
     * Backed by ProfileStringsKt.getStorageUsedCapacity, resolved on the first call.
     */
    public final StringResource getThirteenthString() {
        return (StringResource) thirteenthString.getValue();
    }
}
