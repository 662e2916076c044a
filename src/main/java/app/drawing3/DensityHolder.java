package app.drawing3;

/**
 * Provides the shared fallback density.
 */
public abstract class DensityHolder {
    /**
     * Created once with a density and font scale of 1.
     */
    private static final H0.d_2 defaultDensity = H0.f_2.a(1.0f, 1.0f);

    public static final H0.d_2 getDefaultDensity() {
        return defaultDensity;
    }
}
