package com.belrero.nci.ws.api;

import com.belrero.nci.ws.api.login.LogoffRequest;
import com.belrero.nci.ws.api.login.LogoffResponse;
import com.belrero.nci.ws.api.login.LogonRequest;
import com.belrero.nci.ws.api.login.LogonResponse;
import com.belrero.nci.ws.api.rtls.GetAllBadgeDataRequest;
import com.belrero.nci.ws.api.rtls.GetAllBadgeDataResponse;
import com.belrero.nci.ws.api.rtls.GetAllBadgeLocationsRequest;
import com.belrero.nci.ws.api.rtls.GetAllBadgeLocationsResponse;
import com.belrero.nci.ws.api.rtls.GetBadgeDataByIDRequest;
import com.belrero.nci.ws.api.rtls.GetBadgeDataByIDResponse;
import com.belrero.nci.ws.api.rtls.GetBadgeDataChangesRequest;
import com.belrero.nci.ws.api.rtls.GetBadgeDataChangesResponse;
import com.belrero.nci.ws.api.rtls.GetBadgeIDsRequest;
import com.belrero.nci.ws.api.rtls.GetBadgeIDsResponse;
import com.belrero.nci.ws.api.rtls.GetBadgeLocationChangesRequest;
import com.belrero.nci.ws.api.rtls.GetBadgeLocationChangesResponse;
import com.belrero.nci.ws.api.rtls.GetBadgedItemNamesRequest;
import com.belrero.nci.ws.api.rtls.GetBadgedItemNamesResponse;
import com.belrero.nci.ws.api.rtls.GetBadgedItemTypesRequest;
import com.belrero.nci.ws.api.rtls.GetBadgedItemTypesResponse;
import com.belrero.nci.ws.api.rtls.GetLocationNamesRequest;
import com.belrero.nci.ws.api.rtls.GetLocationNamesResponse;
import com.belrero.nci.ws.api.version.GetVersionRequest;
import com.belrero.nci.ws.api.version.GetVersionResponse;

/**
 * This interface represents the top-level API Service that handles all incoming requests to "THWebService"
 */
public interface ApiService {

    /**
     * Handles {@link GetVersionRequest}
     * @param request - version request
     * @return Version response
     */
    GetVersionResponse handle(GetVersionRequest request);

    /**
     * Handles {@link LogonRequest}
     * @param request - login request
     * @return login Response
     */
    LogonResponse handle(LogonRequest request);

    /**
     * Handles {@link LogoffRequest}
     * @param request - log off request
     * @return log off response
     */
    LogoffResponse handle(LogoffRequest request);

    /**
     * Handles {@link GetBadgeIDsRequest}
     * @param request - get badge IDs request
     * @return get badge IDs response
     */
    GetBadgeIDsResponse handle(GetBadgeIDsRequest request);

    /**
     * Handles {@link GetLocationNamesRequest}
     * @param request - get location names request
     * @return get location names response
     */
    GetLocationNamesResponse handle(GetLocationNamesRequest request);

    /**
     * Handles {@link GetAllBadgeLocationsRequest}
     * @param request - get all badge locations request
     * @return get all badge locations response
     */
    GetAllBadgeLocationsResponse handle(GetAllBadgeLocationsRequest request);

    /**
     * Handles {@link GetBadgeLocationChangesRequest}
     * @param request - get badge location changes request
     * @return get badge location changes response
     */
    GetBadgeLocationChangesResponse handle(GetBadgeLocationChangesRequest request);

    /**
     * Handles {@link GetAllBadgeDataRequest}
     * @param request - get all badge data request
     * @return get all badge data response
     */
    GetAllBadgeDataResponse handle(GetAllBadgeDataRequest request);

    /**
     * Handles {@link GetBadgeDataChangesRequest}
     * @param request - get badge data changes request
     * @return get badge data changes response
     */
    GetBadgeDataChangesResponse handle(GetBadgeDataChangesRequest request);

    /**
     * Handles {@link GetBadgeDataByIDRequest}
     * @param request - get badge data by id request
     * @return get badge data by id response
     */
    GetBadgeDataByIDResponse handle(GetBadgeDataByIDRequest request);

    /**
     * Handles {@link UnsupportedOperationRequest}
     * @param request - unsupported operation request
     * @return unsupported operation response
     */
    UnsupportedOperationResponse handle(UnsupportedOperationRequest request);

    /**
     * Handles {@link GetBadgedItemTypesRequest}
     * @param request - get badged item types request
     * @return get badged item types response
     */
    GetBadgedItemTypesResponse handle(GetBadgedItemTypesRequest request);

    /**
     * Handles {@link GetBadgedItemNamesRequest}
     * @param request - get badged item names request
     * @return get badged item names response
     */
    GetBadgedItemNamesResponse handle(GetBadgedItemNamesRequest request);
}
