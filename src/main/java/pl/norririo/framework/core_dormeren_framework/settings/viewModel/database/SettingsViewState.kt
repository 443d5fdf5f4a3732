/*
 * An immutable snapshot of the database settings screen. Its defaults mean a not-actual database,
 * with no loading and no error.
 */
package pl.norririo.framework.core_dormeren_framework.settings.viewModel.database

data class SettingsViewState(val isDatabaseActual: Boolean = false,
                             val loadingType: LoadingType = LoadingType.NONE,
                             val showError: Boolean = false,
                             val errorMessage: String? = null)
