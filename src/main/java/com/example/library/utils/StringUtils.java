/*
 * Null-tolerant checks for objects, character sequences and collections, and a null-tolerant
 * content comparison of two character sequences.
 */
package com.example.library.utils;

import java.util.Collection;

/***
 * 字符串、集合判空工具
 */
public class StringUtils {

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    public static boolean isEmpty(CharSequence str) {
        // Whitespace-only text is not empty.
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * 比较两个字符串，任一为null时不抛异常，两者都为null时相等
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == null || b == null) {
            return a == b;
        }
        // Compares contents through toString, so a StringBuilder holding "ab" equals the String
        // "ab".
        return a.toString().equals(b.toString());
    }
}
