/*
 * Dependencies the web card code takes from its enclosing graph: the sloth UI, a holder for the
 * view model factory, and the WebAm and WebCard reporters.
 */
package com.yandex.passport.internal.ui.sloth.webcard;

import com.yandex.passport.internal.report.reporters.WebAmReporter;
import com.yandex.passport.internal.report.reporters.WebCardReporter;

public interface WebCardDependencies {
    WebCardSlothUi getUi();

    WebCardViewModelHost.WebCardViewModelFactoryHolder getViewModelFactory();

    WebAmReporter getWebAmReporter();

    WebCardReporter getWebCardReporter();
}
