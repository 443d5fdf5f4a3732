/*
 * Sets up the library's dependency injection from a content provider's onCreate, so it runs when
 * the system creates the provider rather than when the host code calls it. It keeps the
 * application context in a static field, then registers the library's Koin module, either into a
 * running Koin instance or by starting Koin bound to that context. The data methods return null or
 * zero, so the provider serves no data.
 */
package pl.norririo.library.androidWeatherLibrary.configuration

import android.annotation.SuppressLint
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin

internal class WeatherLibraryContextInitializator : ContentProvider() {

    override fun onCreate(): Boolean {
        // The application context is stored rather than the provider's own context, so the static
        // field holds no activity.
        appContext = context!!.applicationContext
        initializeKoin()
        return true
    }

    private fun initializeKoin() {
        val koinModules = listOf(WeatherLibraryModule.invoke())
        try {
            loadKoinModules(koinModules)
        } catch (exception: IllegalStateException) {
            // Koin has not been started by the host application yet
            startKoin {
                androidContext(appContext)
                modules(koinModules)
            }
        }
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor?  = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0

    /**
     * This is set in onCreate, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: Context
    }
}
