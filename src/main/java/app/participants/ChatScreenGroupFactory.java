/*
 * Bundles three ParticipantsListController providers into a SearchResultsAdapters. All three slots
 * share one type, so the order in which the caller passes them to create alone decides which
 * controller is first, second and third. Swapping two providers still compiles. get() reads them
 * in that order and builds a new holder each time.
 */
package app.participants;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatScreenGroupFactory implements Factory<SearchResultsAdapters> {
  private final Provider<ParticipantsListController> firstProvider;

  private final Provider<ParticipantsListController> secondProvider;

  private final Provider<ParticipantsListController> thirdProvider;

  private ChatScreenGroupFactory(Provider<ParticipantsListController> firstProvider,
      Provider<ParticipantsListController> secondProvider,
      Provider<ParticipantsListController> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ChatScreenGroupFactory create(Provider<ParticipantsListController> firstProvider,
      Provider<ParticipantsListController> secondProvider,
      Provider<ParticipantsListController> thirdProvider) {
    return new ChatScreenGroupFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static SearchResultsAdapters newInstance(ParticipantsListController first,
      ParticipantsListController second, ParticipantsListController third) {
    return new SearchResultsAdapters(first, second, third);
  }

  @Override
  public SearchResultsAdapters get() {
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
