/*
 * Stores a list of ParamModel entries as JSON in private SharedPreferences and turns them into
 * named ColorParam values. setParamsJson and setParams write the serialized list under LIST_KEY,
 * and getParams reads and parses it again on every call. getColorParams converts each model
 * through ColorValue.fromIntArray and takes its name from the map given to setNames, so setNames
 * must run first or the names come out empty.
 */
package pl.norririo.framework.dormeren_database.colorParams

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.ParameterizedType
import pl.norririo.framework.core_database.DatabaseApplication
import pl.norririo.framework.core_database.updater.models.ParamModel
import pl.norririo.library.viewUtilsLibrary.color.ColorValue

object ColorParamMemory {

    private val type: ParameterizedType = Types.newParameterizedType(
        MutableList::class.java,
        ParamModel::class.java
    )

    private val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    private val adapter: JsonAdapter<List<ParamModel>> = moshi.adapter(type)

    const val LIST_KEY = "list_key"
    const val COLOR_MEMORY_NAME = "color_memory"

    private val preferences: SharedPreferences =
        DatabaseApplication.application.getSharedPreferences(COLOR_MEMORY_NAME, Context.MODE_PRIVATE)

    private var namesMap: Map<Int, String> = hashMapOf()

    fun setNames(map: Map<Int, String>){
        namesMap = map
    }

    fun setParamsJson(json: String){
        // Bad JSON, or a null parse result hitting the !!, is caught and printed, and the stored
        // list stays as it was.
        runCatching { setParams(adapter.fromJson(json)!!) }
            .onFailure { it.printStackTrace() }
    }

    fun getColorParams(): List<ColorParam>{
        // A model whose values ColorValue.fromIntArray turns into null is left out, and an id
        // missing from namesMap gets "" as its name.
        return getParams().mapNotNull { paramModel -> ColorValue.fromIntArray(paramModel.values, true)
            ?.let { colorValue -> ColorParam(id = paramModel.param_id,
                name = namesMap[paramModel.param_id] ?: "",
                colorValue = colorValue
            ) }
        }
    }

    private var params: List<ParamModel> = listOf()

    fun setParams(value: List<ParamModel>){
        val string = adapter.toJson(value)
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().putString(LIST_KEY, string).apply()
        this.params = value
    }

    fun getParams(): List<ParamModel>{
        // Until something is stored under LIST_KEY, the default JSON from the router settings is
        // used.
        val paramsJson = preferences.getString(LIST_KEY, DatabaseApplication.settings.routerSettings.defaultColorParamsJson)
        return adapter.fromJson(paramsJson ?: "") ?: listOf()
    }

}
