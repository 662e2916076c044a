package app.characters.ui;

import androidx.fragment.app.Fragment;

import com.lanvivan.conductor.api.presentation.navigation.LansaLixParams;

/**
 * Builds the book characters screen; callers receive a plain Fragment to host.
 */
public interface CharactersFragmentFactory {
    // Создаёт фрагмент персонажей книги по переданным параметрам.
    Fragment createFragment(LansaLixParams book);
}
