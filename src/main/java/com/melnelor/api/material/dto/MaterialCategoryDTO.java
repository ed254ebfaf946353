package com.melnelor.api.material.dto;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * <p>Description: [素材袋]</p>
 */
@Data
public class MaterialCategoryDTO {
    private String id;

    private String name;

    private String nick;

    private String type;

    private String desc;

    private Date createTime;

    private Date modifyTime;

    private String groupPath;

    /**
     * The category's root directories, each with its subtree.
     */
    private List<MaterialDirectoryDTO> children;
}
