package com.belrero.nci.ws.api.version;

import com.belrero.nci.ws.api.ApiService;
import com.belrero.nci.ws.api.Request;

import lombok.Data;

/**
 * A {@code Version} request; only protocolVersion is checked by the service.
 */
@Data
public class GetVersionRequest implements Request {

    private String protocolVersion;
    /**
     * These are bound but not checked. The reply carries the service's own brand and version, not
     * the ones sent.
     */
    private String brand;
    private String appVersion;
    private String time;

    @Override
    public GetVersionResponse handleWith(ApiService service) {
        return service.handle(this);
    }
}
