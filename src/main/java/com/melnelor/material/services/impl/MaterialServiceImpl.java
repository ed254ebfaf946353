/*
 * Manages material categories and the directory trees inside them, stored through JPA, and moves
 * categories in and out of XML. Directories point to their category and to a parent directory, and
 * a null or empty parent marks a root. Tree views load the category's directories as one flat list
 * and link them in memory. Copies and removals walk a subtree level by level, and removing
 * directories also asks a remote service to drop the business materials tied to those ids. XML
 * export pairs categories with privilege descriptors fetched remotely; import merges parsed
 * categories with stored rows before saving.
 */
package com.melnelor.material.services.impl;

import com.melnelor.api.business.remote.BusinessMaterialRemoteService;
import com.melnelor.api.material.dto.MaterialCategoryDTO;
import com.melnelor.api.material.dto.MaterialDirectoryDTO;
import com.melnelor.api.setting.dto.PrivilegeDescriptorDTO;
import com.melnelor.api.setting.remote.PrivilegeDescriptorRemoteService;
import com.melnelor.common.db.criteria.JpaQuery;
import com.melnelor.common.db.criteria.QueryFilter;
import com.melnelor.common.db.criteria.QueryResult;
import com.melnelor.common.util.DateUtil;
import com.melnelor.common.util.ParseUtil;
import com.melnelor.common.util.StringUtil;
import com.melnelor.common.util.XmlUtil;
import com.melnelor.material.MaterialCategory;
import com.melnelor.material.MaterialDirectory;
import com.melnelor.material.entities.MaterialCategoryEntity;
import com.melnelor.material.entities.MaterialDirectoryEntity;
import com.melnelor.material.entities.QMaterialCategoryEntity;
import com.melnelor.material.entities.QMaterialDirectoryEntity;
import com.melnelor.material.helper.MaterialHelper;
import com.melnelor.material.services.MaterialService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import org.dom4j.Document;
import org.dom4j.Element;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component("materialService")
@Transactional
public class MaterialServiceImpl implements MaterialService {

	/**
	 * Package-private, unlike the other injected fields; used for finds, merges and every JpaQuery
	 * built here.
	 */
	@Autowired
	EntityManager em;

	@Autowired
	private Environment env;

	@Autowired
	private PrivilegeDescriptorRemoteService privilegeDescriptorRemoteService;

	@Autowired
	private BusinessMaterialRemoteService businessMaterialRemoteService;

	/**
	 * An empty string doubles as "not resolved yet"; once a getter fills it, the environment is
	 * not read again for the life of this bean.
	 */
	private String defaultMaterialConfigName = "";

	private String defaultMaterialFullPath = "";

	private String defaultArchivesMaterialFullPath = "";

	/**
	 * Shared query roots for all category and directory queries below.
	 */
	private static final QMaterialCategoryEntity QMaterialCategory = QMaterialCategoryEntity.materialCategoryEntity;

	private static final QMaterialDirectoryEntity QMaterialDirectory = QMaterialDirectoryEntity.materialDirectoryEntity;

	@Override
	public String getDefaultMaterialConfigName() {
		// The cache is refilled only while empty, so a property that resolves to an empty value
		// keeps falling back each call.
		if (StringUtil.isEmpty(defaultMaterialConfigName)) {
			String value;
			if (StringUtil.isNotEmpty(env.getProperty("material.default.configname", ""))) {
				value = env.getProperty("material.default.configname");
			} else {
				value = MaterialConfigName;
			}
			defaultMaterialConfigName = value;
		}
		return defaultMaterialConfigName;
	}

	@Override
	public String getDefaultMaterialFullPath() {
		if (StringUtil.isEmpty(defaultMaterialFullPath)) {
			String value;
			// The fallback is the MaterialConfigName constant, not the configname property, so
			// setting only material.default.configname leaves this path on the constant.
			if (StringUtil.isNotEmpty(env.getProperty("material.default.fullPath", ""))) {
				value = env.getProperty("material.default.fullPath");
			} else {
				value = MaterialConfigName;
			}
			// A leading slash is always added, so a property of "docs" yields "/docs".
			defaultMaterialFullPath = "/" + value;
		}
		return defaultMaterialFullPath;
	}

