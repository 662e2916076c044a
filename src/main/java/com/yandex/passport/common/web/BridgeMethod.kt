/*
 * Each string is its constant's name with a lower-case first letter, so the two read alike. The
 * string, not the constant's name, is what a page's message carries. A page that still sends an
 * old string after a change would no longer match that method.
 */
package com.yandex.passport.common.web

/**
 * The methods the sign-in web pages call on the app through the JavaScript bridge; [methodName]
 * is the name a page sends in its message.
 */
enum class BridgeMethod(val methodName: String) {
    /**
     * The names are case-sensitive camel case as sent, for example "requestLoginCredentials" for
     * RequestLoginCredentials.
     */
    Ready("ready"),
    RequestLoginCredentials("requestLoginCredentials"),
    SaveLoginCredentials("saveLoginCredentials"),
    SocialAuth("socialAuth"),
    SamlSsoAuth("samlSsoAuth"),
    SendMetrics("sendMetrics"),
    StorePhoneNumber("storePhoneNumber"),
    GetCustomEulaStrings("getCustomEulaStrings"),
    SetPopupSize("setPopupSize"),
    GetXTokenClientId("getXTokenClientId"),
    GetOtp("getOtp"),
    FinishWithUrl("finishWithUrl"),
    FinishWithItem("finishWithItem"),
    OpenExternalUrl("openExternalUrl"),
    DeviceUnbinded("deviceUnbinded"),
    ItemClickCommand("itemClickCommand"),
    PerformVibration("performVibration"),
    WebAuthNAuth("webAuthNAuth"),
    WebAuthNRegister("webAuthNRegister"),
    Stub("stub"),
    GetSms("getSms"),
    /**
     * The debug-only prefix is part of the sent name itself, so a page must send the full string.
     */
    DebugOnlyGetVerificationHashForSms("debugOnlyGetVerificationHashForSms"),
    RequestMagicLinkParams("requestMagicLinkParams"),
    GetPhoneRegionCode("getPhoneRegionCode"),
    RequestSavedExperiments("requestSavedExperiments"),
    ShowDebugInfo("showDebugInfo"),
    RequestPhoneNumberHint("requestPhoneNumberHint"),
    Close("close"),
    ChooseAccount("chooseAccount"),
    BeginChangePasswordFlow("beginChangePasswordFlow"),
    PrimaryActionTriggered("primaryActionTriggered"),
    DeletedAccountAuth("deletedAccountAuth"),
    WebAuthNAvailability("webAuthNAvailability");
}
