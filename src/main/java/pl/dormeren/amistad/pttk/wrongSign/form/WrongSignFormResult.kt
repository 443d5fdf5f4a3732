/*
 * Content outcome of a submitted form: field validation errors, or success.
 */
package pl.dormeren.amistad.pttk.wrongSign.form

import pl.norririo.framework.core.forms.FormRequestErrors

sealed class WrongSignFormResult{
    class FormError(val formErrors : FormRequestErrors) : WrongSignFormResult()
    object Success : WrongSignFormResult()
}