	@Override
	public String getArchivesMaterialFullPath() {
		if (StringUtil.isEmpty(defaultArchivesMaterialFullPath)) {
			String value;
			if (StringUtil.isNotEmpty(env.getProperty("material.archives.fullPath", ""))) {
				value = env.getProperty("material.archives.fullPath");
			} else {
				value = ArchiveMaterialConfigName;
			}
			// Same pattern as the default path: a value of "archive" becomes "/archive".
			defaultArchivesMaterialFullPath = "/" + value;
		}
		return defaultArchivesMaterialFullPath;
	}

	@Override
	public QueryResult<MaterialCategoryDTO> searchCategory(QueryFilter filter) {

		// The filter's text is matched against name and groupPath, paging comes from the same
		// filter, and rows with no createTime sort after the newest.
		return JpaQuery.select(em, QMaterialCategory).from(QMaterialCategory)
				.where(filter, QMaterialCategory.name, QMaterialCategory.groupPath).page(filter)
				.orderBy(QMaterialCategory.createTime.desc().nullsLast())
				.toQueryResult(MaterialCategoryDTO.class);
	}

	@Override
	public MaterialCategory saveCategory(MaterialCategory category) {
		// An empty id marks a new row: both timestamps get the same instant; for an existing id
		// only modifyTime moves and createTime is whatever the caller passed.
		if (StringUtil.isEmpty(category.getId())) {
			category.setCreateTime(DateUtil.getSysTime());
			category.setModifyTime(category.getCreateTime());
		} else {
			category.setModifyTime(DateUtil.getSysTime());
		}
		// merge returns the managed instance; callers must use the returned object, not the
		// argument, to see the stored state.
		return em.merge(category);
	}

	@Override
	public MaterialCategory saveCategory(MaterialCategoryDTO categoryDTO) {
		MaterialCategoryEntity entity = ParseUtil.parseValue(MaterialCategoryEntity.class, categoryDTO);
		return saveCategory(entity);
	}

	@Override
	public MaterialCategoryDTO getCategory(String id, Boolean enableChild) {
		MaterialCategoryDTO result = null;
		MaterialCategory categoryEntity = getCategoryEntityById(id);
		if (categoryEntity != null) {
			result = ParseUtil.parseValue(MaterialCategoryDTO.class, categoryEntity);
		}
		// A null enableChild counts as false, and children are attached only when the category
		// exists.
		if (enableChild != null && enableChild && result != null) {
			// Children come back as full trees of root directories, each with nested children.
			List<MaterialDirectoryDTO> children = listDirectoryByCategory(id, true);
			result.setChildren(children);
		}
		return result;
	}

	@Override
	public MaterialCategoryDTO getCategoryByName(String name, Boolean enableChild) {
		MaterialCategoryDTO result = getCategoryByName(name);
		if (enableChild != null && enableChild && result != null) {
			List<MaterialDirectoryDTO> children = listDirectoryByCategory(result.getId(), true);
			result.setChildren(children);
		}
		return result;
	}

	@Override
	public List<String> getGroupPaths() {
		// Only non-null, non-empty group paths are returned, each once.
		return JpaQuery.select(em, QMaterialCategory.groupPath).from(QMaterialCategory)
				.where(QMaterialCategory.groupPath.isNotNull().and(QMaterialCategory.groupPath.isNotEmpty()))
				.distinct().toList();
	}

	private MaterialCategoryDTO getCategoryByName(String name) {
		// No order is set, so with several categories of the same name, which one is returned is
		// not fixed by this query.
		List<MaterialCategoryDTO> list = JpaQuery.select(em, QMaterialCategory).from(QMaterialCategory)
				.where(QMaterialCategory.name.eq(name)).toList(MaterialCategoryDTO.class);
		if (list.size() > 0) {
			return list.get(0);
		} else {
			return null;
		}
	}

	@Override
	public MaterialCategoryDTO getCategory(String id) {
		return getCategory(id, true);
	}

	@Override
	public void removeCategory(String... ids) {

		// A null or empty argument deletes nothing.
		if (ids != null && ids.length > 0) {
			JpaQuery.delete(em, QMaterialCategory).where(QMaterialCategory.id.in(ids)).execute();

			// Directories are removed by a single bulk delete on categoryId after the categories
			// themselves; unlike removeDirectory, no remote service is called here.
			removeDirectoryByCategoryIds(ids);
		}
	}

