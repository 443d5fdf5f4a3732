/*
 * Turns a count of seconds into text: 125 gives "2 min 5 s", 60 gives "1 min" and 45 gives "45 s".
 */
package library.amistad.pl.recorder.extension

import java.text.DecimalFormat

fun Long.toDurationStringFormat(): String {
    val df = DecimalFormat("#.##")
    return if (this >= 60L) {
        val minuty = this / 60
        val sekundy = this - minuty * 60
        "${df.format(minuty)} min" + if (sekundy > 0) " $sekundy s" else ""
    } else {
        this.toString() + " s"
    }
}
