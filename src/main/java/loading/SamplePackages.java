/*
 * Exposes a fixed public array of two package name strings.
 */
package loading;

public final class SamplePackages {

    public static final String[] packageNames = {"ru.yandex.mobile.plus.home.sample", "ru.yandex.mobile.plus.home.sample.test"};
}
