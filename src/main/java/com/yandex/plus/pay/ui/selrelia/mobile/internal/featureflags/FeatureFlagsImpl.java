/*
 * Builds every flag holder once, in the constructor, and serves them through plain getters, so
 * each getter returns the same instance for the object's lifetime. Fourteen holders come from
 * FeatureFlagBuilder. Each of these is Boolean-typed and tied to an experiment key read through
 * the inherited getSourceValueWrapper, with a value set through setValue and no converter. The
 * other seven come from FlagTypes.createNullableSource, which is given the flag's Kotlin class and
 * five providers that all wrap one constant; each provider keeps that constant only when it
 * matches its own type. Instances are obtained through FeatureFlags.Companion, whose lazy holder
 * caches the first one built.
 */
package com.yandex.plus.pay.ui.selrelia.mobile.internal.featureflags;

import app.flags2.ExperimentFlagSource;
import app.flags2.FeatureFlagBuilder;
import app.flags2.FlagTypes;
import app.flags2.ValueHolder;

import kotlin.jvm.internal.Reflection;

public final class FeatureFlagsImpl extends SelreliaFeatureFlags {
    /**
     * Every field is final and set once in the constructor, so a caller may keep a returned holder
     * instead of fetching it again.
     */
    private final ValueHolder bduiCheckoutEnabled;
    private final ValueHolder bduiEvsanixSeldenixSdk;
    private final ValueHolder checkoutBduiTestUrl;
    private final ValueHolder checkoutBduiUrl;
    private final ValueHolder checkoutPath;
    private final ValueHolder debugMenuSdk;
    private final ValueHolder flowLaunchPath;
    private final ValueHolder intVariantFlag;
    private final ValueHolder openNewYbCardOnCheckoutEnabled;
    private final ValueHolder sbpForSubscriptionsEnabled;
    private final ValueHolder booleanVariantFlag;
    private final ValueHolder booleanOverrideFlag;
    private final ValueHolder selreliaFamilyWebviewTransparentSdk;
    private final ValueHolder selreliaVelreNexSdk;
    private final ValueHolder selreliaCounterofferSdk;
    private final ValueHolder selreliaPostPaymentYbSdk;
    private final ValueHolder selreliaPresaleOnPayloadSdk;
    private final ValueHolder selreliaSilentInAppSdk;
    private final ValueHolder selreliaSupportTextOnErrorScreenSdk;
    private final ValueHolder selreliaWebSuccessScreenSdk;
    private final ValueHolder selreliaYbPromoMobile;

