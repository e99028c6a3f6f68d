/*
 * Request for badge location changes, holding one timestamp; handleWith hands this object to the
 * matching ApiService handle overload.
 */
package com.belrero.nci.ws.api.rtls;

import com.belrero.nci.ws.api.ApiService;
import com.belrero.nci.ws.api.Request;

import java.time.ZonedDateTime;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class GetBadgeLocationChangesRequest implements Request {
    private ZonedDateTime afterTime;

    @Override
    public GetBadgeLocationChangesResponse handleWith(ApiService service) {
        return service.handle(this);
    }
}
