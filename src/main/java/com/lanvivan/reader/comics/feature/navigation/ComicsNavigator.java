package com.lanvivan.reader.comics.feature.navigation;

public interface ComicsNavigator {
    /**
     * Скрыть навигацию.
     */
    void hideNavigation();

    /**
     * Показать навигацию.
     */
    void showNavigation();

    /**
     * Перейти на другую страницу.
     *
     * @param page           номер страницы
     * @param smoothScrolled если {@code true} то с анимацией
     */
    void navigateTo(int page, boolean smoothScrolled);

    /**
     * Helper for calls that omit optional arguments; bit 0x2 of mask marks smoothScrolled as
     * omitted.
     */
    abstract class DefaultArgs {
        /**
         * Перейти на другую страницу.
         *
         * @param page           номер страницы
         * @param smoothScrolled если {@code true} то с анимацией
         */
        public static void navigateTo(ComicsNavigator _this, int page, boolean smoothScrolled, int mask, Object unused) {
            // A non-null last argument means a super call, which this helper cannot route.
            if (unused != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: navigateTo");
            }
            // An omitted smoothScrolled defaults to false, so the jump is not animated.
            if ((mask & 0x2) != 0) {
                smoothScrolled = false;
            }
            _this.navigateTo(page, smoothScrolled);
        }
    }
}
