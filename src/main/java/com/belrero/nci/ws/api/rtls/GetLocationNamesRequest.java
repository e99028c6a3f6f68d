package com.belrero.nci.ws.api.rtls;

import com.belrero.nci.ws.api.ApiService;
import com.belrero.nci.ws.api.Request;

import lombok.Data;

/**
 * A {@code LocNamesReq} request; it carries no fields.
 */
@Data
public class GetLocationNamesRequest implements Request {

    /**
     * Passing this selects ApiService's handle overload for LocNamesReq, typed to its response.
     */
    @Override
    public GetLocationNamesResponse handleWith(ApiService service) {
        return service.handle(this);
    }
}
