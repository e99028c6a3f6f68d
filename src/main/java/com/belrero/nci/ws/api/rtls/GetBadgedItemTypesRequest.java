package com.belrero.nci.ws.api.rtls;

import com.belrero.nci.ws.api.ApiService;
import com.belrero.nci.ws.api.Request;

import lombok.Data;

/**
 * A {@code BadgedItemTypesReq} request; it carries no fields.
 */
@Data
public class GetBadgedItemTypesRequest implements Request {

    /**
     * Passing this selects ApiService's handle overload for BadgedItemTypesReq, typed to its
     * response.
     */
    @Override
    public GetBadgedItemTypesResponse handleWith(ApiService service) {
        return service.handle(this);
    }
}