	@Override
	public MaterialDirectory saveDirectory(MaterialDirectory directory) {
		if (StringUtil.isEmpty(directory.getId())) {
			directory.setCreateTime(DateUtil.getSysTime());
			directory.setModifyTime(directory.getCreateTime());
		} else {
			directory.setModifyTime(DateUtil.getSysTime());
		}
		// Same timestamp rule as saveCategory before merging.
		return em.merge(directory);
	}

	@Override
	public MaterialDirectory saveDirectory(MaterialDirectoryDTO directoryDTO) {
		MaterialDirectoryEntity entity = ParseUtil.parseValue(MaterialDirectoryEntity.class, directoryDTO);
		return saveDirectory(entity);
	}

	@Override
	public MaterialDirectoryDTO getDirectory(String id, Boolean enableChild) {
		MaterialDirectory dir = getDirectoryEntityById(id);
		if (dir != null) {
			MaterialDirectoryDTO dirDto = ParseUtil.parseValue(MaterialDirectoryDTO.class, dir);
			// All directories of the category are loaded and only those descending from this one
			// get linked under it; the rest are ignored.
			if (enableChild != null && enableChild) {
				String categoryId = dir.getCategoryId();
				List<MaterialDirectoryDTO> children = ParseUtil.parseList(MaterialDirectoryDTO.class,
						listDirectoryEntityByCategory(categoryId));
				treeDirectoryChildren(dirDto, children);
			}
			return dirDto;
		} else {
			return null;
		}
	}

	@Override
	public MaterialDirectoryDTO getDirectory(String id) {
		return getDirectory(id, true);
	}

	@Override
	public List<MaterialDirectoryDTO> listDirectoryByCategory(String categoryId, Boolean enableChild) {
		// True gives every root with its whole subtree; false gives roots only, chosen in the
		// query by a null parentId, while the tree path also treats an empty parentId as a root.
		if (enableChild != null && enableChild) {
			List<MaterialDirectory> entityList = listDirectoryEntityByCategory(categoryId);
			List<MaterialDirectoryDTO> children = ParseUtil.parseList(MaterialDirectoryDTO.class, entityList);
			return treeDirectoryList(children);
		} else {
			List<MaterialDirectory> entityList = listRootDirectoryEntityByCategory(categoryId);
			return ParseUtil.parseList(MaterialDirectoryDTO.class, entityList);
		}

	}

	@Override
	public List<MaterialDirectoryDTO> listDirectoryByCategory(String categoryId) {
		return listDirectoryByCategory(categoryId, true);
	}

	@Override
	public List<MaterialDirectoryDTO> listDirectoryByParentDirectory(String parentDirectoryId) {
		return JpaQuery.select(em, QMaterialDirectory).from(QMaterialDirectory)
				.where(QMaterialDirectory.parentId.eq(parentDirectoryId)).orderBy(QMaterialDirectory.sortNo.asc())
				.toList(MaterialDirectoryDTO.class);
	}

	@Override
	public void removeDirectory(String... ids) {

		if (ids != null && ids.length > 0) {
			// The id list holds the given ids plus every descendant, so one bulk delete clears the
			// whole subtree.
			List<String> idList = listDirIdWithSubTree(ids);
			JpaQuery.delete(em, QMaterialDirectory).where(QMaterialDirectory.id.in(idList)).execute();
			// The remote call gets every removed id, the descendants' too.
			businessMaterialRemoteService.removeBusinessMaterialByMaterialIds(idList.toArray(new String[] {}));
		}

	}

	/**
	 * Breadth-first walk: each round fetches the children of the current level in one query.
	 * Example: starting from A, where A has B and C and B has D, the rounds give allIds [A], then
	 * [A, B, C], then [A, B, C, D], and the loop stops when D has no children.
	 */
	private List<String> listDirIdWithSubTree(String... ids) {
		List<String> allIds = new ArrayList<>();
		List<String> parentIds = new ArrayList<>();
		Collections.addAll(parentIds, ids);

		while (parentIds.size() > 0) {
			List<String> childIds = JpaQuery.select(em, QMaterialDirectory.id).from(QMaterialDirectory)
					.where(QMaterialDirectory.parentId.in(parentIds)).toList();
			allIds.addAll(parentIds);
			parentIds.clear();
			for (String id : childIds) {
				// Ids already collected are skipped, which ends the loop even if parent links ever
				// lead back to a visited directory.
				if (!allIds.contains(id)) {
					parentIds.add(id);
				}
			}
		}

		return allIds;
	}

