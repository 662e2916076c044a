package com.yandex.passport.internal.ui.bouncer.chooser

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yandex.passport.internal.ui.bouncer.model.CreateProfileData

/**
 * The master chooser screen of the bouncer: lists the masters once the store has produced them and
 * reports the profile data once a choice has given one (null uid: another account).
 */
@Composable
internal fun BouncerMasterChooserContent(
    key: String,
    component: BouncerMasterChooserComponent,
    onBackClick: () -> Unit,
    onMasterChosen: (CreateProfileData) -> Unit,
) {
    val viewModel: ChooserViewModel = viewModel(key = key, factory = component.chooserViewModelFactory)
    val state = viewModel.state.collectAsState()

    state.value.createProfileData?.let { data ->
        LaunchedEffect(data) { onMasterChosen(data) }
    }

    val items = state.value.masterChooserItems ?: return
    BouncerMasterChooserScreenContent(
        component = component,
        masterChooserItems = items,
        onExit = onBackClick,
        onWish = viewModel::dispatch,
    )
}
