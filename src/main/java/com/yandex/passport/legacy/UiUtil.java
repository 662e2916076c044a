/*
 * Static Android helpers for the account screens. The largest, bindEulaText, builds an HTML legal
 * sentence from string resources and configured URLs, turns it into spans whose links draw without
 * underlines, and sends each link tap to an analytics report and to a web view activity. The two
 * URL getters fall back to resources when no URL is configured and otherwise normalize the
 * configured one. The other helpers tint progress bars, read theme attributes and recycle their
 * TypedArray, set text or visibility, convert dp to pixels, copy text, start an email intent and
 * bring up the keyboard.
 */
package com.yandex.passport.legacy;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.yandex.passport.R;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.api.impl.PassportEnvironmentImpl;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.ui.ErrorViews;
import com.yandex.passport.internal.ui.webview.WebViewActivity;
import com.yandex.passport.internal.ui.webview.webcases.ViewLegalCase;
import com.yandex.passport.internal.ui.webview.webcases.WebCaseType;
import com.yandex.passport.internal.util.LinkClickMovementMethod;

import java.util.Locale;

public class UiUtil {
    private UiUtil() {}

    /**
     * Chooses one of three format strings. The taxi format is used when the agreement resource
     * equals "taxi", ignoring case. The money format is used when the package name has a fixed
     * prefix or the agreement equals "money". Otherwise the plain format is used, with only the
     * user agreement and privacy links. Each link is built as an <a> tag inside a <b> tag before
     * it goes into the format.
     */
    public static void bindEulaText(final DomikStatefulReporter reporter,
                                    final PassportProperties properties,
                                    final TextView view,
                                    final PassportTheme theme) {
        final Context context = view.getContext();
        final String agreement = context.getString(R.string.passport_use_eula_agreement);
        // These exact URL strings are compared with the tapped URL further down to decide which
        // click gets reported.
        final String userAgreementUrl = getUserAgreementUrl(context, properties, false);
        final String confidentialUrl = getPrivacyPolicyUrl(context, properties, false);
        final String moneyEulaUrl = context.getString(R.string.passport_eula_wallet_license_url);
        final String taxiEulaUrl = context.getString(R.string.passport_eula_taxi_agreement_url_override);
        String eulaUserAgreementStrokeTitle = context.getString(R.string.passport_eula_user_agreement_text);
        final String eulaConfidentialStrokeTitle = context.getString(R.string.passport_eula_privacy_policy_text);
        final String moneyEulaTitle = context.getString(R.string.passport_eula_wallet_license_text);
        final String taxiEulaTitle = context.getString(R.string.passport_eula_taxi_agreement_text_override);

        final String eula =
            // taxi
            isTaxiAgreement(context) ?
                context.getString(R.string.passport_eula_reg_taxi_format_android,
                    bold(link(taxiEulaUrl, taxiEulaTitle)),
                    bold(link(userAgreementUrl, eulaUserAgreementStrokeTitle)),
                    bold(link(confidentialUrl, eulaConfidentialStrokeTitle))) :

                // money
                (context.getPackageName().startsWith("ru.yandex.money") ||
                    "money".equalsIgnoreCase(agreement)) ?
                    context.getString(R.string.passport_eula_reg_money_format_android,
                        bold(link(userAgreementUrl, eulaUserAgreementStrokeTitle)),
                        bold(link(confidentialUrl, eulaConfidentialStrokeTitle)),
                        bold(link(moneyEulaUrl, moneyEulaTitle))) :

                    // not taxi, not money
                    context.getString(R.string.passport_eula_reg_format_android,
                        bold(link(userAgreementUrl, eulaUserAgreementStrokeTitle)),
                        bold(link(confidentialUrl, eulaConfidentialStrokeTitle)));

        // Html.fromHtml turns the tags into spans. Each URLSpan is then removed and replaced by a
        // URLSpanNoUnderline over the same start and end, so the link keeps its target but is
        // drawn without an underline.
        SpannableString spannableString = new SpannableString (Html.fromHtml(eula));
        URLSpan[] urls = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
        for (URLSpan span: urls) {
            int start = spannableString.getSpanStart(span);
            int end = spannableString.getSpanEnd(span);
            spannableString.removeSpan(span);
            URLSpanNoUnderline myURLSpan = new URLSpanNoUnderline(span.getURL());
            spannableString.setSpan(myURLSpan, start, end, 0);
        }
        view.setText(spannableString);
        // A tap sends at most one report. The URL is checked against the user agreement, privacy,
        // money and taxi URLs in that order, so if two of them are equal, only the first one is
        // reported. A URL that matches none still opens. Every tap starts WebViewActivity with the
        // production environment and a VIEW_LEGAL case built from the tapped URL.
        view.setMovementMethod(new LinkClickMovementMethod(url -> {
            if (TextUtils.equals(url, userAgreementUrl)) {
                reporter.reportEulaClicked();
            } else if (TextUtils.equals(url, confidentialUrl)) {
                reporter.reportConfidentialClicked();
            } else if (TextUtils.equals(url, moneyEulaUrl)) {
                reporter.reportMoneyEulaClicked();
            } else if (TextUtils.equals(url, taxiEulaUrl)) {
                reporter.reportTaxiEulaClicked();
            }
            final Intent intent = WebViewActivity.createIntent(
                PassportEnvironmentImpl.PRODUCTION,
                view.getContext(),
                theme,
                WebCaseType.VIEW_LEGAL,
                ViewLegalCase.Companion.fromUrl(url)
            );
            view.getContext().startActivity(intent);
        }));
    }

