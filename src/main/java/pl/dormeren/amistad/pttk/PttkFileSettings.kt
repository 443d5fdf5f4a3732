/*
 * Decides where files are stored: for any FileType it builds an internal AndroidFileProvider
 * rooted at a directory named by fileType.directoryName.
 */
package pl.dormeren.amistad.pttk

import java.io.File

import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.file.FileSettings
import pl.norririo.framework.core_dormeren_framework.file.FileType
import pl.norririo.library.fileManagerLibrary.AndroidFileProvider
import pl.norririo.library.fileManagerLibrary.FileProvider

internal object PttkFileSettings: FileSettings {

    /**
     * Each call makes a new provider, and BaseDormerenApplication.application must already be set
     * when this runs.
     */
    override fun getFileProvider(fileType: FileType): FileProvider {
        return if (fileType == FileType.MAP) {
            AndroidFileProvider.Internal(
                context = BaseDormerenApplication.application,
                directoryFile = File(fileType.directoryName)
            )
        }
        else {
            AndroidFileProvider.Internal(
                context = BaseDormerenApplication.application,
                directoryFile = File(fileType.directoryName)
            )
        }
    }
}
