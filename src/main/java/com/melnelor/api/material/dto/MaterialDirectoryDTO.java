/*
 * Carries one directory of a category between services, placed by categoryId, parentId and sortNo,
 * with its own subdirectories nested in children, so a whole subtree travels as one value.
 */
package com.melnelor.api.material.dto;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * <p>Description: [素材袋目录]</p>
 */
@Data
public class MaterialDirectoryDTO {
    private String id;

    private String name;

    private String nick;

    private String desc;

    private Integer requireNum;

    private String categoryId;

    /**
     * Null for a root directory, which then sits directly under its category.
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
     * The subdirectories, each with its own children.
     */
    private List<MaterialDirectoryDTO> children;
}
