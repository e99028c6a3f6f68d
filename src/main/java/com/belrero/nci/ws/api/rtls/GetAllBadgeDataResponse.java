/*
 * Response listing all badge data: a fixed request type, a settable acknowledgement, a timestamp
 * and the badge entries, each set by builder or setter.
 */
package com.belrero.nci.ws.api.rtls;

import com.belrero.nci.ws.api.Response;

import java.time.ZonedDateTime;
import java.util.List;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Response payload for a {@code BadgeDataAllReq}.
 */
@Builder
@Getter
@EqualsAndHashCode
@ToString
public class GetAllBadgeDataResponse implements Response {

    @Getter(onMethod = @__({ @Override }))
    private final String reqType = "BadgeDataAllReq";

    @Getter(onMethod = @__({ @Override }))
    @Setter
    private String respAck;

    @Setter
    private ZonedDateTime time;

    @Setter
    private List<BadgeData> badgeData;

}
