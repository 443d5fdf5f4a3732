package pl.norririo.library.androidUtilsLibrary

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The address without a leading "http://" or "https://". */
fun String.removeHTTPandHTTPS(): String = removePrefix("https://").removePrefix("http://")

/** Lower-cased text with the Polish diacritics replaced by their base letters (ą→a, ł→l, …). */
fun String.removePolishSignsAndLowerCase(): String {
    val polish = "ąćęłńóśźż"
    val plain = "acelnoszz"
    return lowercase(Locale.ROOT).map { c -> polish.indexOf(c).let { if (it >= 0) plain[it] else c } }.joinToString("")
}

/** The date written by [format], dd.MM.yyyy unless given. */
fun Date.toDefaultString(format: DateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())): String =
    format.format(this)
