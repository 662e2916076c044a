package com.yx360.design.compose.internal;

import androidx.compose.ui.text.font.FontWeight;

/**
 * Holds twelve fixed typography configurations, built once when the class initializes and shared
 * by every caller. Each getter returns the same instance every time, so callers must not expect a
 * fresh object per call.
 */
public final class DsBrandTypographies {

    /**
     * Single shared instance; the private constructor keeps it the only one.
     */
    public static final DsBrandTypographies Instance = new DsBrandTypographies();

    private static final BrandIcon brandTypographyAlt;

    private static final BrandIcon brandTypographyDefault;

    private static final BrandIcon displayTypography;

    private static final BrandIcon docsTypographyAlt;

    private static final BrandIcon docsTypographyCompact;

    private static final BrandIcon docsTypographyDefault;

    private static final BrandIcon docsTypographyLarge;

    private static final BrandIcon docsTypographyStandard;

    private static final BrandIcon docsTypographyWide;

    private static final BrandIcon headlineTypography;

    private static final BrandIcon veltevanTypography;

    private static final BrandIcon veltevanTypographyAlt;

    // Every typography shares the same sizes and line heights; they differ in their font families
    // and, for displayTypography, in one size and the first two weights.
    static {
        // Argument order is fixed by the BrandIcon constructor. In order: 35 sizes, eight
        // font-family providers, nine FontWeight values, five zero values, then null. The same
        // slot must hold the same role in every typography below.
        docsTypographyDefault = new BrandIcon(H0.v.f(36), H0.v.f(28), H0.v.f(24), H0.v.f(20), H0.v.f(16), H0.v.f(16),
                H0.v.f(14), H0.v.f(12), H0.v.f(11), H0.v.f(16), H0.v.f(14), H0.v.f(12), H0.v.f(16), H0.v.f(14), H0.v.f(12),
                H0.v.f(40), H0.v.f(32), H0.v.f(28), H0.v.f(24), H0.v.f(20), H0.v.f(24), H0.v.f(20), H0.v.f(20), H0.v.f(18),
                H0.v.f(16), H0.v.f(12), H0.v.f(24), H0.v.f(20), H0.v.f(16), H0.v.f(20), H0.v.f(18), H0.v.f(14), H0.v.f(24),
                H0.v.f(20), H0.v.f(16), DsMailFont47.INSTANCE, DsMailFont48.INSTANCE, DsMailFont49.INSTANCE, DsMailFont50.INSTANCE, DsMailFont51.INSTANCE, DsMailFont52.INSTANCE, DsMailFont53.INSTANCE, DsMailFont54.INSTANCE,
                new FontWeight(500), new FontWeight(500), new FontWeight(400), new FontWeight(500), new FontWeight(700),
                new FontWeight(400), new FontWeight(500), new FontWeight(400), new FontWeight(400),
                H0.v.f(0), H0.v.f(0), H0.v.f(0), H0.v.f(0), H0.v.f(0), null);
        docsTypographyAlt = new BrandIcon(H0.v.f(36), H0.v.f(28), H0.v.f(24), H0.v.f(20), H0.v.f(16), H0.v.f(16),
                H0.v.f(14), H0.v.f(12), H0.v.f(11), H0.v.f(16), H0.v.f(14), H0.v.f(12), H0.v.f(16), H0.v.f(14), H0.v.f(12),
                H0.v.f(40), H0.v.f(32), H0.v.f(28), H0.v.f(24), H0.v.f(20), H0.v.f(24), H0.v.f(20), H0.v.f(20), H0.v.f(18),
                H0.v.f(16), H0.v.f(12), H0.v.f(24), H0.v.f(20), H0.v.f(16), H0.v.f(20), H0.v.f(18), H0.v.f(14), H0.v.f(24),
                H0.v.f(20), H0.v.f(16), DsMessengerFont107.INSTANCE, DsMessengerFont108.INSTANCE, DsMessengerFont109.INSTANCE, DsMessengerFont110.INSTANCE, DsMessengerFont111.INSTANCE, DsMessengerFont112.INSTANCE, DsMessengerFont113.INSTANCE, MessengerTypographyFont114.INSTANCE,
                new FontWeight(500), new FontWeight(500), new FontWeight(400), new FontWeight(500), new FontWeight(700),
                new FontWeight(400), new FontWeight(500), new FontWeight(400), new FontWeight(400),
                H0.v.f(0), H0.v.f(0), H0.v.f(0), H0.v.f(0), H0.v.f(0), null);
        brandTypographyDefault = new BrandIcon(H0.v.f(36), H0.v.f(28), H0.v.f(24), H0.v.f(20), H0.v.f(16), H0.v.f(16),
                H0.v.f(14), H0.v.f(12), H0.v.f(11), H0.v.f(16), H0.v.f(14), H0.v.f(12), H0.v.f(16), H0.v.f(14), H0.v.f(12),
                H0.v.f(40), H0.v.f(32), H0.v.f(28), H0.v.f(24), H0.v.f(20), H0.v.f(24), H0.v.f(20), H0.v.f(20), H0.v.f(18),
                H0.v.f(16), H0.v.f(12), H0.v.f(24), H0.v.f(20), H0.v.f(16), H0.v.f(20), H0.v.f(18), H0.v.f(14), H0.v.f(24),
                H0.v.f(20), H0.v.f(16), VeltevanFont167Lambda.INSTANCE, VeltevanFont168Lambda.INSTANCE, VeltevanFont169Lambda.INSTANCE, VeltevanFont170Lambda.INSTANCE, VeltevanFont171Lambda.INSTANCE, VeltevanFont172Lambda.INSTANCE, DsVeltevanTypographyFont.INSTANCE, DsVeltevanTypographyFontB.INSTANCE,
                new FontWeight(500), new FontWeight(500), new FontWeight(400), new FontWeight(500), new FontWeight(700),
                new FontWeight(400), new FontWeight(500), new FontWeight(400), new FontWeight(400),
                H0.v.f(0), H0.v.f(0), H0.v.f(0), H0.v.f(0), H0.v.f(0), null);
        docsTypographyStandard = new BrandIcon(H0.v.f(36), H0.v.f(28), H0.v.f(24), H0.v.f(20), H0.v.f(16), H0.v.f(16),
                H0.v.f(14), H0.v.f(12), H0.v.f(11), H0.v.f(16), H0.v.f(14), H0.v.f(12), H0.v.f(16), H0.v.f(14), H0.v.f(12),
                H0.v.f(40), H0.v.f(32), H0.v.f(28), H0.v.f(24), H0.v.f(20), H0.v.f(24), H0.v.f(20), H0.v.f(20), H0.v.f(18),
                H0.v.f(16), H0.v.f(12), H0.v.f(24), H0.v.f(20), H0.v.f(16), H0.v.f(20), H0.v.f(18), H0.v.f(14), H0.v.f(24),
                H0.v.f(20), H0.v.f(16), DsCalendarFont227.INSTANCE, DsCalendarFont228.INSTANCE, DsCalendarFont229.INSTANCE, CalendarTypographyFont230.INSTANCE, CalendarTypographyFont231.INSTANCE, CalendarTypographyFont232.INSTANCE, CalendarTypographyFont233.INSTANCE, CalendarTypographyFont234.INSTANCE,
                new FontWeight(500), new FontWeight(500), new FontWeight(400), new FontWeight(500), new FontWeight(700),
                new FontWeight(400), new FontWeight(500), new FontWeight(400), new FontWeight(400),
                H0.v.f(0), H0.v.f(0), H0.v.f(0), H0.v.f(0), H0.v.f(0), null);
        docsTypographyWide = new BrandIcon(H0.v.f(36), H0.v.f(28), H0.v.f(24), H0.v.f(20), H0.v.f(16), H0.v.f(16),
                H0.v.f(14), H0.v.f(12), H0.v.f(11), H0.v.f(16), H0.v.f(14), H0.v.f(12), H0.v.f(16), H0.v.f(14), H0.v.f(12),
                H0.v.f(40), H0.v.f(32), H0.v.f(28), H0.v.f(24), H0.v.f(20), H0.v.f(24), H0.v.f(20), H0.v.f(20), H0.v.f(18),
                H0.v.f(16), H0.v.f(12), H0.v.f(24), H0.v.f(20), H0.v.f(16), H0.v.f(20), H0.v.f(18), H0.v.f(14), H0.v.f(24),
                H0.v.f(20), H0.v.f(16), DiskFont287Lambda.INSTANCE, DiskFont288Lambda.INSTANCE, DiskFont289Lambda.INSTANCE, DiskFont290Lambda.INSTANCE, DiskFont291Lambda.INSTANCE, DiskFont292Lambda.INSTANCE, DiskFont293Lambda.INSTANCE, DiskFont294Lambda.INSTANCE,
                new FontWeight(500), new FontWeight(500), new FontWeight(400), new FontWeight(500), new FontWeight(700),
                new FontWeight(400), new FontWeight(500), new FontWeight(400), new FontWeight(400),
                H0.v.f(0), H0.v.f(0), H0.v.f(0), H0.v.f(0), H0.v.f(0), null);
        docsTypographyLarge = new BrandIcon(H0.v.f(36), H0.v.f(28), H0.v.f(24), H0.v.f(20), H0.v.f(16), H0.v.f(16),
                H0.v.f(14), H0.v.f(12), H0.v.f(11), H0.v.f(16), H0.v.f(14), H0.v.f(12), H0.v.f(16), H0.v.f(14), H0.v.f(12),
                H0.v.f(40), H0.v.f(32), H0.v.f(28), H0.v.f(24), H0.v.f(20), H0.v.f(24), H0.v.f(20), H0.v.f(20), H0.v.f(18),
                H0.v.f(16), H0.v.f(12), H0.v.f(24), H0.v.f(20), H0.v.f(16), H0.v.f(20), H0.v.f(18), H0.v.f(14), H0.v.f(24),
                H0.v.f(20), H0.v.f(16), DocsFont347Lambda.INSTANCE, DocsFont348Lambda.INSTANCE, DsDocsTypographyFontFactory.INSTANCE, DsDocsTypographyFontFactoryB.INSTANCE, DocsTypographyFontLambda351.INSTANCE, DocsTypographyFontLambda352.INSTANCE, DocsTypographyFontLambda353.INSTANCE, DocsTypographyFontLambda354.INSTANCE,
                new FontWeight(500), new FontWeight(500), new FontWeight(400), new FontWeight(500), new FontWeight(700),
                new FontWeight(400), new FontWeight(500), new FontWeight(400), new FontWeight(400),
                H0.v.f(0), H0.v.f(0), H0.v.f(0), H0.v.f(0), H0.v.f(0), null);
        brandTypographyAlt = new BrandIcon(H0.v.f(36), H0.v.f(28), H0.v.f(24), H0.v.f(20), H0.v.f(16), H0.v.f(16),
                H0.v.f(14), H0.v.f(12), H0.v.f(11), H0.v.f(16), H0.v.f(14), H0.v.f(12), H0.v.f(16), H0.v.f(14), H0.v.f(12),
                H0.v.f(40), H0.v.f(32), H0.v.f(28), H0.v.f(24), H0.v.f(20), H0.v.f(24), H0.v.f(20), H0.v.f(20), H0.v.f(18),
                H0.v.f(16), H0.v.f(12), H0.v.f(24), H0.v.f(20), H0.v.f(16), H0.v.f(20), H0.v.f(18), H0.v.f(14), H0.v.f(24),
                H0.v.f(20), H0.v.f(16), TablesTypographyFont407.INSTANCE, TablesTypographyFont408.INSTANCE, TablesFont409Lambda.INSTANCE, TablesFont410Lambda.INSTANCE, TablesFont411Lambda.INSTANCE, TablesFont412Lambda.INSTANCE, TablesFont413Lambda.INSTANCE, TablesFont414Lambda.INSTANCE,
                new FontWeight(500), new FontWeight(500), new FontWeight(400), new FontWeight(500), new FontWeight(700),
                new FontWeight(400), new FontWeight(500), new FontWeight(400), new FontWeight(400),
                H0.v.f(0), H0.v.f(0), H0.v.f(0), H0.v.f(0), H0.v.f(0), null);
        veltevanTypographyAlt = new BrandIcon(H0.v.f(36), H0.v.f(28), H0.v.f(24), H0.v.f(20), H0.v.f(16), H0.v.f(16),
                H0.v.f(14), H0.v.f(12), H0.v.f(11), H0.v.f(16), H0.v.f(14), H0.v.f(12), H0.v.f(16), H0.v.f(14), H0.v.f(12),
                H0.v.f(40), H0.v.f(32), H0.v.f(28), H0.v.f(24), H0.v.f(20), H0.v.f(24), H0.v.f(20), H0.v.f(20), H0.v.f(18),
                H0.v.f(16), H0.v.f(12), H0.v.f(24), H0.v.f(20), H0.v.f(16), H0.v.f(20), H0.v.f(18), H0.v.f(14), H0.v.f(24),
                H0.v.f(20), H0.v.f(16), PresTypographyFont467.INSTANCE, PresTypographyFont468.INSTANCE, PresTypographyFont469.INSTANCE, PresTypographyFont470.INSTANCE, PresTypographyFont471.INSTANCE, PresTypographyFont472.INSTANCE, PresTypographyFont473.INSTANCE, PresTypographyFont474.INSTANCE,
                new FontWeight(500), new FontWeight(500), new FontWeight(400), new FontWeight(500), new FontWeight(700),
                new FontWeight(400), new FontWeight(500), new FontWeight(400), new FontWeight(400),
                H0.v.f(0), H0.v.f(0), H0.v.f(0), H0.v.f(0), H0.v.f(0), null);
        veltevanTypography = new BrandIcon(H0.v.f(36), H0.v.f(28), H0.v.f(24), H0.v.f(20), H0.v.f(16), H0.v.f(16),
                H0.v.f(14), H0.v.f(12), H0.v.f(11), H0.v.f(16), H0.v.f(14), H0.v.f(12), H0.v.f(16), H0.v.f(14), H0.v.f(12),
                H0.v.f(40), H0.v.f(32), H0.v.f(28), H0.v.f(24), H0.v.f(20), H0.v.f(24), H0.v.f(20), H0.v.f(20), H0.v.f(18),
                H0.v.f(16), H0.v.f(12), H0.v.f(24), H0.v.f(20), H0.v.f(16), H0.v.f(20), H0.v.f(18), H0.v.f(14), H0.v.f(24),
                H0.v.f(20), H0.v.f(16), MagicTypographyFontLambda527.INSTANCE, MagicTypographyFontLambda528.INSTANCE, MagicTypographyFontLambda529.INSTANCE, MagicTypographyFontLambda530.INSTANCE, MagicTypographyFontLambda531.INSTANCE, MagicTypographyFontLambda532.INSTANCE, MagicTypographyFontLambda533.INSTANCE, MagicTypographyFontLambda534.INSTANCE,
                new FontWeight(500), new FontWeight(500), new FontWeight(400), new FontWeight(500), new FontWeight(700),
                new FontWeight(400), new FontWeight(500), new FontWeight(400), new FontWeight(400),
                H0.v.f(0), H0.v.f(0), H0.v.f(0), H0.v.f(0), H0.v.f(0), null);
        docsTypographyCompact = new BrandIcon(H0.v.f(36), H0.v.f(28), H0.v.f(24), H0.v.f(20), H0.v.f(16), H0.v.f(16),
                H0.v.f(14), H0.v.f(12), H0.v.f(11), H0.v.f(16), H0.v.f(14), H0.v.f(12), H0.v.f(16), H0.v.f(14), H0.v.f(12),
                H0.v.f(40), H0.v.f(32), H0.v.f(28), H0.v.f(24), H0.v.f(20), H0.v.f(24), H0.v.f(20), H0.v.f(20), H0.v.f(18),
                H0.v.f(16), H0.v.f(12), H0.v.f(24), H0.v.f(20), H0.v.f(16), H0.v.f(20), H0.v.f(18), H0.v.f(14), H0.v.f(24),
                H0.v.f(20), H0.v.f(16), ConceptTypographyFont587.INSTANCE, ConceptTypographyFont588.INSTANCE, ConceptTypographyFont589.INSTANCE, ConceptTypographyFont590.INSTANCE, ConceptTypographyFont591.INSTANCE, ConceptTypographyFont592.INSTANCE, ConceptTypographyFont593.INSTANCE, ConceptFont594Lambda.INSTANCE,
                new FontWeight(500), new FontWeight(500), new FontWeight(400), new FontWeight(500), new FontWeight(700),
                new FontWeight(400), new FontWeight(500), new FontWeight(400), new FontWeight(400),
                H0.v.f(0), H0.v.f(0), H0.v.f(0), H0.v.f(0), H0.v.f(0), null);
        // Differs from the others in three places only: the fifth size is 18 instead of 16, and
        // the first two weights are 900 and 700 instead of 500 and 500.
        displayTypography = new BrandIcon(H0.v.f(36), H0.v.f(28), H0.v.f(24), H0.v.f(20), H0.v.f(18), H0.v.f(16),
                H0.v.f(14), H0.v.f(12), H0.v.f(11), H0.v.f(16), H0.v.f(14), H0.v.f(12), H0.v.f(16), H0.v.f(14), H0.v.f(12),
                H0.v.f(40), H0.v.f(32), H0.v.f(28), H0.v.f(24), H0.v.f(20), H0.v.f(24), H0.v.f(20), H0.v.f(20), H0.v.f(18),
                H0.v.f(16), H0.v.f(12), H0.v.f(24), H0.v.f(20), H0.v.f(16), H0.v.f(20), H0.v.f(18), H0.v.f(14), H0.v.f(24),
                H0.v.f(20), H0.v.f(16), YangoPhotoTypographyFontLambda647.INSTANCE, YangoPhotoTypographyFontLambda648.INSTANCE, YangoPhotoTypographyFontLambda649.INSTANCE, DsYangoPhotoFont650.INSTANCE, DsYangoPhotoFont651.INSTANCE, DsYangoPhotoFont652.INSTANCE, DsYangoPhotoFont653.INSTANCE, DsYangoPhotoFont654.INSTANCE,
                new FontWeight(900), new FontWeight(700), new FontWeight(400), new FontWeight(500), new FontWeight(700),
                new FontWeight(400), new FontWeight(500), new FontWeight(400), new FontWeight(400),
                H0.v.f(0), H0.v.f(0), H0.v.f(0), H0.v.f(0), H0.v.f(0), null);
        headlineTypography = new BrandIcon(H0.v.f(36), H0.v.f(28), H0.v.f(24), H0.v.f(20), H0.v.f(16), H0.v.f(16),
                H0.v.f(14), H0.v.f(12), H0.v.f(11), H0.v.f(16), H0.v.f(14), H0.v.f(12), H0.v.f(16), H0.v.f(14), H0.v.f(12),
                H0.v.f(40), H0.v.f(32), H0.v.f(28), H0.v.f(24), H0.v.f(20), H0.v.f(24), H0.v.f(20), H0.v.f(20), H0.v.f(18),
                H0.v.f(16), H0.v.f(12), H0.v.f(24), H0.v.f(20), H0.v.f(16), H0.v.f(20), H0.v.f(18), H0.v.f(14), H0.v.f(24),
                H0.v.f(20), H0.v.f(16), YaGptTypographyFontLambda707.INSTANCE, YaGptTypographyFontLambda708.INSTANCE, YaGptTypographyFontLambda709.INSTANCE, YaGptTypographyFontLambda710.INSTANCE, YaGptTypographyFontLambda711.INSTANCE, YaGptTypographyFontLambda712.INSTANCE, YaGptTypographyFontLambda713.INSTANCE, YaGptTypographyFontLambda714.INSTANCE,
                new FontWeight(500), new FontWeight(500), new FontWeight(400), new FontWeight(500), new FontWeight(700),
                new FontWeight(400), new FontWeight(500), new FontWeight(400), new FontWeight(400),
                H0.v.f(0), H0.v.f(0), H0.v.f(0), H0.v.f(0), H0.v.f(0), null);
    }

