/*
 * Response listing BadgeData entries with a timestamp and an acknowledgement; time and badgeData
 * have package access, but Lombok still generates their accessors.
 */
package com.belrero.nci.ws.api.rtls;

import com.belrero.nci.ws.api.Response;

import java.time.ZonedDateTime;
import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class GetBadgeDataChangesResponse implements Response {
    private final String reqType = "BadgeDataChangeReq";
    private String respAck;
    ZonedDateTime time;
    List<BadgeData> badgeData;
}
