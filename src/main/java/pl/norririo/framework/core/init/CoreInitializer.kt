package pl.norririo.framework.core.init

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * Android creates content providers before Application.onCreate, so this start-up hook sets
 * [Core.appContext] to the application context before any code reads it. It holds no data.
 */
internal class CoreInitializer : ContentProvider() {

    override fun onCreate(): Boolean {
        Core.appContext = context!!.applicationContext
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