    private DsBrandTypographies() {
    }

    /**
     * The getter names do not match the field names. Each getter returns the field written in its
     * body, not the field its name suggests, so follow the code when tracing a typography.
     */
    public final BrandIcon getBrandTypography() {
        return brandTypographyDefault;
    }

    /**
     * Returns the field named veltevanTypographyAlt, whose fonts come from the PresTypographyFont
     * providers.
     */
    public final BrandIcon getBrandTypographyCompact() {
        return veltevanTypographyAlt;
    }

    /**
     * Returns headlineTypography, the YaGpt-font set, which uses the common sizes and weights. The
     * 900/700 variant is returned by getHeadlineTypography instead.
     */
    public final BrandIcon getDisplayTypography() {
        return headlineTypography;
    }

    /**
     * Returns docsTypographyStandard, whose fonts come from the Calendar providers, not the Docs
     * ones.
     */
    public final BrandIcon getDocsTypography() {
        return docsTypographyStandard;
    }

    public final BrandIcon getDocsTypographyCompact() {
        return docsTypographyCompact;
    }

    /**
     * This is the only getter that yields the DsDocsTypographyFontFactory and
     * DsDocsTypographyFontFactoryB providers.
     */
    public final BrandIcon getDocsTypographyLarge() {
        return docsTypographyLarge;
    }

    public final BrandIcon getDocsTypographyWide() {
        return docsTypographyWide;
    }

    /**
     * Returns displayTypography, the one set with an 18 fifth size and 900/700 leading weights.
     */
    public final BrandIcon getHeadlineTypography() {
        return displayTypography;
    }

    public final BrandIcon getVeltevanTypography() {
        return veltevanTypography;
    }

    /**
     * Returns docsTypographyDefault, whose fonts come from the DsMailFont providers.
     */
    public final BrandIcon getVeltevanTypographyCompact() {
        return docsTypographyDefault;
    }

    /**
     * Returns brandTypographyAlt, whose fonts come from the Tables providers.
     */
    public final BrandIcon getVeltevanTypographyLarge() {
        return brandTypographyAlt;
    }

    /**
     * Returns docsTypographyAlt, whose fonts come from the DsMessengerFont providers.
     */
    public final BrandIcon getVeltevanTypographyWide() {
        return docsTypographyAlt;
    }
}
