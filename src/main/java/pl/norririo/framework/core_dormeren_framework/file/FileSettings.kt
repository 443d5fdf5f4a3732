package pl.norririo.framework.core_dormeren_framework.file

import pl.norririo.library.fileManagerLibrary.FileProvider

/**
 * Tells where the app keeps each type of file.
 */
interface FileSettings {
    fun getFileProvider(fileType: FileType): FileProvider
}
