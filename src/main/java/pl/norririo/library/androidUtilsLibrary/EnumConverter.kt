package pl.norririo.library.androidUtilsLibrary

/**
 * Finds enum constants by their string form, falling back to [default].
 */
class EnumConverter<E : Enum<E>>(private val default: E) {

    /** The constant of [values] whose toString() equals [string], or the default. */
    fun convert(values: Array<E>, string: String): E = values.firstOrNull { it.toString() == string } ?: default
}
