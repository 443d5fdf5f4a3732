/*
 * Encoding packs each three chars into 24 bits and splits them into four alphabet indices;
 * decoding reverses this into byte values. Only the low 8 bits of each char count, so negative
 * bytes widened by asCharArray survive the round trip.
 */
package pl.norririo.library.kotlinUtils.encoding.base64

fun String.encodeInternal(encoding: Encoding): String {
    // NUL chars needed to fill the last triple, e.g. length 5 needs 1.
    val paddingCount = when (this.length % 3) {
        1 -> 2
        2 -> 1
        else -> 0
    }

    // E.g. "Ma" plus one NUL packs to 0x4D6100, giving indices 19, 22, 4 and 0; the last index
    // covers only fill, so it is dropped below.
    return (this + "\u0000".repeat(Integer.max(0, paddingCount)))
        .chunkedSequence(3) { Triple(it[0].code, it[1].code, it[2].code) }
        .map { (byte1, byte2, byte3) -> byte1.and(0xFF).shl(16) + byte2.and(0xFF).shl(8) + byte3.and(0xFF) }
        .map { units ->
            sequenceOf(
                units.shr(18).and(0x3F),
                units.shr(12).and(0x3F),
                units.shr(6).and(0x3F),
                units.and(0x3F)
            )
        }
        .flatten()
        .map { encoding.alphabet[it] }
        .joinToString(separator = "")
        .dropLast(paddingCount)
        .let {
            // The dropped length is restored with '=' only when the encoding requires padding.
            if (encoding.requiresPadding) {
                it.padEnd(it.length + paddingCount, '=')
            } else {
                it
            }
        }
}

fun String.decodeInternal(encoding: Encoding): Sequence<Int> {
    // Unpadded input is completed to whole four-char groups.
    val paddingToAdd = when (this.length % 4) {
        3 -> 1
        2 -> 2
        1 -> 3
        else -> 0
    }

    return this.padEnd(this.length + paddingToAdd, '=')
        .replace("=", "A") // replace padding by zero char
        .chunkedSequence(4) {
            encoding.alphabet.indexOf(it[0]).shl(18) +
                    encoding.alphabet.indexOf(it[1]).shl(12) +
                    encoding.alphabet.indexOf(it[2]).shl(6) +
                    encoding.alphabet.indexOf(it[3])
        }
        .map { units ->
            sequenceOf(
                units.shr(16).and(0xFF),
                units.shr(8).and(0xFF),
                units.and(0xFF)
            )
        }
        .flatten()
}

fun ByteArray.asCharArray() = CharArray(size = this.size) { this[it].toInt().toChar() }
