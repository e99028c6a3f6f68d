/*
 * ApiException whose acknowledgement is always Unauthorized; one constructor records the request
 * type.
 */
package com.belrero.nci.ws.api.exception;

public class UnauthorizedException extends ApiException {
    private static final long serialVersionUID = 4906386461194578022L;

    public static final String UNAUTHORIZED = "Unauthorized";

    public UnauthorizedException(String reqType) {
        super(reqType, UNAUTHORIZED);
    }

    /**
     * For requests that have no {@code reqType}.
     */
    public UnauthorizedException() {
        // The null request type is stored as is, so getReqType returns null.
        super(null, UNAUTHORIZED);
    }

}
