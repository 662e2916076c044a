/*
 * Copies values from AuthDecoration.Companion into static fields when the class is initialized and
 * exposes each of them through a static getter. The class has only static members.
 */
package payment.flow;

import com.yandex.xplat.payment.sdk.AuthorDecoration;

public abstract class CardIdGenerator {
    /**
     * These values are read once at class initialization, so later changes in the companion are
     * not seen.
     */
    private static final String buildType = AuthorDecoration.Companion.getBuildType();
    private static final String clientId = AuthorDecoration.Companion.getClientId();
    private static final String emptyString = "";
    private static final String environmentName = AuthorDecoration.Companion.getEnvironmentName();
    private static final String merchantId = AuthorDecoration.Companion.getMerchantId();
    private static final String platformName = AuthorDecoration.Companion.getPlatformName();
    private static final String sdkVersion = AuthorDecoration.Companion.getSdkVersion();
    private static final String versionName = AuthorDecoration.Companion.getVersionName();

    public static final String getBuildType() {
        return buildType;
    }

    public static final String getClientId() {
        return clientId;
    }

    public static final String getEnvironmentName() {
        return environmentName;
    }

    public static final String getMerchantId() {
        return merchantId;
    }

    public static final String getPlatformName() {
        return platformName;
    }

    public static final String getSdkVersion() {
        return sdkVersion;
    }

    public static final String getVersionName() {
        return versionName;
    }
}
