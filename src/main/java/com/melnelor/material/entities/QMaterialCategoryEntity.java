package com.melnelor.material.entities;

import com.querydsl.core.annotations.Generated;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

import java.util.Date;

/**
 * QMaterialCategoryEntity is a Querydsl query type for MaterialCategoryEntity
 */
@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QMaterialCategoryEntity extends EntityPathBase<MaterialCategoryEntity> {

    private static final long serialVersionUID = -933660343L;

    public static final QMaterialCategoryEntity materialCategoryEntity = new QMaterialCategoryEntity("materialCategoryEntity");

    public final DateTimePath<Date> createTime = createDateTime("createTime", Date.class);

    public final StringPath desc = createString("desc");

    public final StringPath groupPath = createString("groupPath");

    public final StringPath id = createString("id");

    public final DateTimePath<Date> modifyTime = createDateTime("modifyTime", Date.class);

    public final StringPath name = createString("name");

    public final StringPath nick = createString("nick");

    public final StringPath type = createString("type");

    public QMaterialCategoryEntity(String variable) {
        super(MaterialCategoryEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QMaterialCategoryEntity(Path<? extends MaterialCategoryEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QMaterialCategoryEntity(PathMetadata metadata) {
        super(MaterialCategoryEntity.class, metadata);
    }

}
