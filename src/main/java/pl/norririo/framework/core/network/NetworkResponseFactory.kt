package pl.norririo.framework.core.network

import pl.norririo.library.mvvm.architecture.error.RequestFailure

/**
 * Turns the outcomes of one request into its response type [T]: a thrown failure, a successful
 * JSON body and an HTTP error body.
 */
abstract class NetworkResponseFactory<T> {

    abstract fun createFailure(failure: RequestFailure): T

    abstract fun createSuccessResponse(json: String): T

    abstract fun createServerError(errorJson: String): T
}
