/*
 * Replacement of the platform's common library, written from this project's callers alone:
 * the keyword and page of a search.
 */
package com.melnelor.common.db.criteria;

import lombok.Data;

@Data
public class QueryFilter {
    private String keyword;

    /**
     * Numbered from 1.
     */
    private Integer pageNo;

    /**
     * Without it no paging is done.
     */
    private Integer pageSize;
}
