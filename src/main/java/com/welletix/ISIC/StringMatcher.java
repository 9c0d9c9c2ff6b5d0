/*
 * A single case-insensitive prefix test: an empty keyword matches any value, and a keyword longer
 * than value never matches.
 */
package com.welletix.ISIC;

public class StringMatcher {

	/**
	 * Whether value begins with keyword, ignoring case.
	 */
	public static boolean match(String value, String keyword) {
		return value.regionMatches(true, 0, keyword, 0, keyword.length());
	}
}
