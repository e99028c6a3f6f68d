package com.belrero.nci.ws.api;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * Represents the response for an unsupported operation by the "THWebService"
 */
@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class UnsupportedOperationResponse implements Response {

    /**
     * Not final, so any code can reassign it, and that changes respAck only for responses created
     * afterwards.
     */
    public static String UNSUPPORTED = "Unsupported Request";

    private String reqType;
    /**
     * Initialised final fields are left out of Lombok's generated constructor and builder, so
     * respAck is always the value UNSUPPORTED held at creation.
     */
    private final String respAck = UNSUPPORTED;

}
