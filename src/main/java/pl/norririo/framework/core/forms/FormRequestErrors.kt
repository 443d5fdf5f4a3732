package pl.norririo.framework.core.forms

import pl.norririo.framework.core.singleEvent.EventLiveSupervisor

/**
 * The errors of a form verification: field key to its message; empty when the form is valid.
 */
class FormRequestErrors(
    errors: Map<String, EventLiveSupervisor<String>> = emptyMap()
) : Map<String, EventLiveSupervisor<String>> by errors
