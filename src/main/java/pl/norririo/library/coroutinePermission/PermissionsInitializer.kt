package pl.norririo.library.coroutinePermission

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * Android creates content providers before Application.onCreate, so this start-up hook creates
 * [CoroutinePermissions] early enough to see every activity; the data methods are inert.
 */
class PermissionsInitializer : ContentProvider() {

    override fun onCreate(): Boolean {
        CoroutinePermissions.init(context!!.applicationContext as Application)
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
