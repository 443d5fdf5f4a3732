package pl.norririo.framework.core.error

/**
 * An error the server reported in its response body.
 */
data class RequestServerError(val message: String)
