/*
 * Describes the version reply, where request type, brand, protocol version and timestamp are fixed
 * values and only the acknowledgement and application version vary per reply.
 */
package com.belrero.nci.ws.api.version;

import com.belrero.nci.ws.api.Response;

import java.time.ZoneId;
import java.time.ZonedDateTime;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class GetVersionResponse implements Response {
    public static final String PROTOCOL_VERSION = "1.0";

    private final String reqType = "Version";
    private final String brand = "BelreRo";
    private final String protocolVersion = PROTOCOL_VERSION;
    /**
     * A fixed moment, not the time of the reply.
     */
    private final ZonedDateTime time = ZonedDateTime.of(2019, 11, 1, 0, 0, 0, 0, ZoneId.of("GMT"));

    private String respAck;

    private String appVersion;

    GetVersionResponse(final String respAck, final String appVersion) {
        this.respAck = respAck;
        this.appVersion = appVersion;
    }
}
