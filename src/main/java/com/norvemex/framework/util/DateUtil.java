/*
 * Formats Dates as day-month-year text and shifts them by a signed minute offset, using the
 * MILLIS_PER_MINUTE constant inherited from commons-lang3 DateUtils. Each method builds its own
 * SimpleDateFormat per call, so callers share no formatter state.
 */
package com.norvemex.framework.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.lang3.time.DateUtils;

public final class DateUtil extends DateUtils {

	public static final String FORMAT_DEFAULT = "dd-MMM-yyyy";

	public static final String FORMAT_DEFAULT_TIME = "dd-MMM-yyyy HH:mm:ss";

	public static final String FORMAT_GMT = "dd-MM-yyyy HH:mm:ss:S";

	@Deprecated
	public static final String format(Date date) {
		if (date != null) {
			DateFormat formatter = new SimpleDateFormat(FORMAT_DEFAULT_TIME);
			return formatter.format(date);

		}
		return null;
	}

	public static final String format(Date date, int timeZoneOffset) {
		if (date != null) {
			// Subtracting the offset undoes toUTC: an offset of 60 moves the instant back
			// 3,600,000 ms, one hour, before formatting.
			Date d = new Date(date.getTime() - (timeZoneOffset * MILLIS_PER_MINUTE));
			SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_DEFAULT_TIME);
			return formatter.format(d);
		}

		return null;
	}

	/*
	 * Returns the current GMT wall-clock time, re-read as a Date in the local
	 * time zone
	 */
	public static Date getCurrentUTC() {
		Date date = null;
		SimpleDateFormat utcFormat = new SimpleDateFormat(FORMAT_GMT);
		try {
			utcFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
			Calendar calendar = Calendar.getInstance();
			// Formatting in GMT and then parsing in the default zone keeps GMT's wall-clock
			// digits, milliseconds included via S, and any failure leaves date null.
			date = new SimpleDateFormat(FORMAT_GMT).parse(utcFormat.format(calendar.getTime()));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/*
	 * Accepts date in local time zone and convert it into date in UTC
	 */
	public static Date toUTC(Date date, int timeZoneOffset) {
		// A null date throws NullPointerException, and the long constant keeps the product from
		// int overflow.
		return new Date(date.getTime() + (timeZoneOffset * MILLIS_PER_MINUTE));
	}

}
