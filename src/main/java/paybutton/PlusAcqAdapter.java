/*
 * Component contract: subcomponent opens a session that supplies a payment-flow factory and the
 * startPayment interface, and ComponentHolder hands out the adapter.
 */
package paybutton;

public interface PlusAcqAdapter {

    PlusAcqSession subcomponent();

    interface PlusAcqSession {

        PlusAcqPaymentFlow.PlusAcqResultCallback getSdkFactory();

        VelreTiaButtonSectionStateRefresher getRepository();
    }

    interface ComponentHolder {

        PlusAcqAdapter getComponent();
    }
}
