package com.yandex.passport.internal.network;

import android.text.TextUtils;

import com.yandex.passport.api.PassportPersonProfile;
import com.yandex.passport.common.CommonConfig;
import com.yandex.passport.common.account.MasterToken;
import com.yandex.passport.common.exception.InvalidTokenException;
import com.yandex.passport.data.exceptions.ApiException;
import com.yandex.passport.data.exceptions.CaptchaRequiredException;
import com.yandex.passport.data.exceptions.OtpException;
import com.yandex.passport.data.exceptions.RfcTotpException;
import com.yandex.passport.internal.analytics.AnalyticsEvents;
import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.entities.ClientToken;
import com.yandex.passport.internal.entities.JwtToken;
import com.yandex.passport.internal.entities.PersonProfile;
import com.yandex.passport.internal.entities.UserInfo;
import com.yandex.passport.internal.network.exception.PartitionNotMatchedException;
import com.yandex.passport.internal.network.response.AccountInfoResult;
import com.yandex.passport.internal.network.response.AccountType;
import com.yandex.passport.internal.network.response.AuthMethod;
import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult;
import com.yandex.passport.internal.network.response.LoginResult2;
import com.yandex.passport.internal.network.response.LoginSdkResult;
import com.yandex.passport.internal.report.reporters.AccountEventReporter;
import com.yandex.passport.internal.ui.social.gimap.GimapException;
import com.yandex.passport.internal.ui.social.gimap.MailProvider;
import com.yandex.passport.javacompat.UserInfoParser;

import json.util.JsonExtensionsKtKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns backend HTTP responses into results, or throws the matching exception. Checked exceptions
 * are rethrown through sneakyThrow, so they escape without being declared.
 */
public class ResponseParser {
    private final AnalyticsReporter analytics;
    private final CommonConfig commonConfig;
    private final AccountEventReporter reporter;

    public ResponseParser(AnalyticsReporter analyticsReporter, CommonConfig commonConfig2, AccountEventReporter accountEventReporter) {
        this.analytics = analyticsReporter;
        this.commonConfig = commonConfig2;
        this.reporter = accountEventReporter;
    }

    /**
     * Reports failure to analytics and rethrows if checkErrors throws, and reports success
     * otherwise. A null event skips reporting entirely.
     */
    private void checkErrorsWithAnalytics(JSONObject jSONObject, AnalyticsEvents.AnalyticsEvent analyticsEvent) {
        try {
            checkErrors(jSONObject);
        } catch (Throwable th) {
            if (analyticsEvent != null) {
                this.analytics.reportEvent(analyticsEvent, AnalyticsEvents.buildResultParams(false, null));
            }
            throw th;
        }
        if (analyticsEvent != null) {
            this.analytics.reportEvent(analyticsEvent, AnalyticsEvents.buildResultParams(true, null));
        }
    }

    /**
     * Looks only at the first entry of "errors". An invalid OAuth token becomes
     * InvalidTokenException; any other code becomes ApiException.
     */
    private static void checkErrors(JSONObject jSONObject) {
        String firstError = getFirstError(jSONObject, "errors");
        if (firstError != null) {
            throwIfTokenInvalid(firstError);
            throwApiError(firstError);
        }
    }

