package pl.norririo.framework.core_dormeren_framework.settings.viewModel.offlineData

/**
 * The offline state of one data type: whether the user keeps it synchronised, the size it takes
 * on the device in MB, and how many of its files are cached out of how many exist.
 */
sealed class OfflineDataResult {

    data class Synchronized(val sizeMB: Double, val cachedFiles: Int, val totalFiles: Int) : OfflineDataResult()

    data class NotSynchronized(val sizeMB: Double, val cachedFiles: Int, val totalFiles: Int) : OfflineDataResult()
}
