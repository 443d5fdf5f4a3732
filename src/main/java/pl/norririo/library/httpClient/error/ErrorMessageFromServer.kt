package pl.norririo.library.httpClient.error

import kotlinx.serialization.Serializable

/**
 * Defines various types of error messages that can be received from a server.
 * This sealed class helps in standardizing the representation of error feedback from server calls.
 */
@Serializable
sealed class ErrorMessageFromServer {

    /**
     * Represents detailed error messages associated with specific form fields.
     * This is typically used to provide feedback on validation errors for individual form inputs.
     *
     * @property errorMap A map where each key is the name of a form field, and each value is a list of error messages
     *                   associated with that field.
     */
    @Serializable
    data class FormErrors(
        val errorMap: Map<String, List<String>>
    ) : ErrorMessageFromServer() {
        /**
         * Retrieves the error messages for a specified field.
         *
         * @param key The key of the form field.
         * @return A string of error messages for the specified field, concatenated by commas, or null if no errors exist.
         */
        fun getFor(key: String): String? {
            // A missing key gives null, while a key mapped to an empty list gives an empty string.
            // Messages are joined with ", ", so ["required", "too short"] becomes "required, too
            // short".
            return errorMap[key]?.joinToString()
        }

        companion object {
            /**
             * Provides an empty form errors object, initialized with an empty map.
             */
            fun empty(): FormErrors {
                // With an empty map, getFor returns null for every key.
                return FormErrors(mapOf())
            }
        }
    }

    /**
     * Represents an error message that is sent as plain text from the server.
     *
     * @property message The text message describing the error.
     * @property code An optional error code corresponding to the message.
     */
    @Serializable
    data class Text(
        val message: String,
        val code: String? = null,
    ) : ErrorMessageFromServer()

}
