/*
 * Replacement of the platform's common library, written from this project's callers alone:
 * a query builder that hands the work on to querydsl-jpa.
 */
package com.melnelor.common.db.criteria;

import com.melnelor.common.util.ParseUtil;
import com.melnelor.common.util.StringUtil;
import com.querydsl.core.types.EntityPath;
import com.querydsl.core.types.Expression;
import com.querydsl.core.types.ExpressionUtils;
import com.querydsl.core.types.OrderSpecifier;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.StringPath;
import com.querydsl.jpa.impl.JPADeleteClause;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

public class JpaQuery<T> {
    private final JPAQuery<T> query;

    private JpaQuery(JPAQuery<T> query) {
        this.query = query;
    }

    public static <T> JpaQuery<T> select(EntityManager em, Expression<T> expression) {
        return new JpaQuery<>(new JPAQuery<>(em).select(expression));
    }

    public static JPADeleteClause delete(EntityManager em, EntityPath<?> path) {
        return new JPADeleteClause(em, path);
    }

    public JpaQuery<T> from(EntityPath<?> path) {
        query.from(path);
        return this;
    }

    public JpaQuery<T> where(Predicate predicate) {
        query.where(predicate);
        return this;
    }

    /**
     * Matches rows where any of the paths contains the filter's keyword, ignoring case; without a
     * keyword every row matches.
     */
    public JpaQuery<T> where(QueryFilter filter, StringPath... paths) {
        if (filter != null && StringUtil.isNotEmpty(filter.getKeyword())) {
            query.where(ExpressionUtils.anyOf(Arrays.stream(paths)
                    .map(path -> path.containsIgnoreCase(filter.getKeyword())).toArray(Predicate[]::new)));
        }
        return this;
    }

    /**
     * Limits the rows to the filter's page, numbered from 1; without a page size all rows are kept.
     */
    public JpaQuery<T> page(QueryFilter filter) {
        if (filter != null && filter.getPageSize() != null && filter.getPageSize() > 0) {
            int pageNo = filter.getPageNo() == null ? 1 : Math.max(filter.getPageNo(), 1);
            query.offset((long) (pageNo - 1) * filter.getPageSize()).limit(filter.getPageSize());
        }
        return this;
    }

    public JpaQuery<T> orderBy(OrderSpecifier<?>... orders) {
        query.orderBy(orders);
        return this;
    }

    public JpaQuery<T> distinct() {
        query.distinct();
        return this;
    }

    public List<T> toList() {
        return query.fetch();
    }

    /**
     * Rows that are already of the type are returned as they are; others are converted.
     */
    public <R> List<R> toList(Class<R> type) {
        return toList().stream().map(row -> type.isInstance(row) ? type.cast(row) : ParseUtil.parseValue(type, row))
                .collect(Collectors.toList());
    }

    /**
     * The total counts every match; the list holds this page only.
     */
    public <R> QueryResult<R> toQueryResult(Class<R> type) {
        return new QueryResult<>(query.fetchCount(), toList(type));
    }
}
