/*
 * Static helpers that turn millisecond durations into zero-padded hour, minute, second or day
 * text, convert between date strings and epoch values, and test whether the device clock falls
 * within a fixed daily window. Dates are parsed and formatted in the default time zone and locale.
 */
package com.garratra.auction.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @命名: 时间管理
 */

public class TimeTools {

	/**
	 * @param
	 * @Title: getCountTimeByLong
	 * @Description: 将毫秒值转化为时分秒
	 */
	public static String getCountTimeByLong(long time) {
		// Hours are not capped at a day. Example: 3725000 ms gives 3725 s, then 1 hour with 125
		// left, then 2 minutes and 5 seconds, so "01:02:05". A negative input fails every guard
		// and yields "00:00:00".
		int totalTime = (int) (time / 1000);// 秒

		int hour = 0, minute = 0, second = 0;

		if (3600 <= totalTime) {
			hour = totalTime / 3600;
			totalTime = totalTime - 3600 * hour;
		}
		if (60 <= totalTime) {
			minute = totalTime / 60;
			totalTime = totalTime - 60 * minute;
		}
		if (0 <= totalTime) {
			second = totalTime;
		}

		StringBuilder sb = new StringBuilder();

		if (hour < 10) {
			sb.append("0").append(hour).append(":");
		} else {
			sb.append(hour).append(":");
		}
		if (minute < 10) {
			sb.append("0").append(minute).append(":");
		} else {
			sb.append(minute).append(":");
		}
		if (second < 10) {
			sb.append("0").append(second);
		} else {
			sb.append(second);
		}

		return sb.toString();
	}

	/**
	 * Hours are taken within the day, so whole days drop out of the result: 90061000 ms (1 day, 1
	 * hour, 1 minute, 1 second) returns "01:01:01". A null argument throws on unboxing.
	 */
	public static String formatLongToTimeStr(Long l) {
		long day = l / 86400000;
		long hour = l % 86400000 / 3600000;
		long minute = l % 3600000 / 60000;
		long second = l % 60000 / 1000;

		StringBuilder dayStr = new StringBuilder();
		StringBuilder hourStr = new StringBuilder();
		StringBuilder minuteStr = new StringBuilder();
		StringBuilder secondStr = new StringBuilder();

		// 天
		if (day < 10) {
			dayStr.append("0").append(day);
		} else {
			dayStr.append(day);
		}
		// 时
		if (hour < 10) {
			hourStr.append("0").append(hour);
		} else {
			hourStr.append(hour);
		}
		// 分
		if (minute < 10) {
			minuteStr.append("0").append(minute);
		} else {
			minuteStr.append(minute);
		}
		// 秒
		if (second < 10) {
			secondStr.append("0").append(second);
		} else {
			secondStr.append(second);
		}

		return hourStr + ":" + minuteStr + ":" + secondStr;
	}

	/**
	 * Same breakdown as getCountTimeByLong, with hours uncapped; a negative remainder is clamped
	 * to zero seconds.
	 */
	public static String formatLongToHourStr(Long l) {
		int hour = 0;
		int minute = 0;
		int second = 0;
		second = (int) (l / 1000);
		if (3600 <= second) {
			hour = second / 3600;
			second = second - 3600 * hour;
		}
		if (60 <= second) {
			minute = second / 60;
			second = second - 60 * minute;
		}
		if (second < 0) {
			second = 0;
		}

		StringBuilder hourStr = new StringBuilder();
		StringBuilder minuteStr = new StringBuilder();
		StringBuilder secondStr = new StringBuilder();
		// 时
		if (hour < 10) {
			hourStr.append("0").append(hour);
		} else {
			hourStr.append(hour);
		}
		// 分
		if (minute < 10) {
			minuteStr.append("0").append(minute);
		} else {
			minuteStr.append(minute);
		}
		// 秒
		if (second < 10) {
			secondStr.append("0").append(second);
		} else {
			secondStr.append(second);
		}

		return hourStr + ":" + minuteStr + ":" + secondStr;
	}