    /**
     * Returns normally unless the code is exactly "oauth_token.invalid".
     */
    private static void throwIfTokenInvalid(String str) {
        try {
            if (str.equals("oauth_token.invalid")) {
                throw new InvalidTokenException();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Always throws; it never returns.
     */
    private static void throwApiError(String str) {
        try {
            throw new ApiException(str);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * An object item becomes "field.code", or just "code" when the field is empty; for example
     * {"field":"password","code":"empty"} gives "password.empty". A plain item becomes its string
     * form. An object missing "code" or "field" throws JSONException.
     */
    private static String parseErrorItem(JSONArray jSONArray, int i) {
        try {
            JSONObject optJSONObject = jSONArray.optJSONObject(i);
            if (optJSONObject != null) {
                String string = optJSONObject.getString("code");
                String string2 = optJSONObject.getString("field");
                return TextUtils.isEmpty(string2) ? string : string2 + "." + string;
            }
            return jSONArray.optString(i);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * A malformed body throws JSONException even though the method declares no checked exceptions.
     */
    private static JSONObject parseJson(String str) {
        try {
            return new JSONObject(str);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private static JSONObject readJsonBody(Response response) {
        try {
            return parseJson(readBodyString(response));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Always closes the response, even when there is no body, and throws IOException if there is
     * no body. The body can be read only once, so callers that also need the text reuse this
     * string.
     */
    private static String readBodyString(Response response) {
        try {
            String bodyString = null;
            ResponseBody body = response.body();
            if (body != null) {
                bodyString = body.string();
            }
            response.close();
            // An empty body text is still returned; only a missing body is rejected.
            if (bodyString == null) {
                throw new IOException("empty response body");
            }
            return bodyString;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns null when "errors" is absent or not an array. An empty array gives an empty string
     * here.
     */
    private static String getFirstError(JSONObject jSONObject, String str) {
        JSONArray jSONArrayOptJSONArray = jSONObject.optJSONArray(str);
        return jSONArrayOptJSONArray == null ? null : parseErrorItem(jSONArrayOptJSONArray, 0);
    }

    /**
     * Returns null when the key is absent, when the array is empty, or when any item parses to
     * null; otherwise it returns every item in order.
     */
    private static List getErrorList(JSONObject jSONObject, String str) {
        JSONArray jSONArrayOptJSONArray = jSONObject.optJSONArray(str);
        if (jSONArrayOptJSONArray == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        int length = jSONArrayOptJSONArray.length();
        for (int i = 0; i < length; i++) {
            String errorItem = parseErrorItem(jSONArrayOptJSONArray, i);
            if (errorItem == null) {
                return null;
            }
            list.add(errorItem);
        }
        if (list.size() > 0) {
            return list;
        }
        return null;
    }

    /**
     * The "host", "port" and "ssl" fields are all required; a missing one throws JSONException.
     */
    private static GimapException.ServerEndpoint parseMailServer(JSONObject jSONObject) throws JSONException {
        return new GimapException.ServerEndpoint(jSONObject.getString("host"), jSONObject.getInt("port"), jSONObject.getBoolean("ssl"));
    }

    /**
     * Returns null when the outer object is absent, but throws when the outer object exists and
     * lacks the inner key.
     */
    private static String getNestedString(JSONObject jSONObject, String str, String str2) throws JSONException {
        JSONObject jSONObjectOptJSONObject = jSONObject.optJSONObject(str);
        if (jSONObjectOptJSONObject == null) {
            return null;
        }
        return jSONObjectOptJSONObject.getString(str2);
    }

    /**
     * Errors are checked before status, so an errors array takes precedence over a non-ok status.
     */
    public static PersonProfile parsePersonProfile(Response response) {
        try {
            JSONObject jSONObjectReadJsonBody = readJsonBody(response);
            String firstError = getFirstError(jSONObjectReadJsonBody, "errors");
            if (firstError != null) {
                throwIfTokenInvalid(firstError);
                throwApiError(firstError);
            }
            String string = jSONObjectReadJsonBody.getString("status");
            if (string.equals("ok")) {
                JSONObject jSONObject = jSONObjectReadJsonBody.getJSONObject("account");
                String stringOrNull = JsonExtensionsKtKt.getStringOrNull(jSONObject.getJSONObject("display_name"), "name");
                JSONObject jSONObject2 = jSONObject.getJSONObject("person");
                String stringOrNull2 = JsonExtensionsKtKt.getStringOrNull(jSONObject2, "firstname");
                String stringOrNull3 = JsonExtensionsKtKt.getStringOrNull(jSONObject2, "lastname");
                String stringOrNull4 = JsonExtensionsKtKt.getStringOrNull(jSONObject2, "birthday");
                String stringOrNull5 = JsonExtensionsKtKt.getStringOrNull(jSONObject2, "gender");
                ArrayList arrayList = null;
                // Only the keys of "display_names" are kept, in iteration order; if the object is
                // absent the list is null rather than empty.
                JSONObject jSONObjectOptJSONObject = jSONObject.optJSONObject("display_names");
                if (jSONObjectOptJSONObject != null) {
                    Iterator<String> itKeys = jSONObjectOptJSONObject.keys();
                    ArrayList arrayList2 = new ArrayList();
                    while (itKeys.hasNext()) {
                        arrayList2.add(itKeys.next());
                    }
                    arrayList = arrayList2;
                }
                return new PersonProfile(stringOrNull, stringOrNull2, stringOrNull3, stringOrNull4, stringOrNull5 == null ? null : PassportPersonProfile.PassportGender.Factory.from(stringOrNull5), arrayList);
            }
            throw new ApiException(string);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Success is signaled by the integer status 1 inside the "status" object. On failure the
     * message is the phrase and the trace joined by one space.
     */
    public static MasterToken parseMasterTokenResponse(Response response) {
        try {
            JSONObject jSONObjectReadJsonBody = readJsonBody(response);
            JSONObject jSONObject = jSONObjectReadJsonBody.getJSONObject("status");
            if (jSONObject.getInt("status") == 1) {
                return MasterToken.create(jSONObjectReadJsonBody.getString("xtoken"));
            }
            throw new ApiException(jSONObject.getString("phrase") + " " + jSONObject.getString("trace"));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static MasterToken parseMasterToken(Response response) {
        return parseMasterTokenJson(readJsonBody(response));
    }

    /**
     * Same success rule as above. A failure always raises GimapException, carrying the server
     * hints when both IMAP and SMTP entries exist.
     */
    static MasterToken parseMasterTokenJson(JSONObject jSONObject) {
        try {
            JSONObject jSONObject2 = jSONObject.getJSONObject("status");
            if (jSONObject2.getInt("status") == 1) {
                return MasterToken.create(jSONObject.getString("xtoken"));
            }
            String str = jSONObject2.getString("phrase") + " " + jSONObject2.getString("trace");
            JSONObject jSONObjectOptJSONObject = jSONObject.optJSONObject("hint");
            GimapException.ImapSmtpSettings imapSmtpSettings = null;
            if (jSONObjectOptJSONObject != null) {
                JSONObject jSONObjectOptJSONObject2 = jSONObjectOptJSONObject.optJSONObject("imap_server");
                JSONObject jSONObjectOptJSONObject3 = jSONObjectOptJSONObject.optJSONObject("smtp_server");
                // If only one of the two servers is present, no settings are attached.
                if (jSONObjectOptJSONObject2 != null && jSONObjectOptJSONObject3 != null) {
                    imapSmtpSettings = new GimapException.ImapSmtpSettings(parseMailServer(jSONObjectOptJSONObject2), parseMailServer(jSONObjectOptJSONObject3));
                }
            }
            String string = jSONObject.optString("provider");
            // optString yields "" for a missing provider, which is mapped to null here.
            throw new GimapException(str, imapSmtpSettings, !string.equals("") ? MailProvider.fromResponse(string) : null);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Reads nested objects of the form scope -> permission id -> {"title"}; each permission keeps
     * its id as the key.
     */
    private List parseScopes(JSONObject jSONObject) throws JSONException {
        ArrayList arrayList = new ArrayList(jSONObject.length());
        Iterator<String> itKeys = jSONObject.keys();
        while (itKeys.hasNext()) {
            String next = itKeys.next();
            JSONObject jSONObject2 = jSONObject.getJSONObject(next);
            Iterator<String> itKeys2 = jSONObject2.keys();
            ArrayList arrayList2 = new ArrayList(jSONObject2.length());
            while (itKeys2.hasNext()) {
                String next2 = itKeys2.next();
                arrayList2.add(new ExternalApplicationPermissionsResult.Permission(jSONObject2.getJSONObject(next2).getString("title"), next2));
            }
            arrayList.add(new ExternalApplicationPermissionsResult.Scope(next, arrayList2));
        }
        return arrayList;
    }

    public static String parseTrackId(Response response) {
        try {
            JSONObject jSONObjectReadJsonBody = readJsonBody(response);
            checkErrors(jSONObjectReadJsonBody);
            return jSONObjectReadJsonBody.getString("track_id");
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static void verifyStatusOk(Response response) {
        try {
            JSONObject jSONObjectReadJsonBody = readJsonBody(response);
            String firstError = getFirstError(jSONObjectReadJsonBody, "errors");
            if (firstError != null) {
                throwIfTokenInvalid(firstError);
                throwApiError(firstError);
            }
            String string = jSONObjectReadJsonBody.getString("status");
            if (!string.equals("ok")) {
                throw new ApiException(string);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * HTTP 304 means nothing changed, so null is returned and the body is never read. The ETag is
     * passed along for the next conditional request.
     */
    public UserInfo parseUserInfo(Response response) {
        if (response.code() == 304) {
            return null;
        }
        String strReadBodyString = readBodyString(response);
        JSONObject jSONObjectParseJson = parseJson(strReadBodyString);
        // Passing a null event means no analytics are reported here.
        checkErrorsWithAnalytics(jSONObjectParseJson, null);
        return UserInfoParser.parseUserInfoWithParam(strReadBodyString, response.header("ETag"), this.commonConfig.getCurrentTimeMillis());
    }

    /**
     * On a non-ok status, an invalid token wins. Otherwise the first error is used, and the status
     * string is the fallback.
     */
    public JwtToken parseJwtToken(Response response) {
        try {
            JSONObject jSONObjectParseJson = parseJson(readBodyString(response));
            String string = jSONObjectParseJson.getString("status");
            if ("ok".equals(string)) {
                return new JwtToken(jSONObjectParseJson.getString("jwt"), jSONObjectParseJson.getLong("expires_in"));
            }
            String firstError = getFirstError(jSONObjectParseJson, "errors");
            if (firstError != null) {
                throwIfTokenInvalid(firstError);
            }
            List errorList = getErrorList(jSONObjectParseJson, "errors");
            if (errorList == null || errorList.size() <= 0) {
                throw new ApiException(string);
            }
            throw new ApiException((String) errorList.get(0));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Missing fields default to "", false, false and -1. The string account_type takes precedence
     * over the numeric primary_alias_type.
     */
    public AccountInfoResult parseAuthStartResponse(Response response) {
        try {
            JSONObject jSONObjectReadJsonBody = readJsonBody(response);
            String strOptString = jSONObjectReadJsonBody.optString("track_id");
            boolean zOptBoolean = jSONObjectReadJsonBody.optBoolean("can_authorize");
            boolean zOptBoolean2 = jSONObjectReadJsonBody.optBoolean("can_register");
            int iOptInt = jSONObjectReadJsonBody.optInt("primary_alias_type", -1);
            String stringOrNull = JsonExtensionsKtKt.getStringOrNull(jSONObjectReadJsonBody, "masked_login");
            ArrayList arrayList = new ArrayList();
            JSONArray jSONArrayOptJSONArray = jSONObjectReadJsonBody.optJSONArray("auth_methods");
            if (jSONArrayOptJSONArray != null) {
                for (int i = 0; i < jSONArrayOptJSONArray.length(); i++) {
                    AuthMethod authMethodFrom = AuthMethod.from(jSONArrayOptJSONArray.getString(i));
                    if (authMethodFrom != null) {
                        arrayList.add(authMethodFrom);
                    }
                }
            }
            List errorList = getErrorList(jSONObjectReadJsonBody, "errors");
            String nestedString = getNestedString(jSONObjectReadJsonBody, "phone_number", "international");
            String nestedString2 = getNestedString(jSONObjectReadJsonBody, "secure_phone_number", "masked_international");
            AccountType accountTypeFrom = AccountType.from(JsonExtensionsKtKt.getStringOrNull(jSONObjectReadJsonBody, "account_type"));
            if (accountTypeFrom == null) {
                accountTypeFrom = AccountType.from(Integer.valueOf(iOptInt));
            }
            return new AccountInfoResult(zOptBoolean, zOptBoolean2, strOptString, arrayList, errorList, nestedString, stringOrNull, accountTypeFrom, JsonExtensionsKtKt.getStringOrNull(jSONObjectReadJsonBody, "magic_link_email"), nestedString2);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * str labels captcha and OTP exceptions; str2 is stored in the ClientToken.
     */
    public LoginResult2 parseTokenResult(Response response, String str, String str2) {
        try {
            String strReadBodyString = readBodyString(response);
            JSONObject jSONObjectParseJson = parseJson(strReadBodyString);
            String string = jSONObjectParseJson.getString("status");
            if ("ok".equals(string)) {
                MasterToken masterTokenCreate = MasterToken.create(jSONObjectParseJson.getString("x_token"));
                // The tokens are removed from the JSON after reading, but user info is parsed from
                // the untouched raw string.
                jSONObjectParseJson.remove("x_token");
                String stringOrNull = JsonExtensionsKtKt.getStringOrNull(jSONObjectParseJson, "access_token");
                ClientToken clientToken = stringOrNull == null ? null : new ClientToken(stringOrNull, str2);
                jSONObjectParseJson.remove("access_token");
                return new LoginResult2(masterTokenCreate, UserInfoParser.parseUserInfo(strReadBodyString, this.commonConfig.getCurrentTimeMillis()), clientToken);
            }
            List errorList = getErrorList(jSONObjectParseJson, "errors");
            String stringOrNull2 = JsonExtensionsKtKt.getStringOrNull(jSONObjectParseJson, "state");
            String strOptString = jSONObjectParseJson.optString("captcha_image_url");
            // Precedence on failure: captcha, then an rfc_totp state, then OTP errors, then the
            // first error.
            if (errorList == null || errorList.size() <= 0) {
                throw new ApiException(string);
            }
            if (errorList.contains("captcha.required")) {
                throw new CaptchaRequiredException("captcha.required", null, strOptString, str);
            }
            if ("rfc_totp".equals(stringOrNull2)) {
                throw new RfcTotpException((String) errorList.get(0), null, str);
            }
            if (errorList.contains("rfc_otp.invalid") || errorList.contains("otp.empty")) {
                throw new OtpException((String) errorList.get(0), null, str);
            }
            throw new ApiException((String) errorList.get(0));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Checks errors first, then a nonempty "code", then status. "AuthorizationRequiredError" means
     * the token is invalid.
     */
    public boolean checkSuccess(Response response) {
        try {
            JSONObject jSONObjectReadJsonBody = readJsonBody(response);
            checkErrors(jSONObjectReadJsonBody);
            String strOptString = jSONObjectReadJsonBody.optString("code");
            if (!TextUtils.isEmpty(strOptString)) {
                if (TextUtils.equals(strOptString, "AuthorizationRequiredError")) {
                    throw new InvalidTokenException();
                }
                throw new ApiException(strOptString);
            }
            String string = jSONObjectReadJsonBody.getString("status");
            if (TextUtils.equals(string, "ok")) {
                return true;
            }
            throw new ApiException(string);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Scopes are read from three places: client.scopes, already_granted_scopes and
     * requested_scopes. All of them are required.
     */
    public ExternalApplicationPermissionsResult parseExternalPermissions(Response response) {
        try {
            JSONObject jSONObjectReadJsonBody = readJsonBody(response);
            checkErrors(jSONObjectReadJsonBody);
            String string = jSONObjectReadJsonBody.getString("request_id");
            boolean zOptBoolean = jSONObjectReadJsonBody.optBoolean("require_user_confirm", false);
            JSONObject jSONObject = jSONObjectReadJsonBody.getJSONObject("client");
            String stringOrNull = JsonExtensionsKtKt.getStringOrNull(jSONObject, "title");
            String stringOrNull2 = JsonExtensionsKtKt.getStringOrNull(jSONObject, "icon_url");
            return new ExternalApplicationPermissionsResult(string, stringOrNull, stringOrNull2, parseScopes(jSONObject.getJSONObject("scopes")), zOptBoolean, parseScopes(jSONObjectReadJsonBody.getJSONObject("already_granted_scopes")), parseScopes(jSONObjectReadJsonBody.getJSONObject("requested_scopes")));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The raw body is the JWT with expiry 0; a 401 means the token is invalid.
     */
    public JwtToken parseJwtNoBody(Response response) {
        try {
            String strReadBodyString = readBodyString(response);
            if (response.isSuccessful()) {
                return new JwtToken(strReadBodyString, 0L);
            }
            if (response.code() == 401) {
                throw new InvalidTokenException();
            }
            throw new ApiException(strReadBodyString);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Unlike verifyStatusOk, an invalid-token error here stays a plain ApiException.
     */
    public boolean verifyStatusOkLite(Response response) {
        try {
            JSONObject jSONObjectReadJsonBody = readJsonBody(response);
            String firstError = getFirstError(jSONObjectReadJsonBody, "errors");
            if (firstError != null) {
                throwApiError(firstError);
            }
            String string = jSONObjectReadJsonBody.getString("status");
            if (TextUtils.equals(string, "ok")) {
                return true;
            }
            throw new ApiException(string);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Reports the first error, or the uid on success. "invalid_grant" means the token is invalid.
     */
    public LoginSdkResult parseLoginSdkResult(Response response) {
        try {
            JSONObject jSONObjectReadJsonBody = readJsonBody(response);
            List errorList = getErrorList(jSONObjectReadJsonBody, "errors");
            if (errorList != null && errorList.size() > 0) {
                this.reporter.reportError((String) errorList.get(0));
                if (((String) errorList.get(0)).equals("invalid_grant")) {
                    throw new InvalidTokenException();
                }
                throwApiError((String) errorList.get(0));
            } else {
                this.reporter.reportUid(jSONObjectReadJsonBody.optString("uid"));
            }
            String strOptString = jSONObjectReadJsonBody.optString("access_token");
            String strOptString2 = jSONObjectReadJsonBody.optString("token_type");
            long jOptLong = jSONObjectReadJsonBody.optLong("expires_in");
            // A complete access token and token type take priority over an authorization code.
            if (!TextUtils.isEmpty(strOptString) && !TextUtils.isEmpty(strOptString2)) {
                return new LoginSdkResult(strOptString, strOptString2, jOptLong);
            }
            String strOptString3 = jSONObjectReadJsonBody.optString("code");
            if (!TextUtils.isEmpty(strOptString3)) {
                return new LoginSdkResult(strOptString3);
            }
            throw new JSONException("access_token or code should be in response");
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The error "account.auth_passed" counts as success. A non-ok status with no other errors
     * returns without throwing.
     */
    public void checkAuthPassed(Response response) {
        try {
            JSONObject jSONObjectParseJson = parseJson(readBodyString(response));
            String string = jSONObjectParseJson.getString("status");
            if ("ok".equals(string)) {
                return;
            }
            String firstError = getFirstError(jSONObjectParseJson, "errors");
            if (firstError != null) {
                throwIfTokenInvalid(firstError);
            }
            List errorList = getErrorList(jSONObjectParseJson, "errors");
            if (errorList != null) {
                errorList.remove("account.auth_passed");
                if (errorList.size() > 0) {
                    throw new ApiException((String) errorList.get(0));
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * A non-ok status always throws: an invalid token first, then the first error, then the status
     * itself.
     */
    public void checkStatusOrThrow(Response response) {
        try {
            JSONObject jSONObjectParseJson = parseJson(readBodyString(response));
            String string = jSONObjectParseJson.getString("status");
            if ("ok".equals(string)) {
                return;
            }
            String firstError = getFirstError(jSONObjectParseJson, "errors");
            if (firstError != null) {
                throwIfTokenInvalid(firstError);
            }
            List errorList = getErrorList(jSONObjectParseJson, "errors");
            if (errorList != null && errorList.size() > 0) {
                throw new ApiException((String) errorList.get(0));
            }
            throw new ApiException(string);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * On failure, partition mismatch, DC token and impossible-action errors take priority over the
     * first listed error.
     */
    public LoginResult2 parseTokenFromBody(String str, String str2) throws InvalidTokenException, ApiException, PartitionNotMatchedException, JSONException {
        ClientToken clientToken;
        JSONObject jSONObjectParseJson = parseJson(str);
        String string = jSONObjectParseJson.getString("status");
        if ("ok".equals(string)) {
            MasterToken masterTokenCreate = MasterToken.create(jSONObjectParseJson.getString("x_token"));
            jSONObjectParseJson.remove("x_token");
            String stringOrNull = JsonExtensionsKtKt.getStringOrNull(jSONObjectParseJson, "access_token");
            if (stringOrNull == null) {
                clientToken = null;
            } else {
                clientToken = new ClientToken(stringOrNull, str2);
            }
            jSONObjectParseJson.remove("access_token");
            return new LoginResult2(masterTokenCreate, UserInfoParser.parseUserInfo(str, this.commonConfig.getCurrentTimeMillis()), clientToken);
        }
        List errorList = getErrorList(jSONObjectParseJson, "errors");
        if (errorList == null || errorList.size() <= 0) {
            throw new ApiException(string);
        }
        if (errorList.contains("partition.not_matched")) {
            throw new PartitionNotMatchedException();
        }
        if (errorList.contains("dc_token.invalid")) {
            throw new InvalidTokenException("dc_token.invalid");
        }
        if (errorList.contains("action.impossible")) {
            throw new ApiException("action.impossible");
        }
        throw new ApiException((String) errorList.get(0));
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
