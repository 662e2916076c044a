/*
 * Maps each BouncerState variant to the composable that draws it, handing every screen the shared
 * BouncerComponent for UI properties, sub-component builders and the wish source. User actions go
 * back to the bouncer as BouncerEvent wishes sent through component.wishSource. Screens that host
 * nested flows (challenge, master chooser, sloth) keep a random key in saved state, so the hosted
 * content keeps its identity across recomposition and state restoration. The sloth host also swaps
 * that key when the sloth mode changes, forcing a fresh screen.
 */
package com.yandex.passport.internal.ui.bouncer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.yandex.passport.R
import com.yandex.passport.common.ui.progress.ProgressScreen
import com.yandex.passport.internal.ui.bouncer.challenge.BouncerChallengeScreen
import com.yandex.passport.internal.ui.bouncer.chooser.BouncerMasterChooserContent
import com.yandex.passport.internal.ui.bouncer.error.WrongAccountContent
import com.yandex.passport.internal.ui.bouncer.fallback.FallbackContent
import com.yandex.passport.internal.ui.bouncer.loading.WaitConnectionContent
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutContent
import com.yandex.passport.internal.ui.common.screen.PassportErrorScreen
import com.yandex.passport.sloth.ui.SlothScreenContent
import java.util.UUID

@Composable
fun renderBouncerContent(component: BouncerComponent, state: BouncerState) {
    // Idle is drawn with WrongAccountContent, the only branch that receives the component alone
    // without the state.
    when (state) {
        is BouncerState.Error -> renderErrorScreen(component, state)
        is BouncerState.Loading -> renderProgressScreen(component, state)
        is BouncerState.Fallback -> FallbackContent(component, state)
        is BouncerState.Idle -> WrongAccountContent(component)
        is BouncerState.Roundabout -> RoundaboutContent(component, state)
        is BouncerState.Sloth -> renderSlothWrapper(component, state)
        is BouncerState.Challenge -> renderChallenge(component, state)
        is BouncerState.ChooseMaster -> renderMasterChooser(component, state)
        is BouncerState.WaitConnection -> WaitConnectionContent(component, state)
    }
}

@Composable
private fun renderErrorScreen(
    component: BouncerComponent,
    state: BouncerState.Error
) {
    val wishSource = component.wishSource

    // Tag and description are folded into the message of a synthetic Exception, e.g. tag "net" and
    // description "timeout" give "Error(net, timeout)"; the back button is hidden in white-label
    // mode and otherwise sends Cancel.
    PassportErrorScreen(
        error = Exception("Error(${state.tag}, ${state.description})"),
        showDetailsHintVisible = true,
        isBackButtonVisible = component.isWhiteLabel.not(),
        onBackButtonClick = { wishSource.sendWish(BouncerEvent.Cancel) }
    )
}

@Composable
private fun renderProgressScreen(
    component: BouncerComponent,
    it: BouncerState.Loading
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The background is emitted first inside the Box, so the progress screen drawn next paints
        // over it.
        if (it.showBackground) {
            Image(
                painter = painterResource(R.drawable.passport_background_main),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize()
            )
        }
        ProgressScreen(
            uiProperties = component.progressProperties,
            loading = false
        )
    }
}

@Composable
private fun renderChallenge(
    component: BouncerComponent,
    state: BouncerState.Challenge
) {
    // rememberSaveable keeps the same random key across recomposition and state restoration, so
    // the challenge screen sees one stable key while this entry lives.
    val key = rememberSaveable { "BouncerChallenge_${UUID.randomUUID()}" }
    BouncerChallengeScreen(
        key = key,
        uiProperties = component.progressProperties,
        webCase = state.webCase,
    )
}

@Composable
private fun renderMasterChooser(
    component: BouncerComponent,
    state: BouncerState.ChooseMaster
) {
    val builder = component.bouncerMasterChooserComponentBuilderProvider.get()
    val wishSource = component.wishSource
    // The chooser component is rebuilt only when the state or the builder instance changes, and
    // otherwise reused across recompositions.
    val chooser = remember(state, builder) {
        builder
            .setMasters(state.masterAccounts)
            .setCreateMasterEnterPhoneNumberOption(state.createMasterEnterPhoneNumberOption)
            .build()
    }
    val key = rememberSaveable { "BouncerMasterChooser_${UUID.randomUUID()}" }

    // Back sends Back rather than Cancel, and a chosen master is wrapped in AddNewAccount.
    BouncerMasterChooserContent(
        key = key,
        component = chooser,
        onBackClick = {
            wishSource.sendWish(BouncerEvent.Back)
        },
        onMasterChosen = {
            wishSource.sendWish(BouncerEvent.AddNewAccount(it))
        }
    )
}

@Composable
private fun renderSlothWrapper(
    component: BouncerComponent,
    state: BouncerState.Sloth
) {

    // The sloth component is rebuilt, bound to the state's interactor, whenever the state or the
    // provider changes.
    val slothComponent = remember(state, component.bouncerSlothComposeComponentBuilderProvider) {
        component.bouncerSlothComposeComponentBuilderProvider
            .get()
            .slothUiInteractor(state.interactor)
            .build()
    }


    // The saved key pairs the current mode string with a random id; it is held in mutableStateOf
    // so reassigning it below triggers recomposition.
    val rendererKey = rememberSaveable {
        mutableStateOf(
            RendererKeyData(
                stringMode = state.interactor.slothVariant.mode.toString(),
                id = UUID.randomUUID().toString()
            )
        )
    }

    // A new renderer key is issued whenever the sloth mode changes.
    if (state.interactor.slothVariant.mode.toString() != rendererKey.value.stringMode) {
        // This reassignment happens during composition: if the mode string goes from A to B, the
        // stored A no longer matches, so a new id is made and the key block below starts over.
        rendererKey.value = RendererKeyData(
            stringMode = state.interactor.slothVariant.mode.toString(),
            id = UUID.randomUUID().toString()
        )
    }

    val rendererId = rendererKey.value.id
    // key(rendererId) ties all remembered state inside SlothScreenContent to the id, so a new id
    // discards the previous sloth screen's state.
    key(rendererId) {
        SlothScreenContent(
            component = slothComponent,
            key = rendererId
        )
    }
}
