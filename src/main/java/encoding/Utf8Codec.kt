package encoding

import okio.Buffer
import z4.h_2

/**
 * Returns the number of UTF-16 chars that come before the code point at [charIndex] in this UTF-8
 * byte array, or the char count of the whole array if it has fewer code points. Returns -1 if
 * malformed UTF-8, a replacement character or a control character other than '\n' and '\r'
 * comes first.
 */
internal fun ByteArray.utf8CharIndex(charIndex: Int): Int {
  var p = 0
  var u = 0
  var codePoints = 0
  val limit = size

  while (p < limit) {
    val b0 = this[p].toInt()
    // Decoded code point, or -1 for malformed UTF-8.
    var c = -1
    var byteCount = 1
    when {
      b0 >= 0 -> c = b0
      b0 shr 5 == -2 -> {
        byteCount = 2
        if (p + 1 < limit && (this[p + 1].toInt() and 0xc0) == 0x80) {
          // XOR with 0xf80 strips the marker bits, so bytes C3 A9 give 0xE9.
          val decoded = this[p + 1].toInt() xor 0xf80 xor (b0 shl 6)
          // Values below 0x80 are overlong encodings and stay malformed.
          if (decoded >= 0x80) c = decoded
        }
      }
      b0 shr 4 == -2 -> {
        byteCount = 3
        if (p + 2 < limit &&
          (this[p + 1].toInt() and 0xc0) == 0x80 &&
          (this[p + 2].toInt() and 0xc0) == 0x80
        ) {
          val decoded = this[p + 2].toInt() xor 0xfffe1f80.toInt() xor
            (this[p + 1].toInt() shl 6) xor (b0 shl 12)
          // Overlong forms and surrogate code points are rejected.
          if (decoded >= 0x800 && decoded !in 0xd800..0xdfff) c = decoded
        }
      }
      b0 shr 3 == -2 -> {
        byteCount = 4
        if (p + 3 < limit &&
          (this[p + 1].toInt() and 0xc0) == 0x80 &&
          (this[p + 2].toInt() and 0xc0) == 0x80 &&
          (this[p + 3].toInt() and 0xc0) == 0x80
        ) {
          val decoded = this[p + 3].toInt() xor 0x381f80 xor (this[p + 2].toInt() shl 6) xor
            (this[p + 1].toInt() shl 12) xor (b0 shl 18)
          if (decoded <= 0x10ffff && decoded !in 0xd800..0xdfff && decoded >= 0x10000) c = decoded
        }
      }
    }

    // This is checked before validity, so a bad sequence at charIndex still returns the count
    // before it.
    if (codePoints == charIndex) {
      return u
    }
    codePoints++
    if (c == -1) {
      return -1
    }
    if (c != '\n'.code && c != '\r'.code && (c in 0..0x1f || c in 0x7f..0x9f) || c == 0xfffd) {
      return -1
    }
    // Code points from 0x10000 upward take a surrogate pair.
    u += if (c < 0x10000) 1 else 2
    p += byteCount
  }
  return u
}

internal fun h_2.commonWrite(buffer: Buffer, pos: Int, byteCount: Int) {
  buffer.write(f(), pos, byteCount)
}

internal fun Char.decodeHexDigit(): Int {
  val char = this
  return when (char) {
    in '0'..'9' -> char - '0'
    in 'a'..'f' -> char - 'a' + 10
    in 'A'..'F' -> char - 'A' + 10
    else -> throw IllegalArgumentException("Unexpected hex digit: $char")
  }
}

internal val HEX_DIGITS =
  charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
