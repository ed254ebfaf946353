/*
 * Stand-in for the platform's setting service, which can't be had here: it keeps the privilege
 * descriptors in table privilege_descriptor of this service's own datasource, and filters by group
 * name alone.
 */
package com.melnelor.api.setting.remote;

import com.melnelor.api.setting.dto.PrivilegeDescriptorDTO;

import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;

@Component
public class LocalPrivilegeDescriptorRemoteService implements PrivilegeDescriptorRemoteService {
    private final NamedParameterJdbcTemplate jdbc;

    public LocalPrivilegeDescriptorRemoteService(NamedParameterJdbcTemplate jdbc) {
        this.jdbc = jdbc;
        jdbc.getJdbcTemplate().execute("create table if not exists privilege_descriptor "
                + "(id varchar(64) primary key, group_name varchar(255), name varchar(255))");
    }

    @Override
    public List<PrivilegeDescriptorDTO> listPrivilegeDescriptorDTOByGroupNameIds(List<String> groupNames, String businessId,
            String categoryId, String directoryId, String name) {
        if (groupNames.isEmpty()) {
            return List.of();
        }
        return jdbc.query("select id, group_name, name from privilege_descriptor where group_name in (:groupNames)",
                Map.of("groupNames", groupNames), new BeanPropertyRowMapper<>(PrivilegeDescriptorDTO.class));
    }
}
