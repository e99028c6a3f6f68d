package com.belrero.nci.ws.api.rtls;

import com.belrero.nci.ws.api.ApiService;
import com.belrero.nci.ws.api.Request;

import lombok.Data;

/**
 * A {@code BadgeLocReq} request; it carries no fields.
 */
@Data
public class GetAllBadgeLocationsRequest implements Request {

    /**
     * Passing this selects ApiService's handle overload for BadgeLocReq, typed to its response.
     */
    @Override
    public GetAllBadgeLocationsResponse handleWith(ApiService service) {
        return service.handle(this);
    }
}
