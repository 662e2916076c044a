package com.yandex.payment.evsanix.usecases

import android.app.Application
import app.payment.state.PaymentCallbacks
import com.yandex.payment.sdk.core.data.BankName
import com.yandex.payment.sdk.core.data.CardId
import com.yandex.payment.sdk.core.data.CardPaymentSystem
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.xplat.payment.sdk.NewCard
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PaymentFlowUseCaseTest {

    /** The coordinator the flow drives: records which payment it was asked to start. */
    private fun coordinator(calls: MutableList<String>): PaymentCallbacks =
        Proxy.newProxyInstance(PaymentCallbacks::class.java.classLoader, arrayOf(PaymentCallbacks::class.java)) { _, m, _ ->
            calls += m.name
            null
        } as PaymentCallbacks

    private fun card(id: String) =
        PaymentMethod.Card(CardId(id), CardPaymentSystem.MasterCard, "555555****4444", BankName.UnknownBank, null)

    /** Starts the flow for [method] and returns the coordinator calls it made before waiting. */
    private fun start(method: PaymentMethod, newCard: NewCard?): List<String> = runBlocking {
        val calls = mutableListOf<String>()
        val job = launch(Dispatchers.Unconfined) {
            PaymentFlowUseCase(coordinator(calls)).createPaymentFlow(newCard, method, "order-1").collect { }
        }
        job.cancel()
        calls
    }

    @Test
    fun aCardCarryingTheNewCardIdIsPaidWithTheEnteredCardAndASavedCardAsItself() {
        val entered = NewCard("5555555555554444", "12", "30", "123", false)

        // The entered card is paid for when the selected card is the "new card" placeholder.
        assertEquals(listOf("startNewCardPayment"), start(card("NEW_CARD"), entered))
        // A saved card is paid for as itself, even when card data was entered.
        assertEquals(listOf("startPayment"), start(card("card-x1234"), entered))
        // The placeholder with nothing entered starts no payment.
        assertEquals(emptyList<String>(), start(card("NEW_CARD"), null))
    }
}
