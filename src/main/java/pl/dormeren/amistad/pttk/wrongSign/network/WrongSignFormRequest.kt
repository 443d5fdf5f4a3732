/*
 * Wraps the report form's map in a FormRequest and checks its email and description before
 * sending. The two fields are read from the map through delegation, so the map must hold String
 * values under "email" and "description". The companion factory is the only way to build an
 * instance, and it can add coordinates first.
 */
package pl.dormeren.amistad.pttk.wrongSign.network

import pl.norririo.framework.core.forms.FormRequest
import pl.norririo.framework.core.forms.FormRequestErrors
import pl.norririo.framework.core.singleEvent.EventLiveSupervisor
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.emailValidator.EmailValidator
import pl.dormeren.amistad.pttk.getString

class WrongSignFormRequest private constructor(formMap: Map<String, Any?>) :
    FormRequest(formMap) {

    /**
     * Delegated reads throw when the key is missing or the value is not a String.
     */
    private val email: String by formMap
    private val description: String by formMap

    override fun executeLocalVerification(errorMap: HashMap<String, EventLiveSupervisor<String>>): FormRequestErrors {

        // when runs only the first matching branch, so an empty email gets only the empty-field
        // message and skips the validator.
        when {
            email.isEmpty() -> errorMap["email"] =
                EventLiveSupervisor(getString(R.string.email_field_cannot_be_empty))
            !EmailValidator.validate(email) -> errorMap["email"] =
                EventLiveSupervisor(getString(R.string.email_address_is_not_valid))
        }

        if (description.isEmpty()) {
            errorMap["description"] =
                EventLiveSupervisor(getString(R.string.description_cannot_be_empty))
        }

        // An empty error map means the form passed and may be sent.
        return FormRequestErrors(errorMap)
    }


    companion object {
        fun fromMapAndPoint(
            map: Map<String, Any?>,
            point: LatLngAlt?
        ): WrongSignFormRequest {
            // With a null point the map is used unchanged and gets no latitude or longitude keys.
            val updatedMap = if (point != null) {
                createMapWithLatLng(map, point)
            } else {
                map
            }
            return WrongSignFormRequest(updatedMap)
        }




        private fun createMapWithLatLng(
            map: Map<String, Any?>,
            point: LatLngAlt
        ): Map<String, Any?> {
            // toMutableMap copies the map, so the caller's map is not modified; existing latitude
            // or longitude entries are overwritten.
            return map.toMutableMap().apply {
                put("latitude", point.latitude)
                put("longitude", point.longitude)
            }
        }
    }
}
