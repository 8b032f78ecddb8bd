// Stand-in for an immutable byte string: it holds its bytes and hands them out.
package z4

class h_2(private val data: ByteArray) {

    fun f(): ByteArray = data
}
