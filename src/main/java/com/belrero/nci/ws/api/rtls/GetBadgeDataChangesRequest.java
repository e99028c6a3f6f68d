/*
 * Request for badge data changes, holding one timestamp; handleWith dispatches to the ApiService
 * handle overload typed for this class.
 */
package com.belrero.nci.ws.api.rtls;

import com.belrero.nci.ws.api.ApiService;
import com.belrero.nci.ws.api.Request;

import java.time.ZonedDateTime;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class GetBadgeDataChangesRequest implements Request {
    private ZonedDateTime afterTime;

    @Override
    public GetBadgeDataChangesResponse handleWith(ApiService service) {
        return service.handle(this);
    }
}
