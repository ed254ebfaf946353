/*
 * Maps one directory to a row of table material_directory through JPA. categoryId and parentId are
 * plain id columns, not mapped relations, so loading a directory brings no related rows with it,
 * and any tree is built from these columns. An id is filled in before the first insert when none
 * was given.
 */
package com.melnelor.material.entities;

import com.melnelor.material.MaterialDirectory;

import java.util.Date;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.PrePersist;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * <p>Description: [素材袋目录实体]</p>
 */
@Getter
@Setter
@Entity
@Table(name = "material_directory")
public class MaterialDirectoryEntity implements MaterialDirectory {
    @Id
    private String id;

    private String name;

    private String nick;

    /**
     * desc is a reserved word in SQL, hence column description.
     */
    @Column(name = "description")
    private String desc;

    private Integer requireNum;

    private String categoryId;

    /**
     * Null for a root directory of the category.
     */
    private String parentId;

    private Integer sortNo;

    private String materialType;

    private Boolean uplodable;

    private Boolean required;

    private Boolean nullable;

    private Boolean archiveable;

    private Boolean storageable;

    private Date createTime;

    private Date modifyTime;

    private String modality;

    private String filterRule;

    private String filterScript;

    private String ext;

    private Integer fromType;

    private String callbackDirect;

    /**
     * A directory inserted without an id, as saveDirectory and the copies do, gets a UUID.
     */
    @PrePersist
    void generateId() {
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
    }
}
