package pl.norririo.library.fileManagerLibrary

/**
 * A place on storage where a kind of file is kept.
 */
interface FileProvider {
    /** Absolute path of the directory. */
    val path: String
}
