/*
 * Lists what the sign-in graph provides to its screens: three shared objects behind the get*
 * methods, and one factory per screen's view model behind the new* methods. DomikComponentImpl
 * returns the same design and router every time and builds a new view model on each new* call.
 */
package com.yandex.passport.internal.ui.domik.di;

import com.yandex.passport.internal.network.client.ClientEnvironmentConfig;
import com.yandex.passport.internal.ui.domik.DomikDesignProvider;
import com.yandex.passport.internal.ui.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.extaction.AuthByCookieViewModel;
import com.yandex.passport.internal.ui.domik.identifier.IdentifierCredentialManagerViewModel;
import com.yandex.passport.internal.ui.domik.phone_number.PhoneNumberViewModel;
import com.yandex.passport.internal.ui.domik.relogin.ReloginViewModel;
import com.yandex.passport.internal.ui.domik.samlsso.SamlSsoViewModel;
import com.yandex.passport.internal.ui.domik.sms.SmsCodeViewModel;
import com.yandex.passport.internal.ui.domik.smsauth.AuthBySmsViewModel;
import com.yandex.passport.internal.ui.domik.username.UsernameInputViewModel;

/**
 * The sign-in activity's graph, which its screens reach through DomikComponentProvider: the
 * design of the screens, the router between them and a new view model per screen.
 */
public interface DomikComponent {
    DomikDesignProvider getDomikDesignProvider();

    DomikRouter getDomikRouter();

    /**
     * ExternalActionFragment uses this to find the front-end for a track's environment when it
     * builds the page address.
     */
    ClientEnvironmentConfig getClientChooser();

    AuthByCookieViewModel newAuthByCookieViewModel();

    PhoneNumberViewModel newPhoneNumberViewModel();

    SamlSsoViewModel newSamlSsoViewModel();

    SmsCodeViewModel newSmsViewModel();

    AuthBySmsViewModel newAuthBySmsViewModel();

    ReloginViewModel newReloginViewModel();

    UsernameInputViewModel newUsernameInputViewModel();

    IdentifierCredentialManagerViewModel newIdentifierCredentialManagerViewModel();
}
