/*
 * Dagger bindings for the onboarding fragment. Arguments and configuration are read from the
 * fragment's navArgs, with a top offset of zero pixels. OnboardingPresenter is bound as the
 * ChatHost, and the fragment itself supplies Fragment and PermissionRequester.
 */
package chatcomponent

import androidx.fragment.app.Fragment
import app.ui.util.Size
import com.yandex.alicekit.core.permissions.PermissionRequester
import dagger.Module
import dagger.Provides

@Module
object OnboardingFragmentModule {

    @Provides
    fun provideOnboardingArguments(fragment: OnboardingFragment): OnboardingArguments =
        fragment.navArgs as OnboardingArguments

    @Provides
    fun provideOnboardingConfiguration(
        fragment: OnboardingFragment
    ): OnboardingConfiguration =
        OnboardingConfiguration(
            topOffset = Size.fromPx(0),
            (fragment.navArgs as OnboardingArguments).requiredOnboardingType
        )

    @Provides
    fun provideOnboardingView(impl: OnboardingPresenter): ChatHost = impl

    @Provides
    fun provideFragment(fragment: OnboardingFragment): Fragment = fragment

    @Provides
    fun providePermissionsHost(fragment: OnboardingFragment): PermissionRequester =
        fragment.permissions
}
