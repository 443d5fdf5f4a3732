package pl.norririo.framework.core_dormeren_framework.settings.viewModel.offlineData

/**
 * What an offline data module shows: synchronisation switch, size in MB, cached out of total
 * files, and the loading and error marks. Nothing is known until the first result arrives.
 */
data class OfflineModuleViewState(
    val isSynchronized: Boolean = false,
    val sizeMB: Double = 0.0,
    val cachedFiles: Int = 0,
    val totalFiles: Int = 0,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val errorMessage: String? = null
)
