/*
 * Replacement of the setting service's privilege descriptor, written from this project's callers alone.
 */
package com.melnelor.api.setting.dto;

import lombok.Data;

@Data
public class PrivilegeDescriptorDTO {
    private String id;

    private String groupName;

    private String name;
}
