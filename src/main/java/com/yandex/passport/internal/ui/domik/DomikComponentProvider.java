/*
 * Lets the hosting activity give Domik fragments their dependency component.
 */
package com.yandex.passport.internal.ui.domik;

import com.yandex.passport.internal.ui.domik.di.DomikComponent;

public interface DomikComponentProvider {

    DomikComponent getDomikComponent();

}
