/*
 * Response listing BadgeLocation entries with an acknowledgement; reqType is final and
 * initialized, so Lombok gives it a getter but no setter.
 */
package com.belrero.nci.ws.api.rtls;

import com.belrero.nci.ws.api.Response;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class GetBadgeLocationChangesResponse implements Response{
    private final String reqType = "BadgeLocChangeReq";
    private List<BadgeLocation> bLocations;
    private String respAck;
}
