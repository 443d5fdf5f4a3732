/*
 * Immutable form state. errors stays null until the first result arrives.
 */
package pl.dormeren.amistad.pttk.wrongSign.form

import pl.norririo.framework.core.forms.FormRequestErrors

data class WrongSignFormViewState(
        val showProgress : Boolean = false,
        val errors : FormRequestErrors? = null
)
