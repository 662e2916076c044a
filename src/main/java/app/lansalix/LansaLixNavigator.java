package app.lansalix;

import app.fragment.FragmentScreen2;

import com.lanvivan.conductor.api.presentation.navigation.LansaLixParams;

/**
 * Контракт навигации в экран персонажей книги.
 *
 * Вход: параметры перехода.
 * <br/>
 * Как работает: фабрика создаёт screen-объект по параметрам перехода.
 */
public interface LansaLixNavigator {
    /**
     * Returns a new screen object built from the given parameters; navigation itself happens where
     * the caller uses the returned screen.
     */
    FragmentScreen2 createScreen(LansaLixParams params);
}
