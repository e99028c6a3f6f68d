/*
 * Response to a badge-by-ID request, pairing an acknowledgement string with one BadgeData; reqType
 * is the same fixed value in every instance.
 */
package com.belrero.nci.ws.api.rtls;

import com.belrero.nci.ws.api.Response;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class GetBadgeDataByIDResponse implements Response {
    private final String reqType = "BadgeDataIDReq";
    private String respAck;
    private BadgeData badgeData;
}
