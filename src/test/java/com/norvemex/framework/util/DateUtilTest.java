/*
 * Tests DateUtil's shift between stored times and a browser's local time, where the offset in
 * minutes has the opposite sign of the zone it stands for, and its reading of the current UTC
 * time.
 */
package com.norvemex.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

public class DateUtilTest {

	@Test
	public void formatShiftsByTheBrowserOffsetAndToUTCUndoesIt() throws Exception {
		SimpleDateFormat parser = new SimpleDateFormat(DateUtil.FORMAT_DEFAULT_TIME);
		Date date = parser.parse("10-Dec-2026 10:00:00");
		assertEquals("10-Dec-2026 10:00:00", DateUtil.format(date, 0));
		// An offset of -330 adds 5 h 30 min, so 10:00:00 formats as 15:30:00; offset 0 leaves the
		// time unchanged.
		assertEquals("10-Dec-2026 15:30:00", DateUtil.format(date, -330));
		Date local = parser.parse(DateUtil.format(date, -330));
		// Parsing the shifted text and passing it to toUTC with the same offset gives the original
		// instant back; a null date formats as null.
		assertEquals(date, DateUtil.toUTC(local, -330));
		assertNull(DateUtil.format(null, -330));
	}

	@Test
	public void currentUTCIsTheGMTWallClockInTheDefaultZone() {
		TimeZone zone = TimeZone.getDefault();
		// The default zone is global to the JVM, so the finally block restores the old one for the
		// other tests.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
		try {
			long before = System.currentTimeMillis();
			long utc = DateUtil.getCurrentUTC().getTime();
			long after = System.currentTimeMillis();
			long shift = 330 * 60000L;
			// Two clock reads bracket the call to allow for elapsed time: the result must lie 330
			// minutes, 330 × 60000 ms, before the real instant.
			assertTrue(utc >= before - shift && utc <= after - shift);
		} finally {
			TimeZone.setDefault(zone);
		}
	}
}