	@Override
	public MaterialCategoryDTO copyCategory(String id, String categoryName) {
		// Loaded without children because directories are copied from their roots below.
		MaterialCategoryDTO preCategory = getCategory(id, false);
		if (preCategory == null) {
			return null;
		}
		MaterialCategory category = ParseUtil.parseValue(MaterialCategoryEntity.class, preCategory);
		// Clearing the id makes saveCategory treat the copy as new and stamp fresh create and
		// modify times.
		category.setId(null);
		category.setName(categoryName);
		category = saveCategory(category);

		MaterialCategoryDTO result = ParseUtil.parseValue(MaterialCategoryDTO.class, category);
		List<MaterialDirectoryDTO> children = new ArrayList<>();

		// Only roots are copied here; each copy recurses into its own subtree with a null parent
		// so it stays a root in the new category.
		List<MaterialDirectoryDTO> dirList = listDirectoryByCategory(preCategory.getId(), false);
		for (MaterialDirectoryDTO item : dirList) {
			MaterialDirectoryDTO directory = copyDirectory(item.getId(), category.getId(), null);
			children.add(directory);
		}

		result.setChildren(children);
		return result;
	}

	@Override
	public MaterialDirectoryDTO copyDirectory(String id, String categoryId, String parentId) {
		// A missing source id returns null instead of failing.
		MaterialDirectoryDTO directory = getDirectory(id, false);
		if (directory != null) {
			return copyDirectory(directory, categoryId, parentId);
		} else {
			return null;
		}
	}

	private MaterialDirectoryDTO copyDirectory(MaterialDirectoryDTO source, String categoryId, String parentId) {
		// This path merges directly rather than through saveDirectory, so the copy keeps the
		// source's createTime and modifyTime.
		MaterialDirectory dir = ParseUtil.parseValue(MaterialDirectoryEntity.class, source);
		dir.setId(null);
		dir.setCategoryId(categoryId);
		dir.setParentId(parentId);

		dir = em.merge(dir);

		// Children are read from the source id, not the copy, and each is copied with the new
		// directory's id as parent, rebuilding the same shape one level per call.
		List<MaterialDirectory> children = listDirectoryEntityByParentDirectory(source.getId());
		List<MaterialDirectoryDTO> childDtos = ParseUtil.parseList(MaterialDirectoryDTO.class, children);
		for (MaterialDirectoryDTO item : childDtos) {
			copyDirectory(item, categoryId, dir.getId());
		}

		// Reloading after the children are merged returns the copy with its new subtree attached.
		return getDirectory(dir.getId());
	}

	@Override
	public MaterialCategory getCategoryEntityById(String id) {
		return em.find(MaterialCategoryEntity.class, id);
	}

	@Override
	public MaterialDirectory getDirectoryEntityById(String id) {
		return em.find(MaterialDirectoryEntity.class, id);
	}

	@Override
	public List<MaterialDirectory> listDirectoryEntityByCategory(String categoryId) {
		// Ordering by sortNo inside each parent carries through treeDirectoryChildren, which keeps
		// list order, so siblings appear in sortNo order.
		return JpaQuery.select(em, QMaterialDirectory).from(QMaterialDirectory)
				.where(QMaterialDirectory.categoryId.eq(categoryId))
				.orderBy(QMaterialDirectory.parentId.asc(), QMaterialDirectory.sortNo.asc())
				.toList(MaterialDirectory.class);
	}

	@Override
	public List<MaterialDirectory> listDirectoryEntityByCategorys(List<String> categoryIds) {
		return JpaQuery.select(em, QMaterialDirectory).from(QMaterialDirectory)
				.where(QMaterialDirectory.categoryId.in(categoryIds))
				.orderBy(QMaterialDirectory.parentId.asc(), QMaterialDirectory.sortNo.asc())
				.toList(MaterialDirectory.class);
	}

	@Override
	public List<MaterialDirectory> listDirectoryEntityByParentDirectory(String parentId) {
		return JpaQuery.select(em, QMaterialDirectory).from(QMaterialDirectory)
				.where(QMaterialDirectory.parentId.eq(parentId)).orderBy(QMaterialDirectory.sortNo.asc())
				.toList(MaterialDirectory.class);
	}

	private void removeDirectoryByCategoryIds(String... categoryIds) {
		JpaQuery.delete(em, QMaterialDirectory).where(QMaterialDirectory.categoryId.in(categoryIds)).execute();
	}