    /**
     * Resolves the color resource and applies it as a single-color indeterminate tint that is the
     * same in every state.
     */
    public static void setProgressTint(Context context, ProgressBar progress, final int colorId) {
        int color = ContextCompat.getColor(context, colorId);
        ColorStateList stateList = ColorStateList.valueOf(color);
        progress.setIndeterminateTintList(stateList);
    }

    /**
     * Does nothing when the clipboard service is unavailable. The clip is plain text with a fixed
     * label.
     */
    public static void copyToClipboard(Context context, String text) {
        final ClipboardManager clipboard =
            (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            final ClipData clipData = ClipData.newPlainText("AM debug info", text);
            clipboard.setPrimaryClip(clipData);
        }
    }

    /**
     * Multiplies dp by the display density and truncates toward zero. For example, 10 dp at
     * density 2.75 gives 27.5, which is returned as 27.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns false when the theme does not set the attribute. The finally block recycles the
     * TypedArray even if reading throws.
     */
    public static boolean getThemeBoolean(Resources.Theme theme, int attr) {
        TypedArray a = theme.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }

    /**
     * Uses resIdDefault when the theme has no resource for the attribute, then loads the drawable
     * through AppCompatResources.
     */
    public static Drawable getThemeDrawable(Context context,
                                            Resources.Theme theme,
                                            int attr,
                                            int resIdDefault) {
        TypedArray a = theme.obtainStyledAttributes(new int[]{attr});
        try {
            int resId = a.getResourceId(0, resIdDefault);
            return AppCompatResources.getDrawable(context, resId);
        } finally {
            a.recycle();
        }
    }

    /**
     * Uses the configured legal rules URL when it is non-empty. A null or empty value falls back
     * to the resource URL, which is returned without normalization. paramPresent decides whether
     * normalizeUrl copies the query in its encoded form or re-encodes it.
     */
    public static String getUserAgreementUrl(
        Context context, PassportProperties properties, boolean paramPresent) {
        String url = properties.getLegalRulesUrl();
        if (url == null || TextUtils.isEmpty(url)) {
            url = context.getString(R.string.passport_eula_user_agreement_url);
        } else {
            url = normalizeUrl(url, paramPresent);
        }
        return url;
    }

    /**
     * Same rules as getUserAgreementUrl, applied to the configured privacy policy URL and the
     * privacy policy resource.
     */
    public static String getPrivacyPolicyUrl(
        Context context, PassportProperties properties, boolean paramPresent) {
        String url = properties.getLegalConfidentialUrl();
        if (url == null || TextUtils.isEmpty(url)) {
            url = context.getString(R.string.passport_eula_privacy_policy_url);
        } else {
            url = normalizeUrl(url, paramPresent);
        }
        return url;
    }

