package app.participants;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Groups three ParticipantsListController providers into an AdminsListAdapters, mirroring
 * ChatScreenGroupFactory. The slots differ only by position, so the caller's argument order in
 * create decides which controller lands first, second and third. Each get() reads all three and
 * builds a new AdminsListAdapters.
 */
public final class CompositeChatScreenFactory implements Factory<AdminsListAdapters> {
  private final Provider<ParticipantsListController> firstProvider;

  private final Provider<ParticipantsListController> secondProvider;

  private final Provider<ParticipantsListController> thirdProvider;

  private CompositeChatScreenFactory(Provider<ParticipantsListController> firstProvider,
      Provider<ParticipantsListController> secondProvider,
      Provider<ParticipantsListController> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static CompositeChatScreenFactory create(
      Provider<ParticipantsListController> firstProvider,
      Provider<ParticipantsListController> secondProvider,
      Provider<ParticipantsListController> thirdProvider) {
    return new CompositeChatScreenFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static AdminsListAdapters newInstance(ParticipantsListController first,
      ParticipantsListController second, ParticipantsListController third) {
    return new AdminsListAdapters(first, second, third);
  }

  @Override
  public AdminsListAdapters get() {
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
