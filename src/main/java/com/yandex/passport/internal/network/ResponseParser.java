/*
 * Turns HTTP responses from a JSON API into domain objects or exceptions. Most entry points read
 * the body once through readBodyString, which closes the response, parse it as JSON, then inspect
 * an "errors" array and a "status" field; "oauth_token.invalid" becomes InvalidTokenException and
 * other failures ApiException or a more specific subclass. Every failure leaves through
 * sneakyThrow, so checked exceptions such as IOException and JSONException escape methods that do
 * not declare them. Instance methods use the injected clock, analytics reporter or account event
 * reporter; the static ones need no state.
 */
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

public class ResponseParser {
    /**
     * Receives a success or failure event from checkErrorsWithAnalytics whenever a non-null event
     * is given.
     */
    private final AnalyticsReporter analytics;
    /**
     * Supplies the current time stamped into parsed UserInfo.
     */
    private final CommonConfig commonConfig;
    /**
     * Gets the first error, or otherwise the uid, from parseLoginSdkResult.
     */
    private final AccountEventReporter reporter;

    public ResponseParser(AnalyticsReporter analyticsReporter, CommonConfig commonConfig, AccountEventReporter accountEventReporter) {
        this.analytics = analyticsReporter;
        this.commonConfig = commonConfig;
        this.reporter = accountEventReporter;
    }

    /**
     * Runs checkErrors and, when an event is given, reports failure before rethrowing or success
     * after returning; with a null event, as in parseUserInfo, it behaves exactly like
     * checkErrors.
     */
    private void checkErrorsWithAnalytics(JSONObject json, AnalyticsEvents.AnalyticsEvent analyticsEvent) {
        try {
            checkErrors(json);
        } catch (Throwable th) {
            if (analyticsEvent != null) {
                this.analytics.reportEvent(analyticsEvent, AnalyticsEvents.buildResultParams(false, null));
            }
            // The original throwable is rethrown unchanged, after the failure report has been
            // sent.
            throw th;
        }
        if (analyticsEvent != null) {
            this.analytics.reportEvent(analyticsEvent, AnalyticsEvents.buildResultParams(true, null));
        }
    }

    /**
     * Only the first entry of "errors" is inspected: "oauth_token.invalid" becomes
     * InvalidTokenException, any other entry ApiException. An absent array means no error, but an
     * empty array still yields the default string from optString and therefore throws
     * ApiException.
     */
    private static void checkErrors(JSONObject json) {
        String firstError = getFirstError(json, "errors");
        if (firstError != null) {
            throwIfTokenInvalid(firstError);
            throwApiError(firstError);
        }
    }

    /**
     * Throws only for the exact string "oauth_token.invalid" and returns otherwise, so callers go
     * on to their own handling.
     */
    private static void throwIfTokenInvalid(String error) {
        try {
            if (error.equals("oauth_token.invalid")) {
                throw new InvalidTokenException();
            }
        } catch (Throwable th) {
            // Routing through sneakyThrow lets InvalidTokenException leave without a throws
            // clause.
            throw sneakyThrow(th);
        }
    }

