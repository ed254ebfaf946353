/*
 * Converts material categories to and from dom4j XML and merges old category data with new.
 * Writing puts one "material-category" element per item under a "material-categories" container on
 * the root. Reading expects that same shape, so the element names in both methods must stay in
 * step.
 */
package com.melnelor.material.helper;

import com.melnelor.common.util.XmlUtil;
import com.melnelor.material.MaterialCategory;
import com.melnelor.material.entities.MaterialCategoryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.dom4j.Element;

/**
 * 材料助手类
 */
public class MaterialHelper {

    /**
     * 将材料类别集合转换为Dom元素
     * @param root 根节点
     * @param materialCategories 类别集合
     * @return dom对象
     */
    public static Element materialCategories2Elements(Element root, List<MaterialCategory> materialCategories){
        // A new container is appended on every call. Calling this twice on one root gives two
        // containers, and the reader below only sees the first one.
        Element materialCategoryElement = root.addElement("material-categories");
        for (MaterialCategory materialCategory : materialCategories) {
            XmlUtil.object2Element(materialCategoryElement, materialCategory, "material-category");
        }
        return root;
    }

    /**
     * 将dom对象转换为材料类别集合
     * @param root 根节点
     * @return 类别集合
     */
    public static List<MaterialCategory> element2MaterialCategories(Element root){
        List<MaterialCategory> materialCategories = new ArrayList<>();
        Element materialCategoriesElement = root.element("material-categories");
        // When the root has no container, the result is an empty list rather than null.
        if(materialCategoriesElement == null){
            return materialCategories;
        }
        // Only direct children of the container with exactly this name are read, and other
        // children are ignored.
        List<Element> elements = materialCategoriesElement.elements("material-category");
        for (Element element : elements) {
            MaterialCategory materialCategory = new MaterialCategoryEntity();
            materialCategory = (MaterialCategory) XmlUtil.element2Object(element, materialCategory);
            materialCategories.add(materialCategory);
        }
        return materialCategories;
    }

    /**
     * 合并类别
     * @param newMaterialCategoryMap 新材料类别
     * @param oldMaterialCategories 老材料类别
     * @return 材料列表
     */
    public static List<MaterialCategory> combineMaterialCategories(Map<String, MaterialCategory> newMaterialCategoryMap, List<MaterialCategory> oldMaterialCategories){
        List<MaterialCategory> result = new ArrayList<>();
        // The output follows the order and size of the old list. Map entries whose id matches no
        // old category are left out.
        for (MaterialCategory materialCategory : oldMaterialCategories) {
            // The lookup gives null when the new data has no entry for this id, and that null is
            // passed straight on to the merge.
            MaterialCategory newMaterialCategory = newMaterialCategoryMap.get(materialCategory.getId());
            MaterialCategory targetMaterialCategory = (MaterialCategory)XmlUtil.combineObj(newMaterialCategory, materialCategory);
            result.add(targetMaterialCategory);
        }
        return result;
    }
}
