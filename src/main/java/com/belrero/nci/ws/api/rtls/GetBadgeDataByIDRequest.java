/*
 * Request carrying one badge ID; handleWith passes itself to the ApiService handle overload for
 * this type, which returns the matching response.
 */
package com.belrero.nci.ws.api.rtls;

import com.belrero.nci.ws.api.ApiService;
import com.belrero.nci.ws.api.Request;

import lombok.Data;

@Data
public class GetBadgeDataByIDRequest implements Request {

    private String badgeId;

    @Override
    public GetBadgeDataByIDResponse handleWith(ApiService service) {
        return service.handle(this);
    }
}
