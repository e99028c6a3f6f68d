package com.belrero.nci.ws.api.login;

import com.belrero.nci.ws.api.ApiService;
import com.belrero.nci.ws.api.Request;

import lombok.Data;

/**
 * A {@code Logon} request; it carries no fields.
 */
@Data
public class LogonRequest implements Request {

    /**
     * Passing this selects ApiService's handle overload for Logon, typed to its response.
     */
    @Override
    public LogonResponse handleWith(ApiService service) {
        return service.handle(this);
    }
}
