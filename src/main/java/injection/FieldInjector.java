/*
 * Static helpers that fill the fields of a BindingModel. Each method assigns exactly one field
 * from its argument, with no checks. The method names do not always match the fields they set:
 * injectDivConfig sets divRenderer and injectFactory sets ageRestrictionFragment.
 */
package injection;

import app.velnotia.PaymentStateSource;
import app.util.DivParsingEnvironment;

import com.yandex.div.core.j_2;

import dagger.MembersInjector;

public abstract class FieldInjector implements MembersInjector {

    public static void injectHandler(BindingModel bindingModel, PaymentStateSource paymentStateSource){
        bindingModel.handler = paymentStateSource;
    }

    public static void injectDivConfig(BindingModel bindingModel, j_2 divRenderer){
        bindingModel.divRenderer = divRenderer;
    }

    public static void injectHelper(BindingModel bindingModel, DivParsingEnvironment divParsingEnvironment){
        bindingModel.divParsingEnvironment = divParsingEnvironment;
    }

    public static void injectFactory(BindingModel bindingModel, AgeRestrictionFragment ageRestrictionFragment){
        bindingModel.ageRestrictionFragment = ageRestrictionFragment;
    }
}
