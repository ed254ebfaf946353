/*
 * Exposes material bag and directory operations as REST endpoints under /material, and also
 * implements MaterialRemoteService; every method delegates to the injected MaterialService. Save
 * endpoints convert the incoming DTO into the matching entity with ParseUtil.parseValue, pass it
 * to the service, and map the returned object back into a DTO. Read, copy and list methods return
 * the service's DTOs unchanged. The class holds no state besides the service reference, and any
 * exception the service throws propagates out of the handler.
 */
package com.melnelor.material.controller;

import com.melnelor.api.material.dto.MaterialCategoryDTO;
import com.melnelor.api.material.dto.MaterialDirectoryDTO;
import com.melnelor.api.material.remote.MaterialRemoteService;
import com.melnelor.common.db.criteria.QueryFilter;
import com.melnelor.common.db.criteria.QueryResult;
import com.melnelor.common.util.ParseUtil;
import com.melnelor.common.util.data.Result;
import com.melnelor.material.MaterialCategory;
import com.melnelor.material.MaterialDirectory;
import com.melnelor.material.entities.MaterialCategoryEntity;
import com.melnelor.material.entities.MaterialDirectoryEntity;
import com.melnelor.material.services.MaterialService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>Description: [组件-材料]</p>
 */
@Tag(name = "组件-材料")
@RestController
@RequestMapping("/material")
public class MaterialController implements MaterialRemoteService {
    /**
     * Spring sets this by field injection. An instance constructed by hand leaves it null, and
     * every call then fails with NullPointerException.
     */
    @Autowired
    private MaterialService materialService;

    /**
     * 获取：材料袋列表
     *
     */
    @Operation(summary = "获取：材料袋列表", description = "获取：材料袋列表")
    @PostMapping(value = "/category/search")
    public QueryResult<MaterialCategoryDTO> listCategory(@RequestBody QueryFilter filter) {
        // The QueryFilter body is handed over untouched, and the service's QueryResult is returned
        // as is.
        return materialService.searchCategory(filter);
    }

    /**
     * 保存：材料袋
     *
     */
    @Operation(summary = "保存：材料袋", description = "保存：材料袋")
    @PostMapping(value = "/category/save")
    public MaterialCategoryDTO saveCategory(@RequestBody MaterialCategoryDTO category) {
        // The request DTO is first converted to MaterialCategoryEntity, since saveCategory takes
        // that type. The result is held as MaterialCategory so that the matching toDTO overload
        // below maps it back.
        MaterialCategory materialCategory = materialService.saveCategory(ParseUtil.parseValue(MaterialCategoryEntity.class, category));
        return toDTO(materialCategory);
    }

    /**
     * The overload is chosen by static type: a MaterialCategory argument lands here and a
     * MaterialDirectory argument lands in the directory overload. Both build a new DTO of the
     * target class through ParseUtil.parseValue.
     */
    private MaterialCategoryDTO toDTO(MaterialCategory materialCategory) {
        return ParseUtil.parseValue(MaterialCategoryDTO.class, materialCategory);
    }


    /**
     * 获取所有素材分组
     *
     */
    @GetMapping(value = "getGroupPaths")
    @Operation(summary = "获取所有分组")
    public List<String> getGroupPaths() {
        return materialService.getGroupPaths();
    }

    /**
     * 保存：材料目录
     *
     */
    @Operation(summary = "保存：材料目录", description = "保存：材料目录")
    @PostMapping(value = "/dir/save")
    public MaterialDirectoryDTO saveDirectory(@RequestBody MaterialDirectoryDTO dir) {
        // Same round trip as saveCategory: the DTO becomes a MaterialDirectoryEntity, the service
        // saves it, and the MaterialDirectory overload of toDTO turns the result back into a DTO.
        return toDTO(materialService.saveDirectory(ParseUtil.parseValue(MaterialDirectoryEntity.class, dir)));
    }

    private MaterialDirectoryDTO toDTO(MaterialDirectory materialDirectory) {
        return ParseUtil.parseValue(MaterialDirectoryDTO.class, materialDirectory);
    }

    /**
     * 获取：材料袋及其材料目录
     *
     */
    @Operation(summary = "获取：材料袋及其材料目录", description = "获取：材料袋及其材料目录")
    @GetMapping("/category/info")
    public MaterialCategoryDTO getCategoryById(@Parameter(name = "id", description = "id", required = true)
                               @RequestParam("id") String id,
                               @Parameter(name = "enableChildren", description = "是否获取子节点 默认获取", required = false)
                               @RequestParam(value = "enableChildren", required = false, defaultValue = "true") Boolean enableChildren) {
        // enableChildren becomes true when the parameter is absent, so callers receive the bag's
        // directories unless they pass false explicitly.
        return materialService.getCategory(id, enableChildren);
    }

    /**
     * 获取：材料袋及其材料目录
     *
     */
    @Operation(summary = "获取：材料袋及其材料目录", description = "获取：材料袋及其材料目录")
    @GetMapping("/category/infoByName")
    public MaterialCategoryDTO getCategoryByName(@Parameter(name = "name", description = "id", required = true)
                                 @RequestParam("name") String name,
                                 @Parameter(name = "enableChildren", description = "是否获取子节点 默认获取")
                                 @RequestParam(value = "enableChildren", required = false, defaultValue = "true") Boolean enableChildren) {
        // Looks the bag up by name instead of id, with the same default of true for
        // enableChildren.
        return materialService.getCategoryByName(name, enableChildren);
    }

