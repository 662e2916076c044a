/*
 * Declares showcase loading operations, each returning an RxJava Single. Navigation types lead to
 * navigation entries for a given type. A ShowcaseNavigation can then be used to load its section
 * or a page of its items. Whole pages and section lists are addressed by type and uuid strings
 * instead.
 */
package com.lanvivan.core.data.repository;

import app.book.model.ShowcaseNavigation;

import rx.Single;

public interface ShowcaseRepository {

    Single loadNavigationTypes();

    Single<java.util.List<ShowcaseNavigation>> loadNavigation(
            ShowcaseNavigationType navigationType,
            String type
    );

    Single loadSection(ShowcaseNavigation navigation);

    /**
     * page selects which slice of the section's items to load.
     */
    Single loadSectionItems(ShowcaseNavigation navigation,
                            int page);

    Single loadPage(
            String showcaseType,
            String showcaseUuid,
            String campaignGroup
    );

    Single loadSections(
            String type,
            String uuid,
            String groupType,
            String groupUuid
    );
}
