/*
 * Declares the accessor contract for a material bag (素材袋): string id, name, alias, type,
 * description and group path, plus create and modify times, as paired getters and setters. The
 * controller gets one back from MaterialService.saveCategory and maps it into a
 * MaterialCategoryDTO.
 */
package com.melnelor.material;

import java.util.Date;

/**
 * <p>Description: [素材袋]</p>
 */
public interface MaterialCategory {
    /**
     * 获取 标识
     *
     */
    String getId();

    void setId(String id);

    /**
     * 获取 名称
     *
     */
    String getName();

    void setName(String name);

    /**
     * 获取 别名
     *
     */
    String getNick();

    void setNick(String nick);

    /**
     * 获取 类型
     *
     */
    String getType();

    void setType(String type);

    /**
     * 获取 描述
     *
     */
    String getDesc();

    void setDesc(String desc);

    /**
     * 创建时间
     *
     */
    Date getCreateTime();

    void setCreateTime(Date createTime);

    /**
     * 修改时间
     *
     */
    Date getModifyTime();

    void setModifyTime(Date modifyTime);

    /**
     * 素材袋所属分组
     *
     */
    String getGroupPath();

    void setGroupPath(String groupPath);
}
