package encoding

import z4.x_2

/** @return Index of the segment that holds the byte at offset [byteCount]. */
internal fun x_2.segment(byteCount: Int): Int {
  // An offset equal to an entry maps one past it: with entries 5, 10, offset 4 gives 0 and offset
  // 5 gives 1.
  val index = x().binarySearch(byteCount + 1, 0, y().size)
  // inv() turns -(insertion point) - 1 back into the insertion point.
  return if (index >= 0) index else index.inv()
}

/**
 * Searches [element] in this sorted array between [fromIndex] (inclusive) and [toIndex]
 * (exclusive). Returns its index if found, else `-(insertion point) - 1`.
 */
internal fun IntArray.binarySearch(element: Int, fromIndex: Int, toIndex: Int): Int {
  var minimum = fromIndex
  var middle = 0
  var maximum = toIndex - 1

  while (minimum <= maximum) {
    // ushr keeps the midpoint right even if the sum overflows Int.
    middle = (minimum + maximum).ushr(1)
    val el = this[middle]
    if (el < element) {
      minimum = middle + 1
    } else if (el > element) {
      maximum = middle - 1
    } else {
      return middle
    }
  }

  // -(minimum+1)
  return -minimum - 1
}