	private List<MaterialDirectory> listRootDirectoryEntityByCategory(String categoryId) {
		return JpaQuery.select(em, QMaterialDirectory).from(QMaterialDirectory)
				.where(QMaterialDirectory.categoryId.eq(categoryId).and(QMaterialDirectory.parentId.isNull()))
				.orderBy(QMaterialDirectory.sortNo.asc()).toList(MaterialDirectory.class);
	}

	/**
	 * Roots are entries with a null or empty parentId; every other entry is a candidate child that
	 * treeDirectoryChildren places under its parent.
	 */
	private List<MaterialDirectoryDTO> treeDirectoryList(List<MaterialDirectoryDTO> dirList) {
		List<MaterialDirectoryDTO> result = new ArrayList<>();
		List<MaterialDirectoryDTO> children = new ArrayList<>();
		for (MaterialDirectoryDTO child : dirList) {
			String parentId = child.getParentId();
			if (StringUtil.isEmpty(parentId)) {
				result.add(child);
			} else {
				children.add(child);
			}
		}

		for (MaterialDirectoryDTO item : result) {
			treeDirectoryChildren(item, children);
		}

		return result;
	}

	/**
	 * Scans the full candidate list for each node, so cost grows with the square of the directory
	 * count; the parent links are expected to form a tree, since a cycle would recurse without
	 * end.
	 */
	private void treeDirectoryChildren(MaterialDirectoryDTO parent, List<MaterialDirectoryDTO> children) {
		String id = parent.getId();
		// Leaves still end up with an empty, non-null children list.
		if (parent.getChildren() == null) {
			parent.setChildren(new ArrayList<>());
		}
		for (MaterialDirectoryDTO child : children) {
			if (StringUtil.equals(id, child.getParentId())) {
				parent.getChildren().add(child);
				treeDirectoryChildren(child, children);
			}
		}
	}

	@Override
	public List<MaterialCategory> listMaterialCategory(String... ids) {
		return JpaQuery.select(em, QMaterialCategory).from(QMaterialCategory)
				.where(QMaterialCategory.id.in(ids)).toList(MaterialCategory.class);
	}

	@Override
	public List<MaterialCategory> listMaterialCategory(Collection<String> ids) {
		return JpaQuery.select(em, QMaterialCategory).from(QMaterialCategory)
				.where(QMaterialCategory.id.in(ids)).toList(MaterialCategory.class);
	}

	@Override
	public List<MaterialCategoryDTO> listMaterialByCategoryName(Collection<String> categoryName) {
		return JpaQuery.select(em, QMaterialCategory).from(QMaterialCategory)
				.where(QMaterialCategory.name.in(categoryName)).toList(MaterialCategoryDTO.class);
	}

	@Override
	public String getMaterialsXML(List<String> categoryIds, List<String> businessIds) {
		Document document = XmlUtil.createDocument();
		Element root = document.addElement("root");
		writeToRoot(root, categoryIds, businessIds);
		// The returned string holds one root element with everything writeToRoot adds under it.
		return document.asXML();
	}

	@Override
	public List<MaterialCategoryDTO> saveMaterialsXML(String asXML) {
		Document document = XmlUtil.parseText(asXML);
		// Parsing, merging with stored rows and saving all happen in saveBatch; this only converts
		// the saved entities to DTOs.
		List<MaterialCategory> categories = saveBatch(document.getRootElement());
		return ParseUtil.parseList(MaterialCategoryDTO.class, categories);
	}

	@Override
	public List<MaterialCategoryDTO> listCategoryById(Boolean enableChild, String... ids) {
		// A null or empty id array gives null, not an empty list.
		if (ids != null && ids.length > 0) {
			if (enableChild != null && enableChild) {
				// One lookup per id keeps the result in the order of ids and puts a null entry
				// where an id is unknown.
				List<MaterialCategoryDTO> result = new ArrayList<>();
				for (String id : ids) {
					MaterialCategoryDTO category = getCategory(id);
					result.add(category);
				}
				return result;
			} else {
				// A single IN query; result order is not set and unknown ids are simply absent.
				List<MaterialCategory> materialCategories = listMaterialCategory(ids);
				return ParseUtil.parseList(MaterialCategoryDTO.class, materialCategories);
			}
		}
		return null;
	}

