/*
 * Static setters that write each dependency straight into a Book2HeaderView field: the GraphQL
 * availability checker, the audio synthesis policy and the content access manager. Each stores its
 * argument as given, with no null check, and the fields must be visible from this package for the
 * assignments to compile.
 */
package com.lanvivan.app.book2.views.header;

import app.features.AudioSynthesisPolicy;

import app.content.ContentAccess;

import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker;

import dagger.MembersInjector;

public abstract class HeaderViewMembersInjector implements MembersInjector<Book2HeaderView> {
   public static void injectFeatureFlags(Book2HeaderView headerView, GraphqlAvailabilityChecker graphqlAvailabilityFlag) {
      headerView.graphqlAvailabilityFlag = graphqlAvailabilityFlag;
   }

   public static void injectSynthesisAvailableUsecase(Book2HeaderView headerView, AudioSynthesisPolicy synthesisAvailableUsecase) {
      headerView.isSynthesisAvailableUsecase = synthesisAvailableUsecase;
   }

   public static void injectChildContentRestrictionManager(Book2HeaderView headerView, ContentAccess childContentRestrictionManager) {
      headerView.childContentRestrictionManager = childContentRestrictionManager;
   }
}
