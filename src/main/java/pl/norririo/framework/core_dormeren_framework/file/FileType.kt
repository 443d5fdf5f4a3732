package pl.norririo.framework.core_dormeren_framework.file

/**
 * A kind of file the app stores, with the name of its directory.
 */
enum class FileType(val directoryName: String) {
    MAP("maps")
}
