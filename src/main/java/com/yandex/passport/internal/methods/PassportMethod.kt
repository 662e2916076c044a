package com.yandex.passport.internal.methods

import android.os.Bundle

/**
 * One call of the library's inter-process API: which method it is ([methodRef]) and the bundle of
 * arguments it was written with. Each nested class is one method, rebuilt from its bundle by the
 * method's factory.
 */
internal sealed class PassportMethod(val methodRef: MethodRef, val arguments: Bundle) {
    class AddAccountMethod(arguments: Bundle) : PassportMethod(MethodRef.AddAccount, arguments)
    class CorruptMasterTokenMethod(arguments: Bundle) : PassportMethod(MethodRef.CorruptMasterToken, arguments)
    class DowngradeAccountMethod(arguments: Bundle) : PassportMethod(MethodRef.DowngradeAccount, arguments)
    class ExecuteCheckVpnStatusMethod(arguments: Bundle) : PassportMethod(MethodRef.ExecuteCheckVpnStatus, arguments)
    class GetAccountsListMethod(arguments: Bundle) : PassportMethod(MethodRef.GetAccountsList, arguments)
    class GetBooleanFlagMethod(arguments: Bundle) : PassportMethod(MethodRef.GetBooleanFlag, arguments)
    class GetLinkageCandidateMethod(arguments: Bundle) : PassportMethod(MethodRef.GetLinkageCandidate, arguments)
    class GetTokenMethod(arguments: Bundle) : PassportMethod(MethodRef.GetToken, arguments)
    class OnAppBackgroundStateChangedMethod(arguments: Bundle) : PassportMethod(MethodRef.OnAppBackgroundStateChanged, arguments)
    class OnNewPushTokenMethod(arguments: Bundle) : PassportMethod(MethodRef.OnNewPushToken, arguments)
    class OnPushMessageReceivedMethod(arguments: Bundle) : PassportMethod(MethodRef.OnPushMessageReceived, arguments)
    class PerformLinkageForceMethod(arguments: Bundle) : PassportMethod(MethodRef.PerformLinkageForce, arguments)
    class RemoveAccountExplicitlyMethod(arguments: Bundle) : PassportMethod(MethodRef.RemoveAccountExplicitly, arguments)
    class RemoveAccountMethod(arguments: Bundle) : PassportMethod(MethodRef.RemoveAccount, arguments)
    class RemoveLegacyExtraDataUidMethod(arguments: Bundle) : PassportMethod(MethodRef.RemoveLegacyExtraDataUid, arguments)
    class SetAutoLoginDisabledMethod(arguments: Bundle) : PassportMethod(MethodRef.SetAutoLoginDisabled, arguments)
    class SetCurrentAccountMethod(arguments: Bundle) : PassportMethod(MethodRef.SetCurrentAccount, arguments)
}
