package plus.selrelia;

import app.melmenex.PlusSelreliaWebViewResult;

import com.yandex.plus.pay.ui.feature.tarifficator.mobile.api.PlusTarifficatorMobileResult;

public interface ResultMapper {
    /**
     * Converts a web-view selrelia result into the mobile result type.
     */
    PlusTarifficatorMobileResult map(PlusSelreliaWebViewResult result);
}
