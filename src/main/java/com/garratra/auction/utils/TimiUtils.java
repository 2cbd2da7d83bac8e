/*
 * Static helpers for a Luhn check on card numbers, ASCII to fullwidth character conversion, space
 * padding and adjusting a view's layout parameters from the screen width.
 */
package com.garratra.auction.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 私人工具类
 * 
 */

public class TimiUtils {
	/**
	 * @描述：银行卡号Luhn校验算法
	 */
	public static boolean isBankNumber(String cardNo) {
		// No characters are validated; a non-digit gives a value outside 0 to 9 and is summed
		// anyway. An empty string sums to 0 and passes.
		char[] cardNumber = cardNo.toCharArray();
		
		// Index 0 is unused, so position 1 is the rightmost digit (the check digit) and every
		// second position from the right is doubled.
		int[] digits = new int[cardNumber.length+1];
		for (int i=cardNumber.length-1, j=1; i>=0; i--, j++) {
			digits[j] = cardNumber[i] - '0';
		}
		
		/** 先将奇数位数字直接进行相加，然后将偶数位数字乘以2，如果乘以2的结果是两位数，则将其减去9，再进行求和，最后再求十位上的和与个位上的和相加。*/  
		int sumEven = 0;
		int sumOdd = 0;
		for (int i=1; i<digits.length; i++) {
			if (i%2==0) {
				//偶数位的情况
				int num = digits[i]*2;
				if (num>=10) {
					// Subtracting 9 equals summing the two digits of the doubled value. Example
					// "18": position 1 adds 8, position 2 doubles 1 to 2, total 10, so it passes.
					num = (num-9);
				}
				sumEven += num;
			} else {
				//奇数位的情况
				sumOdd += digits[i];
			}
		}
		
		int sum = sumEven + sumOdd;
		if (sum%10==0) {
			return true;
		} else {
			return false;
		}
	}

	/** 半角转为全角的方法 */
	public static String ToDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == ' ') {
				c[i] = '\u3000';
			} else if (c[i] > ' ' && c[i] < '\177') {
				// Printable ASCII 0x21 to 0x7E is shifted by 0xFEE0 into the fullwidth block, for
				// example 'A' (65) becomes 65313.
				c[i] = (char) (c[i] + 65248);

			}
		}
		return new String(c);
	}

	static final String BLANK = "                                                                                                                                ";

	/**
	 * @param str
	 *            待填充长度的字符串
	 * @param max_len
	 *            最大长度
	 * @return 空格+原字符串
	 */
	public static String complementSpace(String str, String max_len) {
		// Pads with three spaces per character of max_len plus one more: max_len "ab" yields seven
		// spaces before str. Throws if that count runs past the length of BLANK.
		return BLANK.substring(0, max_len.length() * 3) + " " + str;
	}

	public static ViewGroup.LayoutParams setViewMargin(View v, int l, int r, int t, int b) {
		ViewGroup.LayoutParams p = null;
		if (v == null) {
			return null;
		}
		p = v.getLayoutParams();
		if (p instanceof ViewGroup.MarginLayoutParams) {
			p = (ViewGroup.MarginLayoutParams) p;
		} else {
			// Width and height are kept when wrapping non-margin params.
			p = new ViewGroup.MarginLayoutParams(p);
		}
		((ViewGroup.MarginLayoutParams) p).setMargins(l, t, r, b);
		v.setLayoutParams(p);
		return p;
	}
	
	/**
	 * Makes the view a square of half the leftover screen width: screen 1080 and dis 40 give 520
	 * by 520. The view's params must be LinearLayout params or the cast throws.
	 */
	public static void setViewLayoutParam(View v,int dis) {
		int sw = ScreenUtil.getScreenWidth();
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
		lp.width = (sw - dis) / 2;
		lp.height = (sw - dis) / 2;
		v.setLayoutParams(lp);
	}
	
	public static void setViewLayoutParam(View v) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
		lp.width = ScreenUtil.getScreenWidth();
		lp.height = ScreenUtil.getScreenWidth();
		v.setLayoutParams(lp);
	}

}
