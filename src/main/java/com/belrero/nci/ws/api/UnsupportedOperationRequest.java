package com.belrero.nci.ws.api;

import lombok.Data;

/**
 * Represents requests to the "THWebService" that aren't supported. This class is a catch-all
 * for request types that don't fit into one of the other categories.
 */
@Data
public class UnsupportedOperationRequest implements Request {
    /**
     * Holds the unrecognised request type so the response can echo it back.
     */
    private String reqType;

    public UnsupportedOperationRequest(String reqType) {
        this.reqType = reqType;
    }

    /**
     * Overrides with a narrower return type so callers receive the concrete response class without
     * casting.
     */
    @Override
    public UnsupportedOperationResponse handleWith(ApiService service) {
        return service.handle(this);
    }

}
