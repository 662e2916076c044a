/*
 * Holds fixed reader sizes in one singleton: a raw spacing constant and seven sizes. Each size is
 * built from a plain number by MetricsKt.toJavaInt on first use and then cached by Kotlin's lazy.
 * Callers read the sizes through getters on INSTANCE; the first getter call for a size runs its
 * lambda, and later calls return the stored value.
 */
package selection3;

import com.lanvivan.reader.book.webview.MetricsKt;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ReaderDimensions {

    public static final ReaderDimensions INSTANCE = new ReaderDimensions();

    /**
     * A plain number, not passed through MetricsKt.toJavaInt like the lazy sizes.
     */
    public static final int spacing = 8;

    /**
     * LazyKt.lazy with no mode argument synchronizes the first computation, so concurrent first
     * reads run the lambda only once.
     */
    private static final Lazy smallSize$delegate = LazyKt.lazy(ReaderDimensions::smallSize_delegate$lambda);

    private static final Lazy mediumSize$delegate = LazyKt.lazy(ReaderDimensions::mediumSize_delegate$lambda);

    private static final Lazy largeSize$delegate = LazyKt.lazy(ReaderDimensions::largeSize_delegate$lambda);

    private static final Lazy wideSize$delegate = LazyKt.lazy(ReaderDimensions::wideSize_delegate$lambda);

    private static final Lazy compactSize$delegate = LazyKt.lazy(ReaderDimensions::compactSize_delegate$lambda);

    private static final Lazy iconSize$delegate = LazyKt.lazy(ReaderDimensions::iconSize_delegate$lambda);

    private static final Lazy bigSize$delegate = LazyKt.lazy(ReaderDimensions::bigSize_delegate$lambda);

    private ReaderDimensions() {
    }

    public final int getLargeSize() {
        // The lazy holds a boxed Integer, so every getter unboxes its value through
        // Number.intValue.
        return ((Number) largeSize$delegate.getValue()).intValue();
    }

    public final int getSmallSize() {
        return ((Number) smallSize$delegate.getValue()).intValue();
    }

    public final int getMediumSize() {
        return ((Number) mediumSize$delegate.getValue()).intValue();
    }

    public final int getWideSize() {
        return ((Number) wideSize$delegate.getValue()).intValue();
    }

    public final int getIconSize() {
        return ((Number) iconSize$delegate.getValue()).intValue();
    }

    public final int getBigSize() {
        return ((Number) bigSize$delegate.getValue()).intValue();
    }

    public final int getCompactSize() {
        return ((Number) compactSize$delegate.getValue()).intValue();
    }

    /**
     * Small and medium both convert 48; large, wide, compact and icon convert 56; big converts
     * 104. Equal inputs therefore give equal sizes.
     */
    private static final int smallSize_delegate$lambda() {
        return MetricsKt.toJavaInt(48);
    }

    private static final int mediumSize_delegate$lambda() {
        return MetricsKt.toJavaInt(48);
    }

    private static final int largeSize_delegate$lambda() {
        return MetricsKt.toJavaInt(56);
    }

    private static final int wideSize_delegate$lambda() {
        return MetricsKt.toJavaInt(56);
    }

    private static final int compactSize_delegate$lambda() {
        return MetricsKt.toJavaInt(56);
    }

    private static final int iconSize_delegate$lambda() {
        return MetricsKt.toJavaInt(56);
    }

    private static final int bigSize_delegate$lambda() {
        return MetricsKt.toJavaInt(104);
    }
}
