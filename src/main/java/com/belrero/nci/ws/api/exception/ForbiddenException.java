/*
 * ApiException whose acknowledgement is always Forbidden, reported against the given request type.
 */
package com.belrero.nci.ws.api.exception;

public class ForbiddenException extends ApiException {
    private static final long serialVersionUID = -5798093920579753293L;

    public static final String FORBIDDEN = "Forbidden";

    public ForbiddenException(String reqType) {
        super(reqType, FORBIDDEN);
    }
}
