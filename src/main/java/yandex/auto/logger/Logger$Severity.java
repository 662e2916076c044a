/*
 * Five log severities, each storing the matching android.util.Log priority constant in
 * platformLevel.
 */
package yandex.auto.logger;

public enum Logger$Severity {
    VERBOSE(android.util.Log.VERBOSE),
    DEBUG(android.util.Log.DEBUG),
    INFO(android.util.Log.INFO),
    WARN(android.util.Log.WARN),
    ERROR(android.util.Log.ERROR),
    ;

    public final int platformLevel;

    Logger$Severity(int platformLevel) {
        this.platformLevel = platformLevel;
    }
}
