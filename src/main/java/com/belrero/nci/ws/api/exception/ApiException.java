/*
 * Unchecked exception that also serves as a Response, holding the request type that failed and an
 * acknowledgement text; the factory builds the internal-server-error case, and subclasses fix
 * other texts.
 */
package com.belrero.nci.ws.api.exception;

import com.belrero.nci.ws.api.Response;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class ApiException extends RuntimeException implements Response {
    private static final long serialVersionUID = -6134520464742784313L;

    public static final String INTERNAL_SERVER_ERROR = "Internal Server Error";

    /**
     * Protected, so instances come from internalServerError or a subclass; reqType is stored as
     * given, including null.
     */
    protected ApiException(String reqType, String respAck) {
        this.reqType = reqType;
        this.respAck = respAck;
    }

    @Getter(onMethod = @__({ @Override }))
    private final String reqType;

    @Getter(onMethod = @__({ @Override }))
    private final String respAck;

    public static ApiException internalServerError(String reqType) {
        return new ApiException(reqType, INTERNAL_SERVER_ERROR);
    }

}
