/*
 * Each method prints one line through BaseLogger's logln, naming the file at one step: download
 * start, file creation, failure with the error's message, success with its size, or removal of an
 * old file.
 */
package pl.norririo.framework.core_dormeren_framework.gpx

import java.io.File

import pl.norririo.framework.core_dormeren_framework.logger.BaseLogger

/**
 * Log lines of GPX file downloads; printed only in develop builds.
 */
object GpxLogger : BaseLogger("GPX LOGGER -> ") {

    fun logDownloading(file: File) {
        logln("DOWNLOADING ${file.name}")
    }

    fun logCreatingFile(file: File) {
        logln("CREATED FILE ${file.path}")
    }

    fun logDownloadFailure(file: File, error: Throwable) {
        logln("DOWNLOAD OF ${file.name} FAILED: ${error.message}")
    }

    fun logDownloadSuccess(file: File) {
        // length() reads the size on disk, so a file that does not exist shows as 0 B.
        logln("DOWNLOADED ${file.name} (${file.length()} B)")
    }

    fun logRemovingFile(file: File) {
        logln("REMOVING OLD FILE ${file.name}")
    }
}
