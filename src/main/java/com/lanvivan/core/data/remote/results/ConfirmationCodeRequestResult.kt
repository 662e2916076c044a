/*
 * Result carrying optional confirmation code details, where the code, its length and its timeout
 * can each be null.
 */
package com.lanvivan.core.data.remote.results


class ConfirmationCodeRequestResult(val code: ConfirmationCodeInfo?) : Result() {
    
    class ConfirmationCodeInfo(val length: Int?, val timeout: Int?)
}