	@Override
	public List<MaterialCategoryDTO> listCategoryById(String... ids) {
		return listCategoryById(true, ids);
	}

	@Override
	public List<MaterialCategoryDTO> listCategoryById(Collection<String> ids, Boolean enableChild) {
		// ids must be non-null here, since it is turned into an array before the null check in the
		// overload.
		return listCategoryById(enableChild, ids.toArray(new String[] {}));

	}

	@Override
	public List<MaterialCategoryDTO> listCategoryById(Collection<String> ids) {
		return listCategoryById(ids, true);
	}

	@Override
	public Element writeToRoot(Element root, Collection<String> categoryIds, List<String> businessIds) {
		List<MaterialCategory> materialCategories = listMaterialCategory(categoryIds);
		List<String> groupNames = new ArrayList<>();
		// Builds every business and category pairing: business ids [b1] with category ids [c1, c2]
		// give two group names, ending b1_c1 and b1_c2.
		for (String businessId : businessIds) {
			for (String categoryId : categoryIds) {
				String groupName = String.format("Material_Manage_Privilege_%s_%s", businessId, categoryId);
				groupNames.add(groupName);
			}
		}
		List<PrivilegeDescriptorDTO> privilegeList = privilegeDescriptorRemoteService
				.listPrivilegeDescriptorDTOByGroupNameIds(groupNames, null, null, null, null);
		// Categories and privilege descriptors are written as siblings under one
		// material-categories element, categories first.
		Element materialCategoryElement = root.addElement("material-categories");

		for (MaterialCategory materialCategory : materialCategories) {
			XmlUtil.object2Element(materialCategoryElement, materialCategory, "material-category");
		}
		for (PrivilegeDescriptorDTO privilegeDescriptor : privilegeList) {
			XmlUtil.object2Element(materialCategoryElement, privilegeDescriptor, "material-category-privilege");
		}
		return root;
	}

	@Override
	public List<MaterialCategory> saveBatch(Element root) {
		// Parsed categories are combined with stored rows first, then each one goes through
		// saveCategory.
		List<MaterialCategory> materialCategories = getCategories(root);
		return saveCategoryBatch(materialCategories);
	}

	private List<MaterialCategory> getCategories(Element root) {
		List<MaterialCategory> materialCategories = MaterialHelper.element2MaterialCategories(root);
		Map<String, MaterialCategory> map = new HashMap<>();
		for (MaterialCategory materialCategory : materialCategories) {
			// Parsed categories with an empty id never enter the map, so they are left out of both
			// the stored-row lookup and the new-category list; a repeated id keeps the last one
			// parsed.
			if (!StringUtil.isEmpty(materialCategory.getId())) {
				map.put(materialCategory.getId(), materialCategory);
			}
		}

		List<MaterialCategory> oldMaterialCategories = listMaterialCategory(map.keySet());
		List<MaterialCategory> result = MaterialHelper.combineMaterialCategories(map, oldMaterialCategories);
		// Categories whose ids are not yet stored are added after the combined ones.
		result.addAll(getNewMaterialCategorys(oldMaterialCategories, map));
		return result;
	}

	private List<MaterialCategory> getNewMaterialCategorys(List<MaterialCategory> oldMaterialCategorys,
			Map<String, MaterialCategory> materialCategoryMap) {
		List<MaterialCategory> result = new ArrayList<>();
		List<String> oldIds = new ArrayList<>();
		for (MaterialCategory materialCategory : oldMaterialCategorys) {
			oldIds.add(materialCategory.getId());
		}
		// Set difference of parsed ids minus stored ids: parsed {a, b, c} against stored {a, b}
		// returns only c.
		List<String> ids = new ArrayList<>(materialCategoryMap.keySet());
		ids.removeAll(oldIds);

		for (String id : ids) {
			// These keep the id from the XML, so saveCategory sees a non-empty id and updates only
			// modifyTime, leaving createTime as parsed.
			result.add(materialCategoryMap.get(id));
		}

		return result;
	}

	private List<MaterialCategory> saveCategoryBatch(List<MaterialCategory> materialCategories) {
		List<MaterialCategory> result = new ArrayList<>();
		for (MaterialCategory materialCategory : materialCategories) {
			// Results keep the input order and hold the merged instances, not the parsed objects.
			result.add(saveCategory(materialCategory));
		}
		return result;
	}

}
