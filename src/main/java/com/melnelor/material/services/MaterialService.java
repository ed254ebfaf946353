/*
 * Declares operations on material categories and the directories within them: search, save, fetch
 * by id or name, copy, remove, and list as DTOs or entities. Many methods come in overloads that
 * differ only by a Boolean include flag, or by taking ids as varargs or as a collection.
 * Categories can also be exported to and imported from XML, either as a dom4j element or as a
 * string.
 */
package com.melnelor.material.services;

import com.melnelor.api.material.dto.MaterialCategoryDTO;
import com.melnelor.api.material.dto.MaterialDirectoryDTO;
import com.melnelor.common.db.criteria.QueryFilter;
import com.melnelor.common.db.criteria.QueryResult;
import com.melnelor.material.MaterialCategory;
import com.melnelor.material.MaterialDirectory;

import java.util.Collection;
import java.util.List;

import org.dom4j.Element;

public interface MaterialService {
    /**
     * These interface fields are compile-time constants, so any change to one needs its callers
     * recompiled to take effect.
     */
    public static final String MaterialConfigName = "Materials";
    public static final String ArchiveMaterialConfigName = "Archives";
    public static final String CADWorkLayerConfigName = "CADWorkLayer";
    // 获取默认的材料根配置名称
    public String getDefaultMaterialConfigName();
    // 获取默认材料根路径
    public String getDefaultMaterialFullPath();
    // 返回档案材料路径
    public String getArchivesMaterialFullPath();
    public QueryResult<MaterialCategoryDTO> searchCategory(QueryFilter queryFilter);
    public MaterialCategory saveCategory(MaterialCategory materialCategory);
    public MaterialCategory saveCategory(MaterialCategoryDTO materialCategory);
    /**
     * The flag is a boxed Boolean, so a caller can pass null. The one-argument overload below
     * leaves it out.
     */
    public MaterialCategoryDTO getCategory(String id, Boolean includeDirectories);
    public MaterialCategoryDTO getCategoryByName(String name, Boolean includeDirectories);
    public List<String> getGroupPaths();
    public MaterialCategoryDTO getCategory(String categoryId);
    /**
     * The varargs parameter lets a caller remove several categories in one call, or pass none.
     */
    public void removeCategory(String... id);
    public MaterialDirectory saveDirectory(MaterialDirectory materialDirectory);

    public MaterialDirectory saveDirectory(MaterialDirectoryDTO materialDirectory);
    public MaterialDirectoryDTO getDirectory(String directoryId, Boolean includeChildren);
    public MaterialDirectoryDTO getDirectory(String directoryId);

    public List<MaterialDirectoryDTO> listDirectoryByCategory(String categoryId, Boolean includeChildren);

    public List<MaterialDirectoryDTO> listDirectoryByCategory(String categoryId);
    public List<MaterialDirectoryDTO> listDirectoryByParentDirectory(String parentId);
    public void removeDirectory(String... directoryId);
    /**
     * Copying a category needs only a new name. Copying a directory needs a target category and a
     * parent to place it under.
     */
    public MaterialCategoryDTO copyCategory(String categoryId, String newName);
    public MaterialDirectoryDTO copyDirectory(String directoryId, String categoryId, String parentId);

    // 获取类别实体
    public MaterialCategory getCategoryEntityById(String categoryId);
    //获取目录实体
    public MaterialDirectory getDirectoryEntityById(String directoryId);

    public List<MaterialDirectory> listDirectoryEntityByCategory(String categoryId);

    public List<MaterialDirectory> listDirectoryEntityByCategorys(List<String> categoryIds);

    public List<MaterialDirectory> listDirectoryEntityByParentDirectory(String parentId);

    /**
     * With varargs the flag comes first, and with a collection it comes last, because varargs must
     * end the parameter list.
     */
    public List<MaterialCategoryDTO> listCategoryById(Boolean includeDirectories, String... categoryIds);

    public List<MaterialCategoryDTO> listCategoryById(String... categoryIds);

    public List<MaterialCategoryDTO> listCategoryById(Collection<String> categoryIds, Boolean includeDirectories);

    public List<MaterialCategoryDTO> listCategoryById(Collection<String> categoryIds);

    /**
     * Export takes category ids and business ids. The string export below takes the same two
     * inputs as lists.
     */
    public Element writeToRoot(Element root, Collection<String> categoryIds, List<String> businessIds);

    /**
     * Batch import from an element returns entities, while the string import below returns DTOs.
     */
    public List<MaterialCategory> saveBatch(Element root);

    public List<MaterialCategory> listMaterialCategory(String... materialCategoryIds);

    public List<MaterialCategory> listMaterialCategory(Collection<String> materialCategoryIds);

    public List<MaterialCategoryDTO> listMaterialByCategoryName(Collection<String> categoryNames);

    public String getMaterialsXML(List<String> categoryIds, List<String> businessIds);

    List<MaterialCategoryDTO> saveMaterialsXML(String content);
}
