package com.belrero.nci.ws.api.rtls;

import com.belrero.nci.ws.api.ApiService;
import com.belrero.nci.ws.api.Request;

import lombok.Data;

/**
 * A {@code BadgedItemNamesReq} request; it carries no fields.
 */
@Data
public class GetBadgedItemNamesRequest implements Request {

    /**
     * Passing this selects ApiService's handle overload for BadgedItemNamesReq, typed to its
     * response.
     */
    @Override
    public GetBadgedItemNamesResponse handleWith(ApiService service) {
        return service.handle(this);
    }
}
