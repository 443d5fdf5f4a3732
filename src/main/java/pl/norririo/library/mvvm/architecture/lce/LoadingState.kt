package pl.norririo.library.mvvm.architecture.lce

/**
 * Tells which of several loadings of one screen is running.
 */
data class LoadingState(val id: Int)