    /**
     * Never returns; callers rely on that, as in parseLoginSdkResult where the success path only
     * runs when no error was found.
     */
    private static void throwApiError(String error) {
        try {
            throw new ApiException(error);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * An object item becomes "field.code", or just "code" when field is empty; e.g.
     * {"code":"invalid","field":"password"} gives "password.invalid". Both keys are required in an
     * object item, else JSONException escapes. Any other item is returned in its string form.
     */
    private static String parseErrorItem(JSONArray errors, int index) {
        try {
            JSONObject item = errors.optJSONObject(index);
            if (item != null) {
                String code = item.getString("code");
                String field = item.getString("field");
                return TextUtils.isEmpty(field) ? code : field + "." + code;
            }
            return errors.optString(index);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Malformed text raises JSONException, which is rethrown unchecked.
     */
    private static JSONObject parseJson(String text) {
        try {
            return new JSONObject(text);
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
     * Reads the whole body as text; the response is closed before the null check, so it is
     * released even when the body is missing, and a Response can be read only once through this
     * class.
     */
    private static String readBodyString(Response response) {
        try {
            String bodyString = null;
            ResponseBody body = response.body();
            if (body != null) {
                bodyString = body.string();
            }
            response.close();
            if (bodyString == null) {
                // A missing body is reported as IOException, rethrown unchecked.
                throw new IOException("empty response body");
            }
            return bodyString;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns null only when the key is absent or is not an array.
     */
    private static String getFirstError(JSONObject json, String key) {
        JSONArray errors = json.optJSONArray(key);
        return errors == null ? null : parseErrorItem(errors, 0);
    }

    /**
     * Collects every entry through parseErrorItem; e.g. ["a", {"field":"b","code":"c"}] gives
     * ["a","b.c"]. Returns null for an absent or empty array, or as soon as any entry yields null,
     * so callers treat null and empty alike.
     */
    private static List getErrorList(JSONObject json, String key) {
        JSONArray errors = json.optJSONArray(key);
        if (errors == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        int length = errors.length();
        for (int i = 0; i < length; i++) {
            String errorItem = parseErrorItem(errors, i);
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
     * Requires host, port and ssl; any missing or mistyped key throws JSONException.
     */
    private static GimapException.ServerEndpoint parseMailServer(JSONObject server) throws JSONException {
        return new GimapException.ServerEndpoint(server.getString("host"), server.getInt("port"), server.getBoolean("ssl"));
    }

    /**
     * Null when the outer object is absent, but a missing inner key inside a present outer object
     * throws JSONException.
     */
    private static String getNestedString(JSONObject json, String outerKey, String innerKey) throws JSONException {
        JSONObject outer = json.optJSONObject(outerKey);
        if (outer == null) {
            return null;
        }
        return outer.getString(innerKey);
    }

    /**
     * Errors are checked before status, so a body with an errors array and status "ok" still
     * throws. On "ok", account, account.display_name and account.person must all exist; the person
     * fields are read through getStringOrNull.
     */
    public static PersonProfile parsePersonProfile(Response response) {
        try {
            JSONObject json = readJsonBody(response);
            String firstError = getFirstError(json, "errors");
            if (firstError != null) {
                throwIfTokenInvalid(firstError);
                throwApiError(firstError);
            }
            String status = json.getString("status");
            if (status.equals("ok")) {
                JSONObject account = json.getJSONObject("account");
                String displayName = JsonExtensionsKtKt.getStringOrNull(account.getJSONObject("display_name"), "name");
                JSONObject person = account.getJSONObject("person");
                String firstName = JsonExtensionsKtKt.getStringOrNull(person, "firstname");
                String lastName = JsonExtensionsKtKt.getStringOrNull(person, "lastname");
                String birthday = JsonExtensionsKtKt.getStringOrNull(person, "birthday");
                String gender = JsonExtensionsKtKt.getStringOrNull(person, "gender");
                ArrayList displayNames = null;
                // Only the keys of display_names are kept, in the object's iteration order, and
                // its values are ignored; when the object is absent the list stays null rather
                // than empty.
                JSONObject displayNamesJson = account.optJSONObject("display_names");
                if (displayNamesJson != null) {
                    Iterator<String> keys = displayNamesJson.keys();
                    ArrayList names = new ArrayList();
                    while (keys.hasNext()) {
                        names.add(keys.next());
                    }
                    displayNames = names;
                }
                // Gender goes through the PassportGender factory only when present; otherwise null
                // is passed.
                return new PersonProfile(displayName, firstName, lastName, birthday, gender == null ? null : PassportPersonProfile.PassportGender.Factory.from(gender), displayNames);
            }
            throw new ApiException(status);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Here "status" is an object whose numeric "status" of 1 returns the token from "xtoken". Any
     * other value throws ApiException with phrase and trace joined by one space, e.g. phrase
     * "denied" and trace "abc" give "denied abc".
     */
    public static MasterToken parseMasterTokenResponse(Response response) {
        try {
            JSONObject json = readJsonBody(response);
            JSONObject status = json.getJSONObject("status");
            if (status.getInt("status") == 1) {
                return MasterToken.create(json.getString("xtoken"));
            }
            throw new ApiException(status.getString("phrase") + " " + status.getString("trace"));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Same success path as parseMasterTokenResponse, but a failure goes through
     * parseMasterTokenJson and becomes GimapException.
     */
    public static MasterToken parseMasterToken(Response response) {
        return parseMasterTokenJson(readJsonBody(response));
    }

    /**
     * Any status other than 1 throws GimapException. IMAP and SMTP settings are attached only when
     * the hint holds both imap_server and smtp_server; a single one is ignored.
     */
    static MasterToken parseMasterTokenJson(JSONObject json) {
        try {
            JSONObject status = json.getJSONObject("status");
            if (status.getInt("status") == 1) {
                return MasterToken.create(json.getString("xtoken"));
            }
            String message = status.getString("phrase") + " " + status.getString("trace");
            JSONObject hint = json.optJSONObject("hint");
            GimapException.ImapSmtpSettings imapSmtpSettings = null;
            if (hint != null) {
                JSONObject imapServer = hint.optJSONObject("imap_server");
                JSONObject smtpServer = hint.optJSONObject("smtp_server");
                if (imapServer != null && smtpServer != null) {
                    imapSmtpSettings = new GimapException.ImapSmtpSettings(parseMailServer(imapServer), parseMailServer(smtpServer));
                }
            }
            // An absent or empty provider yields a null MailProvider instead of a call to
            // fromResponse.
            String provider = json.optString("provider");
            throw new GimapException(message, imapSmtpSettings, !provider.equals("") ? MailProvider.fromResponse(provider) : null);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Maps {scope: {permissionName: {"title": ...}}} to Scope objects with permissions in key
     * order; e.g. {"mail":{"read":{"title":"Read mail"}}} gives Scope("mail", [Permission("Read
     * mail","read")]). Every permission object must have a title, else JSONException.
     */
    private List parseScopes(JSONObject scopes) throws JSONException {
        ArrayList result = new ArrayList(scopes.length());
        Iterator<String> scopeTitles = scopes.keys();
        while (scopeTitles.hasNext()) {
            String scopeTitle = scopeTitles.next();
            JSONObject permissions = scopes.getJSONObject(scopeTitle);
            Iterator<String> permissionNames = permissions.keys();
            ArrayList permissionList = new ArrayList(permissions.length());
            while (permissionNames.hasNext()) {
                String permissionName = permissionNames.next();
                permissionList.add(new ExternalApplicationPermissionsResult.Permission(permissions.getJSONObject(permissionName).getString("title"), permissionName));
            }
            result.add(new ExternalApplicationPermissionsResult.Scope(scopeTitle, permissionList));
        }
        return result;
    }

    /**
     * Checks only the errors array, not status, before requiring track_id.
     */
    public static String parseTrackId(Response response) {
        try {
            JSONObject json = readJsonBody(response);
            checkErrors(json);
            return json.getString("track_id");
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Repeats checkErrors inline, then demands status "ok"; any other status throws ApiException
     * with that text, and a missing status throws JSONException.
     */
    public static void verifyStatusOk(Response response) {
        try {
            JSONObject json = readJsonBody(response);
            String firstError = getFirstError(json, "errors");
            if (firstError != null) {
                throwIfTokenInvalid(firstError);
                throwApiError(firstError);
            }
            String status = json.getString("status");
            if (!status.equals("ok")) {
                throw new ApiException(status);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * A 304 answer returns null before the body is read, so callers must treat null as "no new
     * user info".
     */
    public UserInfo parseUserInfo(Response response) {
        if (response.code() == 304) {
            return null;
        }
        // The raw body is kept because UserInfoParser parses the text itself along with the ETag
        // header and the current time; the JSONObject serves only the errors check, and the null
        // event means no analytics is reported.
        String body = readBodyString(response);
        JSONObject json = parseJson(body);
        checkErrorsWithAnalytics(json, null);
        return UserInfoParser.parseUserInfoWithParam(body, response.header("ETag"), this.commonConfig.getCurrentTimeMillis());
    }

    /**
     * Status is checked first here, so an "ok" body returns jwt and expires_in even when errors
     * are present. On failure a token error wins, then the first listed error, else ApiException
     * with the status.
     */
    public JwtToken parseJwtToken(Response response) {
        try {
            JSONObject json = parseJson(readBodyString(response));
            String status = json.getString("status");
            if ("ok".equals(status)) {
                return new JwtToken(json.getString("jwt"), json.getLong("expires_in"));
            }
            String firstError = getFirstError(json, "errors");
            if (firstError != null) {
                throwIfTokenInvalid(firstError);
            }
            List errorList = getErrorList(json, "errors");
            if (errorList == null || errorList.size() <= 0) {
                throw new ApiException(status);
            }
            throw new ApiException((String) errorList.get(0));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Never checks errors or status: the error list goes into the result for the caller. Missing
     * fields fall back to defaults, e.g. false flags and primary_alias_type -1.
     */
    public AccountInfoResult parseAuthStartResponse(Response response) {
        try {
            JSONObject json = readJsonBody(response);
            String trackId = json.optString("track_id");
            boolean canAuthorize = json.optBoolean("can_authorize");
            boolean canRegister = json.optBoolean("can_register");
            int primaryAliasType = json.optInt("primary_alias_type", -1);
            String maskedLogin = JsonExtensionsKtKt.getStringOrNull(json, "masked_login");
            ArrayList authMethods = new ArrayList();
            JSONArray authMethodNames = json.optJSONArray("auth_methods");
            if (authMethodNames != null) {
                for (int i = 0; i < authMethodNames.length(); i++) {
                    // Names for which AuthMethod.from returns null are skipped rather than failing
                    // the parse.
                    AuthMethod authMethod = AuthMethod.from(authMethodNames.getString(i));
                    if (authMethod != null) {
                        authMethods.add(authMethod);
                    }
                }
            }
            List errorList = getErrorList(json, "errors");
            String phoneNumber = getNestedString(json, "phone_number", "international");
            String maskedSecurePhone = getNestedString(json, "secure_phone_number", "masked_international");
            AccountType accountType = AccountType.from(JsonExtensionsKtKt.getStringOrNull(json, "account_type"));
            // account_type takes precedence; the numeric alias type, possibly -1, is used only
            // when the string gives no type.
            if (accountType == null) {
                accountType = AccountType.from(Integer.valueOf(primaryAliasType));
            }
            return new AccountInfoResult(canAuthorize, canRegister, trackId, authMethods, errorList, phoneNumber, maskedLogin, accountType, JsonExtensionsKtKt.getStringOrNull(json, "magic_link_email"), maskedSecurePhone);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * trackId labels captcha and OTP exceptions; clientId is stored in the ClientToken.
     */
    public LoginResult2 parseTokenResult(Response response, String trackId, String clientId) {
        try {
            String body = readBodyString(response);
            JSONObject json = parseJson(body);
            String status = json.getString("status");
            if ("ok".equals(status)) {
                // x_token is required on success, while access_token is optional and yields a
                // ClientToken only when present.
                MasterToken masterToken = MasterToken.create(json.getString("x_token"));
                json.remove("x_token");
                String accessToken = JsonExtensionsKtKt.getStringOrNull(json, "access_token");
                ClientToken clientToken = accessToken == null ? null : new ClientToken(accessToken, clientId);
                json.remove("access_token");
                return new LoginResult2(masterToken, UserInfoParser.parseUserInfo(body, this.commonConfig.getCurrentTimeMillis()), clientToken);
            }
            // Failure is classified in a fixed order: no errors gives ApiException(status);
            // "captcha.required" anywhere gives CaptchaRequiredException with captcha_image_url;
            // state "rfc_totp" gives RfcTotpException; "rfc_otp.invalid" or "otp.empty" gives
            // OtpException; otherwise ApiException with the first error. E.g.
            // ["password.not_matched","captcha.required"] yields the captcha exception although it
            // is second.
            List errorList = getErrorList(json, "errors");
            String state = JsonExtensionsKtKt.getStringOrNull(json, "state");
            String captchaImageUrl = json.optString("captcha_image_url");
            if (errorList == null || errorList.size() <= 0) {
                throw new ApiException(status);
            }
            if (errorList.contains("captcha.required")) {
                throw new CaptchaRequiredException("captcha.required", null, captchaImageUrl, trackId);
            }
            if ("rfc_totp".equals(state)) {
                throw new RfcTotpException((String) errorList.get(0), null, trackId);
            }
            if (errorList.contains("rfc_otp.invalid") || errorList.contains("otp.empty")) {
                throw new OtpException((String) errorList.get(0), null, trackId);
            }
            throw new ApiException((String) errorList.get(0));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Checks run in order: errors array, then a non-empty top-level code
     * ("AuthorizationRequiredError" gives InvalidTokenException, any other ApiException), then
     * status must be "ok". It returns true or throws, never false.
     */
    public boolean checkSuccess(Response response) {
        try {
            JSONObject json = readJsonBody(response);
            checkErrors(json);
            String code = json.optString("code");
            if (!TextUtils.isEmpty(code)) {
                if (TextUtils.equals(code, "AuthorizationRequiredError")) {
                    throw new InvalidTokenException();
                }
                throw new ApiException(code);
            }
            String status = json.getString("status");
            if (TextUtils.equals(status, "ok")) {
                return true;
            }
            throw new ApiException(status);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * request_id, client, client.scopes, already_granted_scopes and requested_scopes are all
     * required; title and icon_url are read through getStringOrNull. The three scope objects share
     * parseScopes.
     */
    public ExternalApplicationPermissionsResult parseExternalPermissions(Response response) {
        try {
            JSONObject json = readJsonBody(response);
            checkErrors(json);
            String requestId = json.getString("request_id");
            boolean requireUserConfirm = json.optBoolean("require_user_confirm", false);
            JSONObject client = json.getJSONObject("client");
            String title = JsonExtensionsKtKt.getStringOrNull(client, "title");
            String iconUrl = JsonExtensionsKtKt.getStringOrNull(client, "icon_url");
            return new ExternalApplicationPermissionsResult(requestId, title, iconUrl, parseScopes(client.getJSONObject("scopes")), requireUserConfirm, parseScopes(json.getJSONObject("already_granted_scopes")), parseScopes(json.getJSONObject("requested_scopes")));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The body here is the raw token, not JSON: a 2xx response returns it with expiry 0, 401 gives
     * InvalidTokenException, and any other code ApiException carrying the body text.
     */
    public JwtToken parseJwtNoBody(Response response) {
        try {
            String body = readBodyString(response);
            if (response.isSuccessful()) {
                return new JwtToken(body, 0L);
            }
            if (response.code() == 401) {
                throw new InvalidTokenException();
            }
            throw new ApiException(body);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Like verifyStatusOk without the token check: even "oauth_token.invalid" becomes a plain
     * ApiException. Returns true or throws.
     */
    public boolean verifyStatusOkLite(Response response) {
        try {
            JSONObject json = readJsonBody(response);
            String firstError = getFirstError(json, "errors");
            if (firstError != null) {
                throwApiError(firstError);
            }
            String status = json.getString("status");
            if (TextUtils.equals(status, "ok")) {
                return true;
            }
            throw new ApiException(status);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The first error is reported before it is thrown; "invalid_grant" maps to
     * InvalidTokenException and anything else to ApiException. Without errors the uid is reported
     * instead.
     */
    public LoginSdkResult parseLoginSdkResult(Response response) {
        try {
            JSONObject json = readJsonBody(response);
            List errorList = getErrorList(json, "errors");
            if (errorList != null && errorList.size() > 0) {
                this.reporter.reportError((String) errorList.get(0));
                if (((String) errorList.get(0)).equals("invalid_grant")) {
                    throw new InvalidTokenException();
                }
                throwApiError((String) errorList.get(0));
            } else {
                this.reporter.reportUid(json.optString("uid"));
            }
            // Reached only when there were no errors, since both error branches throw. Both
            // access_token and token_type are needed for a token result; otherwise a code alone
            // gives a code-only result, and with neither JSONException is thrown.
            String accessToken = json.optString("access_token");
            String tokenType = json.optString("token_type");
            long expiresIn = json.optLong("expires_in");
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(tokenType)) {
                return new LoginSdkResult(accessToken, tokenType, expiresIn);
            }
            String code = json.optString("code");
            if (!TextUtils.isEmpty(code)) {
                return new LoginSdkResult(code);
            }
            throw new JSONException("access_token or code should be in response");
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * A non-ok status is tolerated when "account.auth_passed" is the only error: it is removed and
     * nothing is thrown. E.g. ["account.auth_passed"] returns normally while
     * ["account.auth_passed","x"] throws ApiException("x"). A non-ok status with no or an empty
     * errors array also returns normally.
     */
    public void checkAuthPassed(Response response) {
        try {
            JSONObject json = parseJson(readBodyString(response));
            String status = json.getString("status");
            if ("ok".equals(status)) {
                return;
            }
            String firstError = getFirstError(json, "errors");
            if (firstError != null) {
                throwIfTokenInvalid(firstError);
            }
            List errorList = getErrorList(json, "errors");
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
     * Unlike checkAuthPassed, a non-ok status always throws: a token error first, then the first
     * listed error, else ApiException with the status text.
     */
    public void checkStatusOrThrow(Response response) {
        try {
            JSONObject json = parseJson(readBodyString(response));
            String status = json.getString("status");
            if ("ok".equals(status)) {
                return;
            }
            String firstError = getFirstError(json, "errors");
            if (firstError != null) {
                throwIfTokenInvalid(firstError);
            }
            List errorList = getErrorList(json, "errors");
            if (errorList != null && errorList.size() > 0) {
                throw new ApiException((String) errorList.get(0));
            }
            throw new ApiException(status);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Works on an already read body rather than a Response. Success mirrors parseTokenResult; on
     * failure, specific errors win over the first one regardless of position, checked as
     * partition.not_matched, then dc_token.invalid, then action.impossible.
     */
    public LoginResult2 parseTokenFromBody(String body, String clientId) throws InvalidTokenException, ApiException, PartitionNotMatchedException, JSONException {
        ClientToken clientToken;
        JSONObject json = parseJson(body);
        String status = json.getString("status");
        if ("ok".equals(status)) {
            MasterToken masterToken = MasterToken.create(json.getString("x_token"));
            json.remove("x_token");
            String accessToken = JsonExtensionsKtKt.getStringOrNull(json, "access_token");
            if (accessToken == null) {
                clientToken = null;
            } else {
                clientToken = new ClientToken(accessToken, clientId);
            }
            json.remove("access_token");
            return new LoginResult2(masterToken, UserInfoParser.parseUserInfo(body, this.commonConfig.getCurrentTimeMillis()), clientToken);
        }
        List errorList = getErrorList(json, "errors");
        if (errorList == null || errorList.size() <= 0) {
            throw new ApiException(status);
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
        // The cast to T is erased at run time, so nothing is checked; the declared
        // RuntimeException return lets callers write throw sneakyThrow(th) to satisfy the
        // compiler.
        throw (T) thrown;
    }
}
