// Stand-in for a byte buffer: written bytes are appended to its own store.
package z4

import java.io.ByteArrayOutputStream

class e_2 {
    private val store = ByteArrayOutputStream()

    fun write(source: ByteArray, offset: Int, byteCount: Int) {
        store.write(source, offset, byteCount)
    }
}