    /**
     * 获取：材料目录及其子目录
     *
     */
    @Operation(summary = "获取：材料目录及其子目录", description = "获取：材料目录及其子目录")
    @GetMapping("/dir/info")
    public MaterialDirectoryDTO getDirectoryAndChildren(@Parameter(name = "id", description = "id", required = true)
                                        @RequestParam("id") String id,
                                        @Parameter(name = "enableChildren", description = "是否获取子节点 默认获取")
                                        @RequestParam(value = "enableChildren", required = false, defaultValue = "true") Boolean enableChildren) {
        // Returns the directory, with its sub-directories unless enableChildren is false; an
        // omitted parameter counts as true.
        return materialService.getDirectory(id, enableChildren);
    }

    /**
     * The remote-service methods from here on carry no web mapping annotations in this class. Each
     * one forwards its arguments to the service and returns the result unchanged.
     */
    @Override
    public List<MaterialDirectoryDTO> listDirectoryByCategory(String categoryId, Boolean enableChildren) {
        return materialService.listDirectoryByCategory(categoryId, enableChildren);
    }

    @Override
    public String getDefaultMaterialConfigName() {
        return materialService.getDefaultMaterialConfigName();
    }

    @Override
    public String getDefaultMaterialFullPath() {
        return materialService.getDefaultMaterialFullPath();
    }

    @Override
    public List<MaterialCategoryDTO> listMaterialByCategoryName(List<String> nameList) {
        return materialService.listMaterialByCategoryName(nameList);
    }

    @Override
    public List<MaterialCategoryDTO> listCategoryById(List<String> categoryIds, Boolean enableChild) {
        return materialService.listCategoryById(categoryIds, enableChild);
    }

    /**
     * 删除：删除材料袋及其材料目录
     *
     */
    @Operation(summary = "删除：删除材料袋及其材料目录", description = "删除：删除材料袋及其材料目录")
    @PostMapping("/category/remove")
    public Result removeCategory(@Parameter(description = "ids", required = true)
                                 @RequestParam(value = "ids", required = true) String[] ids) {
        // Spring binds ids from repeated parameters or from one comma-separated value; for
        // example, ids=a,b gives ["a","b"]. The service performs the removal of the bags and their
        // directories.
        materialService.removeCategory(ids);
        // Success is reported only after removeCategory returns. If it throws, this line is
        // skipped and the exception reaches Spring's error handling instead.
        return Result.success();
    }

    /**
     * 删除：删除材料目录及其子目录
     *
     */
    @Operation(summary = "删除：删除材料目录及其子目录", description = "删除：删除材料目录及其子目录")
    @PostMapping("/dir/remove")
    public Result removeDirectory(@Parameter(description = "ids", required = true)
                                  @RequestParam(value = "ids", required = true) String[] ids) {
        // Uses the same id binding and the same success rule as removeCategory, applied to
        // directories.
        materialService.removeDirectory(ids);
        return Result.success();
    }

    /**
     * 复制：复制材料袋
     *
     */
    @Operation(summary = "复制：复制材料袋", description = "复制：复制材料袋")
    @PostMapping("/category/copy")
    public MaterialCategoryDTO copyCategory(@Parameter(name = "id", description = "id", required = true)
                                   @RequestParam(value = "id", required = true) String id,
                                   @Parameter(name = "categoryName", description = "复制后的材料袋名称", required = true)
                                   @RequestParam(value = "categoryName", required = true) String categoryName) {
        // Both id and categoryName are required, so Spring rejects the request before this line if
        // either is missing.
        return materialService.copyCategory(id, categoryName);
    }

    @Override
    public String getMaterialsXML(List<String> categoryIds, List<String> businessIds) {
        // Returns the service's XML text for the given bag ids and business ids. saveMaterialsXML
        // below takes an XML string and returns bag DTOs.
        return materialService.getMaterialsXML(categoryIds, businessIds);
    }

    @Override
    public List<MaterialCategoryDTO> saveMaterialsXML(String asXML) {
        return materialService.saveMaterialsXML(asXML);
    }

    /**
     * 复制：材料目录
     *
     */
    @Operation(summary = "复制：材料目录", description = "复制：材料目录")
    @PostMapping("/dir/copy")
    public MaterialDirectoryDTO copyDirectory(@Parameter(name = "id", description = "id", required = true)
                                          @RequestParam("id") String id,
                                          @Parameter(name = "categoryId", description = "父节点id", required = true)
                                          @RequestParam("categoryId") String categoryId,
                                          @Parameter(name = "parentId", description = "父节点id")
                                          @RequestParam(value = "parentId", required = false) String parentId) {
        // categoryId is required and parentId is optional, so a request without parentId reaches
        // here with null, and that null is forwarded as is to copyDirectory.
        return materialService.copyDirectory(id, categoryId, parentId);
    }

}
