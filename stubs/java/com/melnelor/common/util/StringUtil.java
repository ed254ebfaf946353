/*
 * Replacement of the platform's common library, written from this project's callers alone.
 */
package com.melnelor.common.util;

import java.util.Objects;

public class StringUtil {
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    public static boolean equals(String left, String right) {
        return Objects.equals(left, right);
    }
}
