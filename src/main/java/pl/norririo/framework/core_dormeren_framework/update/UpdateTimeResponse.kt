/*
 * Models the outcomes of an update-time request as a sealed hierarchy, so an exhaustive when must
 * handle a RequestFailure, a RequestServerError and a successful UpdateTimeModel.
 */
package pl.norririo.framework.core_dormeren_framework.update

import pl.norririo.framework.core.error.RequestServerError
import pl.norririo.framework.core_database.updater.models.UpdateTimeModel
import pl.norririo.library.mvvm.architecture.error.RequestFailure

sealed class UpdateTimeResponse {
    data class Failure(val requestFailure: RequestFailure) : UpdateTimeResponse()
    data class ServerError(val error: RequestServerError) : UpdateTimeResponse()
    data class Success(val updateTimeModel: UpdateTimeModel) : UpdateTimeResponse() {
        companion object {
            /**
             * Builds a Success whose six UpdateTimeModel arguments are all 1000, and returns it
             * typed as the base class.
             */
            fun createForTest() : UpdateTimeResponse {
                return  Success(
                    UpdateTimeModel(
                    1000,
                    1000, 1000, 1000, 1000, 1000))

            }
        }
    }


}
