package com.belrero.nci.ws.api.rtls;

import com.belrero.nci.ws.api.ApiService;
import com.belrero.nci.ws.api.Request;

import lombok.Data;

/**
 * A {@code BadgeDataAllReq} request; it carries no fields.
 */
@Data
public class GetAllBadgeDataRequest implements Request {

    /**
     * Passing this selects ApiService's handle overload for BadgeDataAllReq, typed to its
     * response.
     */
    @Override
    public GetAllBadgeDataResponse handleWith(ApiService service) {
        return service.handle(this);
    }
}
