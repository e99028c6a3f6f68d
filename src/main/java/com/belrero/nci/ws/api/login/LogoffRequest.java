package com.belrero.nci.ws.api.login;

import com.belrero.nci.ws.api.ApiService;
import com.belrero.nci.ws.api.Request;

import lombok.Data;

/**
 * A {@code Logoff} request; it carries no fields.
 */
@Data
public class LogoffRequest implements Request {

    /**
     * Passing this selects ApiService's handle overload for Logoff, typed to its response.
     */
    @Override
    public LogoffResponse handleWith(ApiService service) {
        return service.handle(this);
    }
}
