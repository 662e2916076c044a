/*
 * Assembles a SerialRepository through SerialModule from a remote variants store, a local book
 * store, an AuthRepository, an EpisodeMapper and a TextBookSource.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.lanvivan.core.data.remote.store.BookVariantsRemote;
import com.lanvivan.core.data.local.store.BookStoreLocal;
import plus.auth.AuthRepository;
import com.lanvivan.core.data.mapper.EpisodeMapper;
import com.lanvivan.core.data.room.repository.book.text.TextBookSource;
import serial.SerialRepository;

/**
 * A factory for creating SerialRepository objects.
 */
public abstract class BookTextRepositoryProvider implements Factory {
  public static SerialRepository provideSerialRepository(SerialModule module,
      BookVariantsRemote serialRemoteStore,
      BookStoreLocal localStore,
      AuthRepository authRepository,
      EpisodeMapper episodeMapper, TextBookSource source) {
    // The five dependencies go to provideSerialRepository in the order they arrive. A null
    // repository from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSerialRepository(
        serialRemoteStore, localStore, authRepository, episodeMapper, source));
  }
}
