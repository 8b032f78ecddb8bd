/*
 * Robolectric unit tests of helper functions from app.dialogs. They cover day texts, calendar-day
 * differences, date parsing, progress state, reminder delay and clamp. The tests also read image
 * headers through a list of Glide parsers and check that BaseRandom draws vary. Timestamps are
 * built by at(), which clears the calendar first, so every field below the hour is zero in the
 * default zone.
 */
package com.b01t.progresstracker

import android.graphics.Bitmap
import app.dialogs.clamp
import app.dialogs.daysBetween
import app.dialogs.formatDaysRemaining
import app.dialogs.getProgressState
import app.dialogs.minutesUntilNextReminder
import app.dialogs.parseDateToMillis
import com.b01t.progresstracker.TestSupport.DAY
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.a_2
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import random.core.BaseRandom
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    /**
     * Month is Calendar's zero-based constant; clear() drops the current time's minutes, seconds
     * and millis.
     */
    private fun at(year: Int, month: Int, day: Int, hour: Int) =
        Calendar.getInstance().apply { clear(); set(year, month, day, hour, 0) }.timeInMillis

    @Test
    fun dayCountsAndTheirTexts() {
        // Negative counts read as delay, zero or more as left. Values 1 to 8 are zero-padded to
        // two digits, while 0 and 9 are not; 1 and 0 take "Day", others "Days". For example, −5
        // gives "05 Days delay".
        assertEquals(listOf("01 Day delay", "05 Days delay", "12 Days delay", "0 Day left", "01 Day left", "08 Days left", "9 Days left"),
            listOf(-1, -5, -12, 0, 1, 8, 9).map(::formatDaysRemaining))

        // Whole calendar days: 23:00 to 01:00 the next day is one day.
        assertEquals(1, daysBetween(at(2024, Calendar.MAY, 6, 23), at(2024, Calendar.MAY, 7, 1)))
        // Swapping the arguments flips the sign.
        assertEquals(-1, daysBetween(at(2024, Calendar.MAY, 7, 1), at(2024, Calendar.MAY, 6, 23)))
        // A day that is 23 hours long (clocks go forward) still counts as a day.
        val zone = TimeZone.getDefault()
        // The default zone is changed only inside try and restored in finally, so later tests keep
        // their zone.
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
            // Noon to noon two days on spans 47 hours across a spring-forward day, yet counts as
            // 2, so whole calendar days are counted, not 24-hour blocks.
            assertEquals(2, daysBetween(at(2024, Calendar.MARCH, 9, 12), at(2024, Calendar.MARCH, 11, 12)))
        } finally {
            TimeZone.setDefault(zone)
        }

        // Day-month-year order with dashes, giving local midnight of that day.
        assertEquals(at(2024, Calendar.MARCH, 5, 0), parseDateToMillis("05-03-2024"))
        // Text in another format gives 0 instead of throwing.
        assertEquals(0L, parseDateToMillis("5 March 2024"))
    }

    @Test
    fun progressStateAndReminderDelay() {
        val now = System.currentTimeMillis()
        // Ten days planned, four left: 40% done needs 15 a day (behind), 60% needs 10 (on track).
        assertEquals(1, getProgressState(now - 6 * DAY, now + 4 * DAY, 40))
        assertEquals(2, getProgressState(now - 6 * DAY, now + 4 * DAY, 60))
        // A deadline already past gives state 2 even at 0%, and so does a start after the
        // deadline.
        assertEquals(2, getProgressState(now - 10 * DAY, now - DAY, 0))
        assertEquals(2, getProgressState(now + 4 * DAY, now - 6 * DAY, 0))

        val before = Calendar.getInstance()
        // before is read before the call, so the expected delay is at least the returned one.
        val minutes = minutesUntilNextReminder()
        val nine = (before.clone() as Calendar).apply { set(Calendar.HOUR_OF_DAY, 9); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0) }
        // The next reminder is 9:00 today if that is still ahead, else 21:00.
        val next = if (nine.after(before)) nine else nine.apply { set(Calendar.HOUR_OF_DAY, 21) }
        val expected = TimeUnit.MILLISECONDS.toMinutes(next.timeInMillis - before.timeInMillis)
        // A minute may be lost between reading before and the call, or to truncation, so
        // expected−1 is accepted.
        assertTrue("$minutes vs $expected", minutes in expected - 1..expected)

        // Argument order is min, value, max: 150 gives 100, −5 gives 0, and 42 is kept.
        assertEquals(listOf(100, 0, 42), listOf(150, -5, 42).map { clamp(0, it, 100) })
        // The Double overload, checked exactly with delta 0.0.
        assertEquals(0.5, clamp(0.0, 0.5, 1.0), 0.0)
    }

    /** A stream that cannot mark, as a network stream. */
    private fun unmarkable(bytes: ByteArray): InputStream = object : InputStream() {
        val inner = ByteArrayInputStream(bytes)
        override fun read() = inner.read()
        // Without mark support the stream cannot be rewound with mark and reset, unlike
        // ByteArrayInputStream.
        override fun markSupported() = false
    }

    @Test
    fun imageHeadersReadThroughGlidesParsers() {
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // JPEG start, then an APP1 Exif segment whose one IFD entry sets orientation 6.
        val jpeg = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE1.toByte(), 0, 34) +
            "Exif".toByteArray() + byteArrayOf(0, 0, 'M'.code.toByte(), 'M'.code.toByte(), 0, 42, 0, 0, 0, 8,
            0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0, 0xFF.toByte(), 0xD9.toByte())
        // The pool lends the byte arrays the parsers read into.
        val pool = LruArrayPool()
        // The Exif-based parser comes first, so the type checks below depend on falling back to
        // the default parser.
        val exifFirst = listOf(ExifInterfaceImageHeaderParser(), DefaultImageHeaderParser())
        val defaultOnly = listOf(DefaultImageHeaderParser())

        // The first parser cannot tell the type, so the next reads the same stream from its start.
        assertEquals(ImageType.PNG_A, a_2.getType(exifFirst, unmarkable(png), pool))
        // The ByteBuffer overload takes no pool.
        assertEquals(ImageType.JPEG, a_2.getType(exifFirst, ByteBuffer.wrap(jpeg)))
        // Orientation 6 is read from the Exif entry of the JPEG bytes built above, through a
        // stream without mark support.
        assertEquals(6, a_2.getOrientation(defaultOnly, unmarkable(jpeg), pool))
        // PNG bytes carry no Exif orientation, which gives −1.
        assertEquals(-1, a_2.getOrientation(defaultOnly, ByteArrayInputStream(png), pool))
        // A null stream gives UNKNOWN instead of throwing.
        assertEquals(ImageType.UNKNOWN, a_2.getType(defaultOnly, null, pool))

        val draws = List(5) { BaseRandom.nextInt() }
        // Five draws with at least two distinct values show the source is not constant.
        assertTrue(draws.toSet().size > 1)
    }
}
