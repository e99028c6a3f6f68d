package com.belrero.nci.ws.api.rtls;

import com.belrero.nci.ws.api.ApiService;
import com.belrero.nci.ws.api.Request;

import lombok.Data;

/**
 * A {@code BadgeIDListReq} request; it carries no fields.
 */
@Data
public class GetBadgeIDsRequest implements Request {

    /**
     * Passing this selects ApiService's handle overload for BadgeIDListReq, typed to its response.
     */
    @Override
    public GetBadgeIDsResponse handleWith(ApiService service) {
        return service.handle(this);
    }
}
