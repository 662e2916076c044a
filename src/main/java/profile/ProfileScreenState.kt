/*
 * Holds one immutable snapshot of the profile screen: user data, the plus purchase panel,
 * child-account banners, settings, restrictions, app info and loading flags. Every field has a
 * default, so a no-argument instance is the starting state, and the generated copy gives each
 * update as a new snapshot.
 */
package profile

import app.childaccount.ChildAccountBannerState
import app.childaccount.ChildModeBannerState
import app.childaccount.ChildSectionState
import app.childaccount.PlusPanelState
import app.childaccount.PlusState
import app.childaccount.UserProfileState
import app.layout.factory.LayoutParamsFactory
import app.layout.params.ProfileChildRestrictionState
import app.layout.params.SettingsSectionState
import component.HomeSdkComponent
import plus.panel.ui.PanelView

/**
 * Default expressions such as LayoutParamsFactory.create() run again on each construction that
 * omits them, and the panel view and SDK component stay null until supplied.
 */
data class ProfileScreenState(
    val userState: UserProfileState = UserProfileState(null, false, false),
    val buyPlusState: PlusState = PlusState(PlusPanelState.Hidden),
    val plusPanelView: PanelView? = null,
    val plusHomeSdkComponent: HomeSdkComponent? = null,
    val childSectionState: ChildSectionState = ChildSectionState(
        true,
        ChildAccountBannerState(false, null),
        ChildModeBannerState(false),
        false
    ),
    val settingsState: SettingsSectionState = LayoutParamsFactory.create(),
    val childRestrictionState: ProfileChildRestrictionState = ProfileChildRestrictionState(),
    val appInfo: String = "",
    val loadingInProgress: Boolean = false,
    val isRefreshInProgress: Boolean = false,
    val isReleasingFlagEnabled: Boolean = true
)
