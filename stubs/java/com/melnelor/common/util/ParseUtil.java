/*
 * Replacement of the platform's common library, written from this project's callers alone:
 * copies properties by name between beans, handed on to Jackson.
 */
package com.melnelor.common.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.util.List;
import java.util.stream.Collectors;

public class ParseUtil {
    /**
     * Skips null properties and unknown ones, and writes dates as ISO-8601 text.
     */
    static final ObjectMapper MAPPER = new ObjectMapper()
            .setSerializationInclusion(JsonInclude.Include.NON_NULL)
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);

    public static <T> T parseValue(Class<T> type, Object value) {
        return value == null ? null : MAPPER.convertValue(value, type);
    }

    public static <T> List<T> parseList(Class<T> type, List<?> values) {
        return values == null ? null : values.stream().map(value -> parseValue(type, value)).collect(Collectors.toList());
    }
}
