/*
 * Result of sending a report: Success, a Failure wrapping the cause, or FormErrors when local
 * validation stopped the request.
 */
package pl.dormeren.amistad.pttk.wrongSign.network

import pl.norririo.framework.core.forms.FormRequestErrors
import pl.norririo.library.mvvm.architecture.error.RequestFailure

sealed class WrongSignResponse {
    object Success : WrongSignResponse()
    data class Failure(val requestFailure: RequestFailure) : WrongSignResponse()
    data class FormErrors(val formErrors: FormRequestErrors) : WrongSignResponse()
}
