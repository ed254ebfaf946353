/*
 * Maps a category to a row of table material_category through JPA, and fills in its id before the
 * first insert when none was given.
 */
package com.melnelor.material.entities;

import com.melnelor.material.MaterialCategory;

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
 * <p>Description: [素材袋实体]</p>
 */
@Getter
@Setter
@Entity
@Table(name = "material_category")
public class MaterialCategoryEntity implements MaterialCategory {
    /**
     * A text id, either given by the caller or set by generateId.
     */
    @Id
    private String id;

    private String name;

    private String nick;

    private String type;

    /**
     * desc is a reserved word in SQL, so the field is stored in column description.
     */
    @Column(name = "description")
    private String desc;

    private Date createTime;

    private Date modifyTime;

    private String groupPath;

    /**
     * A category inserted without an id gets a UUID; an imported one keeps its own.
     */
    @PrePersist
    void generateId() {
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
    }
}
