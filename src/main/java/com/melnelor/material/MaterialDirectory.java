/*
 * Declares the accessor contract for a material directory within a bag. It covers identity and
 * labels, the owning bag id, a parent id for nesting, sort order, upload and storage flags,
 * imaging modality, filter rule and script, extension text, creation source and a direct callback
 * target. Every member is a plain get/set pair, with no defaults or validation declared here.
 */
package com.melnelor.material;

import java.util.Date;

/**
 * <p>Description: [素材袋目录]</p>
 */
public interface MaterialDirectory {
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
     * 获取 描述
     *
     */
    String getDesc();

    void setDesc(String desc);

    /**
     * 获取 需求份数
     *
     */
    Integer getRequireNum();

    void setRequireNum(Integer requireNum);

    /**
     * 素材袋标识
     *
     */
    String getCategoryId();

    /**
     * Links the directory to a bag by the bag's id. The controller's copyDirectory endpoint
     * requires this id, while the parent id is optional there.
     */
    void setCategoryId(String categoryId);

    /**
     * 包含关系的父节点标识
     *
     */
    String getParentId();

    /**
     * The parent directory id builds the containment tree that the controller's dir/info and
     * dir/remove endpoints walk, together with sub-directories.
     */
    void setParentId(String parentId);

    /**
     * 排序编号
     *
     */
    Integer getSortNo();

    void setSortNo(Integer sortNo);

    /**
     * 获取 素材类型
     *
     */
    String getMaterialType();

    void setMaterialType(String materialType);

    /**
     * 获取 是否允许上传
     *
     */
    Boolean getUplodable();

    /**
     * These flags are Boolean wrappers, so an unset flag is null. Unboxing a null into a boolean
     * throws NullPointerException, so callers must check for null before using a flag in a
     * condition.
     */
    void setUplodable(Boolean uplodable);

    /**
     * 获取 是否必须上传
     *
     */
    Boolean getRequired();

    void setRequired(Boolean required);

    /**
     * 获取 允许素材为空
     *
     */
    Boolean getNullable();

    void setNullable(Boolean nullable);

    /**
     * 获取 已归档时禁止功能 上传、删除等
     *
     */
    Boolean getArchiveable();

    void setArchiveable(Boolean archiveable);

    /**
     * 获取 是否需要存储素材
     *
     */
    Boolean getStorageable();

    void setStorageable(Boolean storageable);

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
     * 获取 影像模态
     *
     */
    String getModality();

    void setModality(String modality);

    /**
     * 获取 过滤规则
     *
     */
    String getFilterRule();

    void setFilterRule(String filterRule);

    /**
     * 获取 过滤脚本
     *
     */
    String getFilterScript();

    void setFilterScript(String filterScript);

    /**
     * 获取 扩展信息
     *
     */
    String getExt();

    void setExt(String ext);

    /**
     * 获取 创建来源
     *
     */
    Integer getFromType();

    void setFromType(Integer fromType);

    /**
     * 直接回调地址
     *
     */
    String getCallbackDirect();

    void setCallbackDirect(String callbackDirect);
}