    /**
     * No block reads a field set by another block, so the blocks do not depend on one another. A
     * new flag needs its own field, a block here and a getter.
     */
    FeatureFlagsImpl() {
        // This is the pattern for all fourteen experiment-backed flags: a fresh source and
        // builder, the builder typed by Boolean's Kotlin class, the experiment key, a value, a
        // null converter, then build().
        ExperimentFlagSource source = getSourceValueWrapper();
        FeatureFlagBuilder builder = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Boolean.class));
        builder.setPrimary(source, "sbp_for_subscriptions_enabled");
        builder.setValue(false);
        builder.setConverter(null);
        this.sbpForSubscriptionsEnabled = builder.build();
        ExperimentFlagSource source2 = getSourceValueWrapper();
        FeatureFlagBuilder builder2 = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Boolean.class));
        builder2.setPrimary(source2, "selrelia_web_success_screen_sdk");
        builder2.setValue(false);
        builder2.setConverter(null);
        this.selreliaWebSuccessScreenSdk = builder2.build();
        ExperimentFlagSource source3 = getSourceValueWrapper();
        FeatureFlagBuilder builder3 = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Boolean.class));
        builder3.setPrimary(source3, "selrelia_presale_on_payload_sdk");
        builder3.setValue(false);
        builder3.setConverter(null);
        this.selreliaPresaleOnPayloadSdk = builder3.build();
        ExperimentFlagSource source4 = getSourceValueWrapper();
        FeatureFlagBuilder builder4 = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Boolean.class));
        builder4.setPrimary(source4, "selrelia_yb_promo_mobile");
        builder4.setValue(false);
        builder4.setConverter(null);
        this.selreliaYbPromoMobile = builder4.build();
        ExperimentFlagSource source5 = getSourceValueWrapper();
        FeatureFlagBuilder builder5 = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Boolean.class));
        builder5.setPrimary(source5, "selrelia_closing_offer_sdk");
        builder5.setValue(false);
        builder5.setConverter(null);
        this.selreliaVelreNexSdk = builder5.build();
        ExperimentFlagSource source6 = getSourceValueWrapper();
        FeatureFlagBuilder builder6 = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Boolean.class));
        builder6.setPrimary(source6, "selrelia_counteroffer_sdk");
        builder6.setValue(false);
        builder6.setConverter(null);
        this.selreliaCounterofferSdk = builder6.build();
        ExperimentFlagSource source7 = getSourceValueWrapper();
        FeatureFlagBuilder builder7 = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Boolean.class));
        builder7.setPrimary(source7, "selrelia_family_webview_transparent_sdk");
        builder7.setValue(false);
        builder7.setConverter(null);
        this.selreliaFamilyWebviewTransparentSdk = builder7.build();
        ExperimentFlagSource source8 = getSourceValueWrapper();
        FeatureFlagBuilder builder8 = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Boolean.class));
        builder8.setPrimary(source8, "selrelia_silent_in_app_sdk");
        // This is the only experiment-backed flag given true instead of false through setValue.
        builder8.setValue(true);
        builder8.setConverter(null);
        this.selreliaSilentInAppSdk = builder8.build();
        ExperimentFlagSource source9 = getSourceValueWrapper();
        FeatureFlagBuilder builder9 = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Boolean.class));
        builder9.setPrimary(source9, "open_new_yb_card_on_checkout_enabled");
        builder9.setValue(false);
        builder9.setConverter(null);
        this.openNewYbCardOnCheckoutEnabled = builder9.build();
        ExperimentFlagSource source10 = getSourceValueWrapper();
        FeatureFlagBuilder builder10 = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Boolean.class));
        builder10.setPrimary(source10, "selrelia_post_payment_yb_sdk");
        builder10.setValue(false);
        builder10.setConverter(null);
        this.selreliaPostPaymentYbSdk = builder10.build();
        ExperimentFlagSource source11 = getSourceValueWrapper();
        FeatureFlagBuilder builder11 = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Boolean.class));
        builder11.setPrimary(source11, "selrelia_support_text_on_error_screen_sdk");
        builder11.setValue(false);
        builder11.setConverter(null);
        this.selreliaSupportTextOnErrorScreenSdk = builder11.build();
        // Constant-backed flags: one value provider per flag type (boolean, string, string set, int, float).
        this.booleanVariantFlag = FlagTypes.createNullableSource(Reflection.getOrCreateKotlinClass(Boolean.class), new BooleanValueProvider1(false), new StringValueProvider1(false), new StringSetValueProvider1(false), new IntValueProvider1(false), new FloatValueProvider1(false));
        ExperimentFlagSource source12 = getSourceValueWrapper();
        FeatureFlagBuilder builder12 = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Boolean.class));
        builder12.setPrimary(source12, "debug_menu_sdk");
        builder12.setValue(false);
        builder12.setConverter(null);
        this.debugMenuSdk = builder12.build();
        ExperimentFlagSource source13 = getSourceValueWrapper();
        FeatureFlagBuilder builder13 = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Boolean.class));
        builder13.setPrimary(source13, "bdui_checkout_enabled");
        builder13.setValue(false);
        builder13.setConverter(null);
        this.bduiCheckoutEnabled = builder13.build();
        ExperimentFlagSource source14 = getSourceValueWrapper();
        FeatureFlagBuilder builder14 = new FeatureFlagBuilder(Reflection.getOrCreateKotlinClass(Boolean.class));
        builder14.setPrimary(source14, "bdui_evsanix_seldenix_sdk");
        builder14.setValue(false);
        builder14.setConverter(null);
        this.bduiEvsanixSeldenixSdk = builder14.build();
        // This holder is String-typed. Only StringValueProvider2 keeps the URL; the Boolean, Int
        // and Float providers reduce it to null, and the string-set provider passes it to
        // FlagTypes.isStringSet.
        this.checkoutBduiTestUrl = FlagTypes.createNullableSource(Reflection.getOrCreateKotlinClass(String.class), new BooleanValueProvider2("https://checkout-bdui.plus.tst.yandex.net/"), new StringValueProvider2("https://checkout-bdui.plus.tst.yandex.net/"), new StringSetValueProvider2("https://checkout-bdui.plus.tst.yandex.net/"), new IntValueProvider2("https://checkout-bdui.plus.tst.yandex.net/"), new FloatValueProvider2("https://checkout-bdui.plus.tst.yandex.net/"));
        // Same shape as checkoutBduiTestUrl, with its own URL string and the providers numbered 3.
        this.checkoutBduiUrl = FlagTypes.createNullableSource(Reflection.getOrCreateKotlinClass(String.class), new BooleanValueProvider3("https://checkout-bdui.plus.yandex.net/"), new StringValueProvider3("https://checkout-bdui.plus.yandex.net/"), new StringSetValueProvider3("https://checkout-bdui.plus.yandex.net/"), new IntValueProvider3("https://checkout-bdui.plus.yandex.net/"), new FloatValueProvider3("https://checkout-bdui.plus.yandex.net/"));
        // StringValueProvider4 keeps the path, and the other typed providers reduce it to null as
        // above.
        this.flowLaunchPath = FlagTypes.createNullableSource(Reflection.getOrCreateKotlinClass(String.class), new BooleanValueProvider4("api/mobile/flow/launch"), new StringValueProvider4("api/mobile/flow/launch"), new StringSetValueProvider4("api/mobile/flow/launch"), new IntValueProvider4("api/mobile/flow/launch"), new FloatValueProvider4("api/mobile/flow/launch"));
        // Worked case: "checkout" is a String, so StringValueProvider5 builds a StringConstantFlag
        // holding it, while BooleanValueProvider5 sees a non-Boolean and builds a
        // BooleanConstantFlag with null.
        this.checkoutPath = FlagTypes.createNullableSource(Reflection.getOrCreateKotlinClass(String.class), new BooleanValueProvider5("checkout"), new StringValueProvider5("checkout"), new StringSetValueProvider5("checkout"), new IntValueProvider5("checkout"), new FloatValueProvider5("checkout"));
        // This holder is Integer-typed but given null, so every provider builds a null constant.
        // The string-set provider skips its validation because the value is null.
        this.intVariantFlag = FlagTypes.createNullableSource(Reflection.getOrCreateKotlinClass(Integer.class), new BooleanValueProvider6(null), new StringValueProvider6(null), new StringSetValueProvider6(null), new IntValueProvider6(null), new FloatValueProvider6(null));
        // Same inputs as booleanVariantFlag, but through the providers numbered 7, so it is a
        // separate holder object.
        this.booleanOverrideFlag = FlagTypes.createNullableSource(Reflection.getOrCreateKotlinClass(Boolean.class), new BooleanValueProvider7(false), new StringValueProvider7(false), new StringSetValueProvider7(false), new IntValueProvider7(false), new FloatValueProvider7(false));
    }

    @Override
    public ValueHolder getBooleanVariantFlag() {
        return this.booleanVariantFlag;
    }

    @Override
    public ValueHolder getBooleanOverrideFlag() {
        return this.booleanOverrideFlag;
    }

    @Override
    public ValueHolder getBduiCheckoutEnabled() {
        return this.bduiCheckoutEnabled;
    }

    @Override
    public ValueHolder getCheckoutBduiTestUrl() {
        return this.checkoutBduiTestUrl;
    }

    @Override
    public ValueHolder getCheckoutBduiUrl() {
        return this.checkoutBduiUrl;
    }

    @Override
    public ValueHolder getCheckoutPath() {
        return this.checkoutPath;
    }

    @Override
    public ValueHolder getIntVariantFlag() {
        return this.intVariantFlag;
    }

    @Override
    public ValueHolder getOpenNewYbCardOnCheckoutEnabled() {
        return this.openNewYbCardOnCheckoutEnabled;
    }

    @Override
    public ValueHolder getDebugMenuSdk() {
        return this.debugMenuSdk;
    }

    @Override
    public ValueHolder getFlowLaunchPath() {
        return this.flowLaunchPath;
    }

    @Override
    public ValueHolder getSbpForSubscriptionsEnabled() {
        return this.sbpForSubscriptionsEnabled;
    }

    @Override
    public ValueHolder getSelreliaVelreNexSdk() {
        return this.selreliaVelreNexSdk;
    }

    @Override
    public ValueHolder getSelreliaCounterofferSdk() {
        return this.selreliaCounterofferSdk;
    }

    @Override
    public ValueHolder getSelreliaFamilyWebviewTransparentSdk() {
        return this.selreliaFamilyWebviewTransparentSdk;
    }

    @Override
    public ValueHolder getSelreliaPostPaymentYbSdk() {
        return this.selreliaPostPaymentYbSdk;
    }

    @Override
    public ValueHolder getSelreliaPresaleOnPayloadSdk() {
        return this.selreliaPresaleOnPayloadSdk;
    }

    @Override
    public ValueHolder getSelreliaSilentInAppSdk() {
        return this.selreliaSilentInAppSdk;
    }

    @Override
    public ValueHolder getSelreliaSupportTextOnErrorScreenSdk() {
        return this.selreliaSupportTextOnErrorScreenSdk;
    }

    @Override
    public ValueHolder getSelreliaWebSuccessScreenSdk() {
        return this.selreliaWebSuccessScreenSdk;
    }

    @Override
    public ValueHolder getSelreliaYbPromoMobile() {
        return this.selreliaYbPromoMobile;
    }
}
