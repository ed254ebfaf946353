/*
 * Stand-in for the platform's business service, which can't be had here: it keeps the business
 * materials in table business_material of this service's own datasource.
 */
package com.melnelor.api.business.remote;

import java.util.Arrays;
import java.util.Map;

import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;

@Component
public class LocalBusinessMaterialRemoteService implements BusinessMaterialRemoteService {
    private final NamedParameterJdbcTemplate jdbc;

    public LocalBusinessMaterialRemoteService(NamedParameterJdbcTemplate jdbc) {
        this.jdbc = jdbc;
        jdbc.getJdbcTemplate().execute(
                "create table if not exists business_material (id varchar(64) primary key, material_id varchar(64))");
    }

    @Override
    public void removeBusinessMaterialByMaterialIds(String... materialIds) {
        jdbc.update("delete from business_material where material_id in (:ids)", Map.of("ids", Arrays.asList(materialIds)));
    }
}
