package com.melnelor.material.entities;

import com.querydsl.core.annotations.Generated;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.util.Date;

/**
 * QMaterialDirectoryEntity is a Querydsl query type for MaterialDirectoryEntity
 */
@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QMaterialDirectoryEntity extends EntityPathBase<MaterialDirectoryEntity> {

    private static final long serialVersionUID = 620617448L;

    public static final QMaterialDirectoryEntity materialDirectoryEntity = new QMaterialDirectoryEntity("materialDirectoryEntity");

    public final BooleanPath archiveable = createBoolean("archiveable");

    public final StringPath callbackDirect = createString("callbackDirect");

    public final StringPath categoryId = createString("categoryId");

    public final DateTimePath<Date> createTime = createDateTime("createTime", Date.class);

    public final StringPath desc = createString("desc");

    public final StringPath ext = createString("ext");

    public final StringPath filterRule = createString("filterRule");

    public final StringPath filterScript = createString("filterScript");

    public final NumberPath<Integer> fromType = createNumber("fromType", Integer.class);

    public final StringPath id = createString("id");

    public final StringPath materialType = createString("materialType");

    public final StringPath modality = createString("modality");

    public final DateTimePath<Date> modifyTime = createDateTime("modifyTime", Date.class);

    public final StringPath name = createString("name");

    public final StringPath nick = createString("nick");

    public final BooleanPath nullable = createBoolean("nullable");

    public final StringPath parentId = createString("parentId");

    public final BooleanPath required = createBoolean("required");

    public final NumberPath<Integer> requireNum = createNumber("requireNum", Integer.class);

    public final NumberPath<Integer> sortNo = createNumber("sortNo", Integer.class);

    public final BooleanPath storageable = createBoolean("storageable");

    public final BooleanPath uplodable = createBoolean("uplodable");

    public QMaterialDirectoryEntity(String variable) {
        super(MaterialDirectoryEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QMaterialDirectoryEntity(Path<? extends MaterialDirectoryEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QMaterialDirectoryEntity(PathMetadata metadata) {
        super(MaterialDirectoryEntity.class, metadata);
    }

}
