/*
 * Holds the demo screen's Compose pieces as static Function2 values, each made once at class
 * initialization by passing a label singleton to lambdaInstance, and hands them out through
 * getters. The int key for each is the same number that singleton's render passes to ComposerKt.R,
 * and all sixteen keys differ. Getters return the stored object, so callers share one wrapper per
 * label.
 */
package com.lanvivan.utils.test;

import kotlin.jvm.functions.Function2;

public final class WebViewDemoComposables {
    /**
     * This instance is created before the static fields below are set, because static initializers
     * run in declaration order. The constructor reads none of them, so that order does no harm,
     * but a constructor that read them would see null.
     */
    public static final WebViewDemoComposables instance = new WebViewDemoComposables();

    /**
     * Each field is assigned only here, at class initialization, and nothing in this class
     * reassigns it. false is passed as the second lambdaInstance argument for every one.
     */
    private static Function2 webViewDemoTitle = ComposableLambdas.ComposableLambdas.lambdaInstance(-898055864, false, WebViewDemoTitle.instance);
    private static Function2 customUrlLabel = ComposableLambdas.ComposableLambdas.lambdaInstance(247280833, false, CustomUrlLabel.instance);
    private static Function2 urlPlaceholderLabel = ComposableLambdas.ComposableLambdas.lambdaInstance(-1694828222, false, UrlPlaceholderLabel.instance);
    private static Function2 trueLabel = ComposableLambdas.ComposableLambdas.lambdaInstance(1323516553, false, TrueLabel.instance);
    private static Function2 falseLabel = ComposableLambdas.ComposableLambdas.lambdaInstance(23150386, false, FalseLabel.instance);
    private static Function2 lightLabel = ComposableLambdas.ComposableLambdas.lambdaInstance(-2089114787, false, LightLabel.instance);
    private static Function2 whiteLabel = ComposableLambdas.ComposableLambdas.lambdaInstance(-456217058, false, WhiteLabel.instance);
    private static Function2 darkLabel = ComposableLambdas.ComposableLambdas.lambdaInstance(-1582566138, false, DarkLabel.instance);
    private static Function2 darkBackgroundLabel = ComposableLambdas.ComposableLambdas.lambdaInstance(-30911609, false, DarkBackgroundLabel.instance);
    private static Function2 titleLabel = ComposableLambdas.ComposableLambdas.lambdaInstance(-384395734, false, TitleLabel.instance);
    private static Function2 myPageLabel = ComposableLambdas.ComposableLambdas.lambdaInstance(1559576171, false, MyPageLabel.instance);
    private static Function2 closeStringLabel = ComposableLambdas.ComposableLambdas.lambdaInstance(100241097, false, CloseStringLabel.instance);
    private static Function2 closeUrlLabel = ComposableLambdas.ComposableLambdas.lambdaInstance(2044213002, false, CloseUrlLabel.instance);
    private static Function2 openWebViewLabel = ComposableLambdas.ComposableLambdas.lambdaInstance(959792957, false, OpenWebViewLabel.instance);
    private static Function2 emptySpacer = ComposableLambdas.ComposableLambdas.lambdaInstance(788953500, false, EmptySpacer.instance);
    /**
     * settingsChips wraps SettingsChips, which renders the whole WebViewDemoScreen with a one-link
     * list rather than a text label.
     */
    private static Function2 settingsChips = ComposableLambdas.ComposableLambdas.lambdaInstance(-1949825889, false, SettingsChips.instance);

    /**
     * Each getter below returns the same stored object on every call, so identity comparisons
     * between calls hold.
     */
    public final Function2 getDarkLabel() {
        return darkLabel;
    }

    public final Function2 getUrlPlaceholderLabel() {
        return urlPlaceholderLabel;
    }

    public final Function2 getLightLabel() {
        return lightLabel;
    }

    public final Function2 getDarkBackgroundLabel() {
        return darkBackgroundLabel;
    }

    public final Function2 getTitleLabel() {
        return titleLabel;
    }

    public final Function2 getWhiteLabel() {
        return whiteLabel;
    }

    public final Function2 getWebViewDemoTitle() {
        return webViewDemoTitle;
    }

    public final Function2 getCloseStringLabel() {
        return closeStringLabel;
    }

    public final Function2 getTrueLabel() {
        return trueLabel;
    }

    public final Function2 getMyPageLabel() {
        return myPageLabel;
    }

    public final Function2 getCloseUrlLabel() {
        return closeUrlLabel;
    }

    public final Function2 getFalseLabel() {
        return falseLabel;
    }

    public final Function2 getCustomUrlLabel() {
        return customUrlLabel;
    }

    public final Function2 getEmptySpacer() {
        return emptySpacer;
    }

    public final Function2 getOpenWebViewLabel() {
        return openWebViewLabel;
    }
}
