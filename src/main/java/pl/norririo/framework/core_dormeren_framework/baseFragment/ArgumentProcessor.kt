/*
 * Binds fragment argument keys to callback functions grouped by value type, then delivers the
 * values in one pass. A caller registers pairs inside connections and then calls process, which
 * reads each present key from arguments. Each value is converted to its type and passed, with
 * savedInstanceState, to the paired function. Groups run in a fixed order of strings, booleans,
 * category types, ints, id lists and multimedia, each in registration order.
 */
package pl.norririo.framework.core_dormeren_framework.baseFragment

import android.os.Bundle

import kotlin.reflect.KFunction

import pl.norririo.framework.core_dormeren_framework.entities.Multimedia
import pl.norririo.framework.core_dormeren_framework.extensions.multimedia
import pl.norririo.framework.core_dormeren_framework.types.CategoryType

class ArgumentProcessor internal constructor(private val savedInstanceState: Bundle?, private val arguments: Bundle) {

    /**
     * Lists keep registration order and accept duplicate keys, so the same key can feed several
     * callbacks.
     */
    private val stringConnections = mutableListOf<Pair<String, KFunction<Unit>>>()
    private val intConnections = mutableListOf<Pair<String, KFunction<Unit>>>()
    private val categoryTypesConnections = mutableListOf<Pair<String, KFunction<Unit>>>()
    private val booleanConnections = mutableListOf<Pair<String, KFunction<Unit>>>()
    private val idListConnections = mutableListOf<Pair<String, KFunction<Unit>>>()
    private val multimediaConnections = mutableListOf<Pair<String, KFunction<Unit>>>()

    /**
     * Each stored function is cast unchecked to a two-parameter function type, so a function with
     * another arity fails at the cast and mismatched parameter types fail at the call.
     */
    fun process() {
        stringConnections.forEach {
            if (arguments.containsKey(it.first)) {
                // Bundle.getString returns null for a value of another type, so the !! throws on a
                // key holding a null or non-string value.
                val data = arguments.getString(it.first)!!
                (it.second as (String, Bundle?) -> Unit)(data, savedInstanceState)
            }
        }
        booleanConnections.forEach {
            if (arguments.containsKey(it.first)) {
                // A present key holding another type reads as false here, and as 0 in the int
                // group below.
                val data = arguments.getBoolean(it.first)
                (it.second as (Boolean, Bundle?) -> Unit)(data, savedInstanceState)
            }
        }
        categoryTypesConnections.forEach {
            if (arguments.containsKey(it.first)) {
                val data = arguments.getString(it.first)!!
                (it.second as (CategoryType, Bundle?) -> Unit)(CategoryType.fromString(data), savedInstanceState)
            }
        }
        intConnections.forEach {
            if (arguments.containsKey(it.first)) {
                val data = arguments.getInt(it.first)
                (it.second as (Int, Bundle?) -> Unit)(data, savedInstanceState)
            }
        }
        idListConnections.forEach {
            if (arguments.containsKey(it.first)) {
                // The !! throws if the key holds null or something other than an integer list.
                val data = arguments.getIntegerArrayList(it.first)!!
                (it.second as (ArrayList<Int>, Bundle?) -> Unit)(data, savedInstanceState)
            }
        }
        multimediaConnections.forEach {
            if (arguments.containsKey(it.first)) {
                // The key only decides whether the callback runs; the value comes from the
                // multimedia extension on the whole bundle.
                val data = arguments.multimedia!!
                (it.second as (Multimedia, Bundle?) -> Unit)(data, savedInstanceState)
            }
        }
    }

    /**
     * Runs the block with this processor as receiver and returns it, so a caller can chain
     * connections { ... }.process().
     */
    fun connections(block: ArgumentProcessor.() -> Unit): ArgumentProcessor {
        return this.apply {
            block.invoke(this)
        }
    }

    fun addStringConnection(connection: Pair<String, KFunction<Unit>>) {
        stringConnections += connection
    }

    fun addIntConnection(connection: Pair<String, KFunction<Unit>>) {
        intConnections += connection
    }

    fun addCategoryTypeConnection(connection: Pair<String, KFunction<Unit>>) {
        categoryTypesConnections += connection
    }

    fun addBooleanConnection(connection: Pair<String, KFunction<Unit>>) {
        booleanConnections += connection
    }

    fun addIdListConnection(connection: Pair<String, KFunction<Unit>>) {
        idListConnections += connection
    }

    fun addMultimediaConnection(connection: Pair<String, KFunction<Unit>>) {
        multimediaConnections += connection
    }
}
