/*
 * Response carrying a list of badge ID strings and an acknowledgement, tagged with a constant
 * reqType.
 */
package com.belrero.nci.ws.api.rtls;

import com.belrero.nci.ws.api.Response;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class GetBadgeIDsResponse implements Response {
    private final String reqType = "BadgeIDListReq";
    private String respAck;
    private List<String> badgeIDs;
}
