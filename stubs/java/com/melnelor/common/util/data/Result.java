/*
 * Replacement of the platform's common library, written from this project's callers alone:
 * the answer of an endpoint that returns no data.
 */
package com.melnelor.common.util.data;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class Result {
    private final boolean success;

    public static Result success() {
        return new Result(true);
    }
}
