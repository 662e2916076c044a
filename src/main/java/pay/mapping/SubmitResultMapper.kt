/*
 * Turns a payment submit DTO into BelveRenSubmitResult, translating the status enum one to one and
 * copying the status code.
 */
package pay.mapping

import com.yandex.plus.pay.data.mb.dto.PaymentSubmitResultDto
import com.yandex.plus.pay.internal.model.BelveRenSubmitResult

internal class SubmitResultMapper {

    private fun mapStatus(dto: PaymentSubmitResultDto.StatusDto): BelveRenSubmitResult.Status = when (dto) {
        PaymentSubmitResultDto.StatusDto.SUCCESS -> BelveRenSubmitResult.Status.SUCCESS
        PaymentSubmitResultDto.StatusDto.FAIL -> BelveRenSubmitResult.Status.FAIL
        PaymentSubmitResultDto.StatusDto.UNKNOWN -> BelveRenSubmitResult.Status.UNKNOWN
    }

    /**
     * A missing invoiceId becomes an empty string, so the result always has a non-null id even
     * when none was returned.
     */
    fun toSubmitResult(model: PaymentSubmitResultDto): BelveRenSubmitResult = BelveRenSubmitResult(
        invoiceId = model.invoiceId ?: "",
        status = mapStatus(model.status),
        statusCode = model.statusCode,
    )
}