	/**
	 * Returns only the minutes within the hour, without padding: 3725000 ms returns "2".
	 */
	public static String formatLongToMinStr(Long l) {
		long day = l / 86400000;
		long hour = l % 86400000 / 3600000;
		long minute = l % 3600000 / 60000;
		long second = l % 60000 / 1000;

		StringBuilder dayStr = new StringBuilder();
		StringBuilder hourStr = new StringBuilder();
		StringBuilder minuteStr = new StringBuilder();
		StringBuilder secondStr = new StringBuilder();

		// 天
		if (day < 10) {
			dayStr.append("0").append(day);
		} else {
			dayStr.append(day);
		}
		// 时
		if (hour < 10) {
			hourStr.append("0").append(hour);
		} else {
			hourStr.append(hour);
		}
		// 分
		if (minute < 10) {
			minuteStr.append(minute);
		} else {
			minuteStr.append(minute);
		}
		// 秒
		if (second < 10) {
			secondStr.append("0").append(second);
		} else {
			secondStr.append(second);
		}

		return minuteStr + "";
	}

	/**
	 * Returns days and hours with unit characters: 90061000 ms returns "01天01时". Minutes and
	 * seconds are computed but not shown.
	 */
	public static String formatLongToDayStr(Long l) {
		long day = l / 86400000;
		long hour = l % 86400000 / 3600000;
		long minute = l % 3600000 / 60000;
		long second = l % 60000 / 1000;

		StringBuilder dayStr = new StringBuilder();
		StringBuilder hourStr = new StringBuilder();
		StringBuilder minuteStr = new StringBuilder();
		StringBuilder secondStr = new StringBuilder();

		// 天
		if (day < 10) {
			dayStr.append("0").append(day);
		} else {
			dayStr.append(day);
		}
		// 时
		if (hour < 10) {
			hourStr.append("0").append(hour);
		} else {
			hourStr.append(hour);
		}
		// 分
		if (minute < 10) {
			minuteStr.append("0").append(minute);
		} else {
			minuteStr.append(minute);
		}
		// 秒
		if (second < 10) {
			secondStr.append("0").append(second);
		} else {
			secondStr.append(second);
		}

		return dayStr + "天" + hourStr + "时";
	}

	/**
	 * 2016-10-10 19:35:11 转化为10-10 19:35
	 */
	public static String time2Stamp(String time) throws ParseException {
		// An input not matching this pattern throws ParseException to the caller.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = sdf.parse(time);
		SimpleDateFormat myFmt2 = new SimpleDateFormat("MM-dd HH:mm");

		return myFmt2.format(date);
	}

	/**
	 * 2016-10-07 16:45:23 时间转换为秒，时间戳
	 */
	public static long timeToMillisecond(String time) {
		// The result is epoch seconds, not milliseconds.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		// If parsing fails, date keeps the current time, so the method returns now in seconds
		// instead of throwing.
		try {
			date = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime() / 1000;
	}

	public static boolean isTimeRange() {
		Calendar calendar = Calendar.getInstance();
		String hour = calendar.get(Calendar.HOUR_OF_DAY) + "";
		int mHour1 = Integer.parseInt(hour);
		String minute = calendar.get(Calendar.MINUTE) + "";
		int mMinute2 = Integer.parseInt(minute);
		// Minutes since local midnight, from the device clock.
		int mAll = mHour1 * 60 + mMinute2;

		int m_start_h1 = 8; // 早上开始拍卖的时间
		int m_start_m2 = 40;

		int start_all = m_start_h1 * 60 + m_start_m2;

		int m_end_h1 = 20; // 晚上结束拍卖的时间
		int m_end_m2 = 00;

		int end_all = m_end_h1 * 60 + m_end_m2;

		// Both ends are inclusive: 08:40 (520) through 20:00 (1200).
		if (mAll >= start_all && mAll <= end_all) {
			System.out.println("在外围内");
			return true;
		} else {
			System.out.println("在外围外");
			return false;
		}
	}

}
