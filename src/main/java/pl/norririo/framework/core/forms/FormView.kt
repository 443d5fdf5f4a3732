package pl.norririo.framework.core.forms

import pl.norririo.framework.core.singleEvent.EventLiveSupervisor

/**
 * A form field: it gives its value under its form_key and shows the error that a verification
 * reports for that key.
 */
interface FormView {

    val keyWithValue: Pair<String, Any>

    fun refreshErrors(formErrors: Map<String, EventLiveSupervisor<String>>)

    /** Thrown at inflation by a field declared without a form_key. */
    val noKeyException: IllegalStateException
        get() = IllegalStateException("A form view needs the form_key attribute")
}
