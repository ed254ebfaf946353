/*
 * Drives every endpoint under /material through MockMvc against an embedded test database,
 * building its data through the same endpoints and writing business materials and privilege
 * descriptors straight into their tables with JdbcTemplate. Nothing rolls back between tests, so
 * rows from other tests stay; each test uses its own names so its searches and lookups match only
 * its own rows. The configuration name property is fixed to Docs for the default-name check.
 */
package com.melnelor.material;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import com.melnelor.api.material.dto.MaterialDirectoryDTO;
import com.melnelor.material.services.MaterialService;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.jdbc.AutoConfigureTestDatabase;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

/**
 * Each job of the material service through its HTTP endpoints, on H2.
 */
@SpringBootTest(properties = "material.default.configname=Docs")
@AutoConfigureMockMvc
@AutoConfigureTestDatabase
class MaterialControllerTest {
    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private MaterialService materialService;

    /**
     * Runs the request, fails the test unless the status is 200, and returns the body as text.
     */
    private String call(RequestBuilder request) throws Exception {
        return mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
    }

    private String postJson(String path, String json) throws Exception {
        // Every path is relative to /material and the body is sent as JSON.
        return call(post("/material" + path).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    private String category(String name, String groupPath) throws Exception {
        // Saves a new category and returns the id the service generated; the JSON is built by
        // concatenation, so name and groupPath must not contain quotes.
        return JsonPath.read(postJson("/category/save", "{\"name\":\"" + name + "\",\"groupPath\":\"" + groupPath + "\"}"), "$.id");
    }

    private String directory(String name, String categoryId, String parentId, int sortNo) throws Exception {
        // A null parent is written as JSON null rather than as a quoted string, which saves a root
        // directory.
        String parent = parentId == null ? "null" : "\"" + parentId + "\"";
        return JsonPath.read(postJson("/dir/save", String.format("{\"name\":\"%s\",\"categoryId\":\"%s\",\"parentId\":%s,\"sortNo\":%d}",
                name, categoryId, parent, sortNo)), "$.id");
    }

    /**
     * A root, its child and its grandchild in the category.
     */
    private String[] tree(String categoryId) throws Exception {
        String root = directory("root", categoryId, null, 1);
        String child = directory("child", categoryId, root, 1);
        // Each level has sortNo 1, and the ids come back in order root, child, grandchild, so
        // ids[0] is the root.
        return new String[] {root, child, directory("grandchild", categoryId, child, 1)};
    }

    @Test
    void searchCategoriesByKeywordOverNameAndGroupPathWithPaging() throws Exception {
        // The keyword kw matches kw-alpha by name and KW-group by groupPath, ignoring case, but
        // not the third category.
        category("kw-alpha", "g1");
        category("other", "KW-group");
        category("unrelated", "g2");
        // Page 2 of size 1 skips (2-1)*1 = 1 match and keeps one, while total still counts both
        // matches.
        mvc.perform(post("/material/category/search").contentType(MediaType.APPLICATION_JSON)
                .content("{\"keyword\":\"kw\",\"pageNo\":2,\"pageSize\":1}"))
                .andExpect(jsonPath("$.total").value(2)).andExpect(jsonPath("$.list.length()").value(1));
    }

    @Test
    void saveCategoryNewThenChanged() throws Exception {
        String saved = postJson("/category/save", "{\"name\":\"first\",\"groupPath\":\"g\"}");
        String id = JsonPath.read(saved, "$.id");
        // A new category gets equal create and modify times.
        assertEquals((String) JsonPath.read(saved, "$.createTime"), JsonPath.read(saved, "$.modifyTime"));
        // Saving with an id changes that category in place; only its name is sent.
        String changed = postJson("/category/save", "{\"id\":\"" + id + "\",\"name\":\"second\"}");
        assertEquals(id, JsonPath.read(changed, "$.id"));
        mvc.perform(get("/material/category/info").param("id", id)).andExpect(jsonPath("$.name").value("second"));
    }

    @Test
    void groupPathsAreDistinctAndNonEmpty() throws Exception {
        category("a", "paths-group");
        category("b", "paths-group");
        category("c", "");
        // Two categories share paths-group and one has an empty path, so the list must hold
        // paths-group once and no empty entry.
        List<String> paths = JsonPath.read(call(get("/material/getGroupPaths")), "$");
        assertEquals(1, Collections.frequency(paths, "paths-group"));
        assertFalse(paths.contains(""), paths.toString());
    }

    @Test
    void saveDirectory() throws Exception {
        String categoryId = category("dirs", "g");
        String id = directory("saved", categoryId, null, 3);
        mvc.perform(get("/material/dir/info").param("id", id))
                .andExpect(jsonPath("$.name").value("saved")).andExpect(jsonPath("$.categoryId").value(categoryId));
    }

    @Test
    void categoryWithItsTreeByIdAndByName() throws Exception {
        String categoryId = category("with-tree", "g");
        tree(categoryId);
        // By id the tree reaches three levels below the category: root, then child, then
        // grandchild.
        mvc.perform(get("/material/category/info").param("id", categoryId))
                .andExpect(jsonPath("$.children[0].children[0].children[0].name").value("grandchild"));
        // By name the same category and tree come back; two levels down is the child.
        mvc.perform(get("/material/category/infoByName").param("name", "with-tree"))
                .andExpect(jsonPath("$.id").value(categoryId))
                .andExpect(jsonPath("$.children[0].children[0].name").value("child"));
    }

    @Test
    void directoryWithItsSubtree() throws Exception {
        String[] ids = tree(category("dir-info", "g"));
        // Reading a directory returns its subtree: ids[1] under ids[0], ids[2] under ids[1].
        mvc.perform(get("/material/dir/info").param("id", ids[0]))
                .andExpect(jsonPath("$.children[0].id").value(ids[1]))
                .andExpect(jsonPath("$.children[0].children[0].id").value(ids[2]));
    }

    @Test
    void removeCategoriesWithTheirDirectories() throws Exception {
        String categoryId = category("removed", "g");
        String[] ids = tree(categoryId);
        // Removing the category alone also removes its directories, down to the grandchild read
        // below.
        call(post("/material/category/remove").param("ids", categoryId));
        mvc.perform(get("/material/category/info").param("id", categoryId)).andExpect(content().string(""));
        mvc.perform(get("/material/dir/info").param("id", ids[2])).andExpect(content().string(""));
    }

    @Test
    void removeDirectoriesWithSubtreesAndBusinessMaterials() throws Exception {
        String[] ids = tree(category("dir-remove", "g"));
        // One business material points at the root and one at the grandchild.
        jdbc.update("insert into business_material values ('bm-root', ?), ('bm-grandchild', ?)", ids[0], ids[2]);
        // Removing the middle directory takes its whole subtree with it, here the child and the
        // grandchild.
        call(post("/material/dir/remove").param("ids", ids[1]));
        mvc.perform(get("/material/dir/info").param("id", ids[0])).andExpect(jsonPath("$.children.length()").value(0));
        // Only the business material of the removed grandchild is gone; the like 'bm-%' filter
        // keeps rows from other tests out.
        assertEquals(List.of("bm-root"), jdbc.queryForList("select id from business_material where id like 'bm-%'", String.class));
    }

    @Test
    void copyCategoryWithItsTree() throws Exception {
        String categoryId = category("source", "g");
        tree(categoryId);
        String copy = call(post("/material/category/copy").param("id", categoryId).param("categoryName", "copied"));
        String copyId = JsonPath.read(copy, "$.id");
        assertNotEquals(categoryId, copyId);
        assertEquals("copied", JsonPath.read(copy, "$.name"));
        // Every copied directory, down to the grandchild, points at the copy's id rather than the
        // source's.
        assertEquals(copyId, JsonPath.read(copy, "$.children[0].children[0].children[0].categoryId"));
    }

    @Test
    void copyDirectoryWithItsSubtreeUnderAnotherCategoryAndParent() throws Exception {
        String[] ids = tree(category("dir-source", "g"));
        String target = category("dir-target", "g");
        String parent = directory("parent", target, null, 1);
        // The root and its subtree are copied into another category, under the directory given as
        // parentId.
        String copy = call(post("/material/dir/copy").param("id", ids[0]).param("categoryId", target).param("parentId", parent));
        assertEquals(parent, JsonPath.read(copy, "$.parentId"));
        // Directories below the copied root take the target category too.
        assertEquals(target, JsonPath.read(copy, "$.children[0].children[0].categoryId"));
        assertEquals("grandchild", JsonPath.read(copy, "$.children[0].children[0].name"));
        // The source root still has its one child, so copying leaves the source tree in place.
        mvc.perform(get("/material/dir/info").param("id", ids[0])).andExpect(jsonPath("$.children.length()").value(1));
    }

    @Test
    void listDirectoriesByCategoryAsTreeOrRootsOnly() throws Exception {
        String categoryId = category("listed", "g");
        String[] ids = tree(categoryId);
        // A second root with sortNo 2, which must come after the first root with sortNo 1.
        directory("second-root", categoryId, null, 2);
        // Only the two roots are at the top of the list; the first holds the child.
        mvc.perform(get("/material/dir/listByCategory").param("categoryId", categoryId))
                .andExpect(jsonPath("$.length()").value(2)).andExpect(jsonPath("$[0].children[0].id").value(ids[1]));
        // With enableChildren false the same roots come back without subdirectories.
        mvc.perform(get("/material/dir/listByCategory").param("categoryId", categoryId).param("enableChildren", "false"))
                .andExpect(jsonPath("$[1].name").value("second-root")).andExpect(jsonPath("$[0].children").isEmpty());
    }

    @Test
    void defaultConfigNameFromPropertyAndFullPathFallback() throws Exception {
        mvc.perform(get("/material/getDefaultMaterialConfigName")).andExpect(content().string("Docs"));
        // No full-path property is set on this class, and /Materials is expected.
        mvc.perform(get("/material/getDefaultMaterialFullPath")).andExpect(content().string("/Materials"));
    }

    @Test
    void listCategoriesByNames() throws Exception {
        String id = category("by-name", "g");
        category("not-asked", "g");
        // Only the category named in the list comes back, though another was saved.
        mvc.perform(post("/material/category/listByName").contentType(MediaType.APPLICATION_JSON).content("[\"by-name\"]"))
                .andExpect(jsonPath("$.length()").value(1)).andExpect(jsonPath("$[0].id").value(id));
    }

    @Test
    void listCategoriesByIdsWithAndWithoutTrees() throws Exception {
        String id = category("by-id", "g");
        tree(id);
        String body = "[\"" + id + "\"]";
        // enableChild defaults to true, so the category comes with its root directory.
        mvc.perform(post("/material/category/listById").contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(jsonPath("$[0].children[0].name").value("root"));
        // With enableChild false the category itself comes back, with empty children.
        mvc.perform(post("/material/category/listById").param("enableChild", "false").contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(jsonPath("$[0].id").value(id)).andExpect(jsonPath("$[0].children").isEmpty());
    }

    @Test
    void exportCategoriesWithPrivilegesAsXml() throws Exception {
        String id = category("exported", "g");
        // The group name joins Material_Manage_Privilege_, the business id b1 and the category id
        // with underscores, which is what the export with businessIds b1 picks up.
        jdbc.update("insert into privilege_descriptor values ('p-export', ?, 'edit')", "Material_Manage_Privilege_b1_" + id);
        String xml = call(post("/material/getMaterialsXML").param("categoryIds", id).param("businessIds", "b1"));
        // The category is written as element material-category with its properties as child
        // elements, id first and then name.
        assertTrue(xml.contains("<material-category><id>" + id + "</id><name>exported</name>"), xml);
        assertTrue(xml.contains("<material-category-privilege><id>p-export</id>"), xml);
        // Without businessIds the export carries no privilege descriptor.
        mvc.perform(post("/material/getMaterialsXML").param("categoryIds", id)).andExpect(content().string(not(containsString("p-export"))));
    }

    @Test
    void importCategoriesUpdatingStoredOnesAndAddingNewOnes() throws Exception {
        String kept = category("kept", "g");
        String removed = category("to-remove", "g");
        // Both ids go in one comma-separated categoryIds parameter; one of them is removed before
        // the import.
        String xml = call(post("/material/getMaterialsXML").param("categoryIds", kept + "," + removed));
        call(post("/material/category/remove").param("ids", removed));
        String saved = call(post("/material/saveMaterialsXML").contentType(MediaType.APPLICATION_XML)
                .content(xml.replace("<name>kept</name>", "<name>changed</name>")));
        // Both imported categories come back: the stored one updated in place, the removed one
        // added again under its old id, as the next two reads check.
        assertEquals(2, (int) JsonPath.read(saved, "$.length()"));
        mvc.perform(get("/material/category/info").param("id", kept)).andExpect(jsonPath("$.name").value("changed"));
        mvc.perform(get("/material/category/info").param("id", removed)).andExpect(jsonPath("$.name").value("to-remove"));
    }

    @Test
    void listDirectoriesUnderOneParentInProcess() throws Exception {
        String categoryId = category("parent-list", "g");
        String root = directory("root", categoryId, null, 1);
        directory("later", categoryId, root, 2);
        directory("earlier", categoryId, root, 1);
        // The service is called in process, not over HTTP.
        List<MaterialDirectoryDTO> children = materialService.listDirectoryByParentDirectory(root);
        // The children were saved with sortNo 2 then 1 and come back as earlier, later, so by
        // sortNo ascending.
        assertEquals(List.of("earlier", "later"), children.stream().map(MaterialDirectoryDTO::getName).toList());
    }

    @Test
    void refusesMissingRequiredParametersAndAnswersNoCategoryForUnknownIds() throws Exception {
        // Without ids the removal is refused with status 400.
        mvc.perform(post("/material/category/remove")).andExpect(status().isBadRequest());
        // A directory copy with only an id, and no categoryId, is refused with 400.
        mvc.perform(post("/material/dir/copy").param("id", "x")).andExpect(status().isBadRequest());
        // An unknown category id still gets status 200, with an empty body.
        mvc.perform(get("/material/category/info").param("id", "unknown")).andExpect(status().isOk()).andExpect(content().string(""));
    }
}
