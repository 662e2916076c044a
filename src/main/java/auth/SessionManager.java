package auth;

import com.lanvivan.core.account.passport.PassportConfig;
import com.lanvivan.core.account.session.SessionInfo;
import com.lanvivan.core.model.UserProfile;
import com.yandex.passport.api.PassportUid;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.StateFlow;

import rx.Observable;

/**
 * Suspending methods take a Continuation and return Object. DefaultImpls holds the bodies that
 * implementations share.
 */
public interface SessionManager {

    public abstract class DefaultImpls {
        /**
         * isOpen is checked first, so this returns null instead of the session of a closed
         * manager.
         */
        public static SessionInfo getOpenSession(SessionManager instance) {
            if (instance.isOpen()) {
                return instance.getSession();
            }
            return null;
        }

        /**
         * Calls getSession() with no null check, unlike getPassportUserOrNull. The environment is
         * read at call time.
         */
        public static PassportUid getPassportUserOrDefault(SessionManager instance) {
            return PassportUid.Factory.create(PassportConfig.INSTANCE.currentEnvironment(), instance.getSession().getPassportUid());
        }

        /**
         * Goes through getSessionInfo and returns null when there is no session info.
         */
        public static PassportUid getPassportUserOrNull(SessionManager instance) {
            SessionInfo session = instance.getSessionInfo();
            if (session != null) {
                long passportUid = session.getPassportUid();
                return PassportUid.Factory.create(PassportConfig.INSTANCE.currentEnvironment(), passportUid);
            }
            return null;
        }

        /**
         * Bridge for Kotlin default arguments. A non-null marker means a super call, which is
         * rejected.
         */
        public static Object close$default(SessionManager sessionManager, boolean force, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: close");
            }
            // Bit 0 of the mask means the flag was left at its default
            if ((mask & 1) != 0) {
                // For example, close$default(m, true, c, 1, null) still closes with force set to
                // false.
                force = false;
            }
            return sessionManager.close(force, continuation);
        }
    }

    /** The uid of the open session, or null when none is open. */
    default PassportUid currentUid() {
        return DefaultImpls.getPassportUserOrNull(this);
    }

    /** The uid of the session, which must be open. */
    default PassportUid requireUid() {
        return DefaultImpls.getPassportUserOrDefault(this);
    }

    void addListener(Function1<? super SessionInfo, Unit> listener);

    Object authenticate(String token, Continuation<? super Unit> continuation);

    Object close(boolean force, Continuation<? super Unit> continuation);

    SessionInfo getSession();

    StateFlow<SessionInfo> getSessionFlow();

    /** The analytics library's uuid of this install; null until the library has answered. */
    StateFlow<String> getUuidFlow();

    /** The analytics library's device id; null until the library has answered. */
    StateFlow<String> getDeviceIdFlow();

    /** The push tokens of this device; null until a token has been issued. */
    StateFlow<SessionManagerImpl.PushTokens> getPushTokensFlow();

    SessionInfo getSessionInfo();

    Observable<SessionInfo> getSessionObservable();

    StateFlow<Boolean> getStateFlow();

    Observable<Boolean> getStateObservable();

    StateFlow<UserProfile> getUserDataFlow();

    PassportUid getPassportUser();

    PassportUid getPassportUserNow();

    StateFlow<PassportUid> getPassportUserFlow();

    Observable<PassportUid> getPassportUserObservable();

    boolean isOpen();

    Object logout(Continuation<? super Unit> continuation);

    Object refresh(String token, Continuation<? super PassportToken> continuation);

    Object saveUser(PassportUid passportUid, Continuation<? super Unit> continuation);

    Object switchUser(PassportUid passportUid, Continuation<? super Unit> continuation);

    Object update(Function1<? super SessionInfo, SessionInfo> transform, Continuation<? super Unit> continuation);

    Object updateUser(PassportUid passportUid, Continuation<? super Unit> continuation);
}
