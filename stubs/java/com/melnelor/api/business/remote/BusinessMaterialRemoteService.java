/*
 * Replacement of the business service's remote interface, written from this project's callers alone.
 */
package com.melnelor.api.business.remote;

public interface BusinessMaterialRemoteService {
    void removeBusinessMaterialByMaterialIds(String... materialIds);
}
