/*
 * Replacement of the setting service's remote interface, written from this project's callers alone.
 */
package com.melnelor.api.setting.remote;

import com.melnelor.api.setting.dto.PrivilegeDescriptorDTO;

import java.util.List;

public interface PrivilegeDescriptorRemoteService {
    List<PrivilegeDescriptorDTO> listPrivilegeDescriptorDTOByGroupNameIds(List<String> groupNames, String businessId,
            String categoryId, String directoryId, String name);
}