    /**
     * A null username becomes an empty, unstyled string. For a non-empty name, only the char at
     * index 0 is colored. SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted
     * at either edge.
     */
    public static Spannable highlightFirstCharacter(Context context, final String username) {
        Spannable spannableString = new SpannableString(username == null ? "" : username);
        if(!TextUtils.isEmpty(username)) {
            final int color = ContextCompat.getColor(
                context, R.color.passport_login_first_character);
            spannableString.setSpan(
                new ForegroundColorSpan(color),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        return spannableString;
    }

    public static boolean isLandscape(View view) {
        return view.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The comparison ignores case, so "Taxi" and "TAXI" also select the taxi agreement.
     */
    public static boolean isTaxiAgreement(final Context context) {
        final String agreement = context.getString(R.string.passport_use_eula_agreement);
        return "taxi".equalsIgnoreCase(agreement);
    }

    /**
     * -1 marks "not found". An attribute counts as present only when it resolves to a resource id;
     * one set to a plain value with no resource id reads as absent.
     */
    public static boolean hasThemeAttribute(Resources.Theme theme, int attrId) {
        TypedArray a = theme.obtainStyledAttributes(new int[]{attrId});
        try {
            int id = a.getResourceId(0, -1);
            return id != -1;
        } finally {
            a.recycle();
        }
    }

    /**
     * Inserts the text as it is. Any markup in it is parsed as HTML when bindEulaText passes the
     * result to Html.fromHtml.
     */
    public static String bold(String text) {
        return String.format("<b>%s</b>", text);
    }

    /**
     * Builds an anchor with a single-quoted href; only bindEulaText calls it.
     */
    private static String link(String url, String text) {
        return String.format("<a href='%s'>%s</a>", url, text);
    }

    private static String normalizeUrl(String url, boolean paramPresent) {
        Uri uri = Uri.parse(url.toLowerCase(Locale.US));
        Uri.Builder uriBuilder = new Uri.Builder().scheme(uri.getScheme())
                .authority(uri.getAuthority())
                .path(TextUtils.isEmpty(uri.getPath()) ? "/" : uri.getPath())
                .fragment(uri.getFragment());

        // With paramPresent, the encoded query is copied unchanged. Otherwise the decoded query is
        // passed to query(), which encodes it again, so the escaping of some characters can differ
        // from the input.
        if(paramPresent) {
            uriBuilder.encodedQuery(uri.getEncodedQuery());
        } else {
            uriBuilder.query(uri.getQuery());
        }

        return uriBuilder.build().toString();
    }

    /**
     * Walks the tree depth-first. A ProgressBar is tinted and its children are not visited. Views
     * that are neither a ProgressBar nor a ViewGroup are left alone.
     */
    public static void setProgressTintRecursive(View view, int colorId) {
        if (view instanceof ProgressBar) {
            setProgressTint(view.getContext(), (ProgressBar) view, colorId);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                setProgressTintRecursive(child, colorId);
            }
        }
    }

    /**
     * Opens an email composer with a fixed recipient and subject and the given body. startActivity
     * throws ActivityNotFoundException when no app handles the intent.
     */
    public static void sendReport(Context context, String text) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "reports@accounts.example" });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Example Accounts report");
        emailIntent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(emailIntent);
    }

    /**
     * Null or empty text falls back to the string resource idRes.
     */
    public static void setTextOrDefault(TextView view, String text, int idRes) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        } else {
            view.setText(idRes);
        }
    }

    /**
     * Null or empty text clears the view and sets it GONE, so it takes no layout space. Any other
     * text is shown, and the view is made VISIBLE.
     */
    public static void setTextOrHide(TextView view, String text) {
        final boolean empty = TextUtils.isEmpty(text);
        if (empty) {
            view.setText("");
        } else {
            view.setText(text);
        }
        view.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * The view's layout params must be MarginLayoutParams, or the cast throws ClassCastException.
     * Passing them back through setLayoutParams makes the margin change take effect in layout.
     */
    public static void setTopMarginDp(View view, int marginDp) {
        ViewGroup.MarginLayoutParams layoutParams =
            (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.topMargin = UiUtil.dpToPx(view.getContext(), marginDp);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Focuses view and asks the input method to show the keyboard for it. When the input method
     * reports back with any result code, the receiver runs on the main looper and hands focus and
     * the keyboard over to textView. A null textView skips the handoff, and nothing is requested
     * when the input method service is unavailable.
     */
    public static void showKeyboardAndFocus(final View view, final TextView textView) {
        Context context = view.getContext();
        if (context != null) {
            ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    if (textView != null) {
                        ErrorViews.INSTANCE.hideKeyboard(view);
                        textView.requestFocus();
                        ErrorViews.INSTANCE.showKeyboard(textView);
                    }
                }
            };
            InputMethodManager inputMethodManager =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            view.requestFocus();
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(view, 0, receiver);
            }
        }
    }

    /**
     * Keeps URLSpan's click handling and link color, but turns the underline off. This must happen
     * after super.updateDrawState, which sets the underline on.
     */
    private static class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
}
