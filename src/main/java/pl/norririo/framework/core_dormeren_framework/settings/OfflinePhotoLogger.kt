/*
 * Logs through BaseLogger, under "OFFLINE_PHOTO", whether loading an offline photo of a given type
 * and URL succeeded or failed.
 */
package pl.norririo.framework.core_dormeren_framework.settings

import pl.norririo.framework.core_dormeren_framework.logger.BaseLogger

object OfflinePhotoLogger : BaseLogger("OFFLINE_PHOTO") {

    fun logSuccessLoading(url: String, type: String) {
        logln("Loading success for $type: $url")
    }

    fun logFailLoading(url: String, type: String) {
        logln("Loading fail for $type: $url")
    }
}
