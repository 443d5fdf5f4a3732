package pl.norririo.library.fileManagerLibrary

import android.content.Context
import java.io.File

/**
 * File places of an Android app.
 */
sealed class AndroidFileProvider : FileProvider {

    /**
     * [directoryFile] (a relative path) inside the app's private files directory.
     */
    class Internal(context: Context, directoryFile: File) : AndroidFileProvider() {
        override val path: String = File(context.filesDir, directoryFile.path).absolutePath
    }
}
