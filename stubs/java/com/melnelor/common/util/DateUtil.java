/*
 * Replacement of the platform's common library, written from this project's callers alone.
 */
package com.melnelor.common.util;

import java.util.Date;

public class DateUtil {
    public static Date getSysTime() {
        return new Date();
    }
}
