// Stand-in for a segmented byte string: its bytes held in segments, with a directory of where each segment ends.
package z4

class x_2(private val segments: Array<ByteArray>) {

    /** Entry i is the total byte count of segments 0 to i, e.g. sizes 5, 5 give 5, 10. */
    private val directory = IntArray(segments.size).also { ends ->
        var total = 0
        for (i in segments.indices) {
            total += segments[i].size
            ends[i] = total
        }
    }

    fun x(): IntArray = directory

    fun y(): Array<ByteArray> = segments
}
