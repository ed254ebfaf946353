/*
 * Declares the HTTP operations other services use on the material service: a category's
 * directories, the default configuration name and full path, categories looked up by name or by
 * id, and categories exported to and imported from XML. The text getMaterialsXML returns is what
 * saveMaterialsXML reads, so an export can be edited and fed back.
 */
package com.melnelor.api.material.remote;

import com.melnelor.api.material.dto.MaterialCategoryDTO;
import com.melnelor.api.material.dto.MaterialDirectoryDTO;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * <p>Description: [材料远程服务]</p>
 * The mappings are relative to the implementing controller's own path.
 */
public interface MaterialRemoteService {
    /**
     * With enableChildren false only the root directories come back, each with an empty children
     * list.
     */
    @GetMapping("/dir/listByCategory")
    List<MaterialDirectoryDTO> listDirectoryByCategory(@RequestParam("categoryId") String categoryId,
            @RequestParam(value = "enableChildren", required = false, defaultValue = "true") Boolean enableChildren);

    @GetMapping("/getDefaultMaterialConfigName")
    String getDefaultMaterialConfigName();

    @GetMapping("/getDefaultMaterialFullPath")
    String getDefaultMaterialFullPath();

    @PostMapping("/category/listByName")
    List<MaterialCategoryDTO> listMaterialByCategoryName(@RequestBody List<String> nameList);

    @PostMapping("/category/listById")
    List<MaterialCategoryDTO> listCategoryById(@RequestBody List<String> categoryIds,
            @RequestParam(value = "enableChild", required = false, defaultValue = "true") Boolean enableChild);

    /**
     * Several ids can go in one comma-separated categoryIds value; without businessIds no
     * privilege descriptors are exported.
     */
    @PostMapping("/getMaterialsXML")
    String getMaterialsXML(@RequestParam("categoryIds") List<String> categoryIds,
            @RequestParam(value = "businessIds", required = false, defaultValue = "") List<String> businessIds);

    @PostMapping("/saveMaterialsXML")
    List<MaterialCategoryDTO> saveMaterialsXML(@RequestBody String asXML);
}
