/*
 * Replacement of the platform's common library, written from this project's callers alone:
 * one page of a search with the total of all its matches.
 */
package com.melnelor.common.db.criteria;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class QueryResult<T> {
    private long total;

    private List<T> list;
}
