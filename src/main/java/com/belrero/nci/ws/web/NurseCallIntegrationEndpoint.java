/*
 * Serves SOAP operations in a single namespace, each of which wraps one request string and returns
 * one result string. Every handler takes the string from its request wrapper and passes it, with
 * the wrapper's class name, to handleApiRequest. It then sets the returned text on its own
 * response wrapper. handleApiRequest turns the string into a Request through the
 * SerializationSupport, lets that Request run against the ApiService, and serializes the Response
 * back. As a result, the SOAP operation invoked does not decide which request is executed; only
 * the string's content does. Failures during decoding or handling are logged and come back as
 * serialized error text in the same result field.
 */
package com.belrero.nci.ws.web;

import com.belrero.nci.ws.api.ApiService;
import com.belrero.nci.ws.api.Request;
import com.belrero.nci.ws.api.Response;
import com.belrero.nci.ws.api.SerializationSupport;
import com.belrero.nci.ws.api.exception.ApiException;
import com.belrero.nci.ws.soap.GetAllBadgeAssignments;
import com.belrero.nci.ws.soap.GetAllBadgeAssignmentsResponse;
import com.belrero.nci.ws.soap.GetAllBadgeData;
import com.belrero.nci.ws.soap.GetAllBadgeDataResponse;
import com.belrero.nci.ws.soap.GetAllBadgeLocations;
import com.belrero.nci.ws.soap.GetAllBadgeLocationsResponse;
import com.belrero.nci.ws.soap.GetBadgeAssignByID;
import com.belrero.nci.ws.soap.GetBadgeAssignByIDResponse;
import com.belrero.nci.ws.soap.GetBadgeAssignmentChanges;
import com.belrero.nci.ws.soap.GetBadgeAssignmentChangesResponse;
import com.belrero.nci.ws.soap.GetBadgeDataByID;
import com.belrero.nci.ws.soap.GetBadgeDataByIDResponse;
import com.belrero.nci.ws.soap.GetBadgeDataChanges;
import com.belrero.nci.ws.soap.GetBadgeDataChangesResponse;
import com.belrero.nci.ws.soap.GetBadgeIDs;
import com.belrero.nci.ws.soap.GetBadgeIDsResponse;
import com.belrero.nci.ws.soap.GetBadgeLocationChanges;
import com.belrero.nci.ws.soap.GetBadgeLocationChangesResponse;
import com.belrero.nci.ws.soap.GetBadgedItemNames;
import com.belrero.nci.ws.soap.GetBadgedItemNamesResponse;
import com.belrero.nci.ws.soap.GetBadgedItemTypes;
import com.belrero.nci.ws.soap.GetBadgedItemTypesResponse;
import com.belrero.nci.ws.soap.GetLocationNames;
import com.belrero.nci.ws.soap.GetLocationNamesResponse;
import com.belrero.nci.ws.soap.GetLocationTypes;
import com.belrero.nci.ws.soap.GetLocationTypesResponse;
import com.belrero.nci.ws.soap.GetVersion;
import com.belrero.nci.ws.soap.GetVersionResponse;
import com.belrero.nci.ws.soap.LogOff;
import com.belrero.nci.ws.soap.LogOffResponse;
import com.belrero.nci.ws.soap.LogOn;
import com.belrero.nci.ws.soap.LogOnResponse;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.ws.server.endpoint.annotation.Endpoint;
import org.springframework.ws.server.endpoint.annotation.PayloadRoot;
import org.springframework.ws.server.endpoint.annotation.RequestPayload;
import org.springframework.ws.server.endpoint.annotation.ResponsePayload;

@Endpoint
@Slf4j
@RequiredArgsConstructor
public class NurseCallIntegrationEndpoint {
    /**
     * Set by the Lombok-generated constructor, which throws NullPointerException for a null
     * argument. It converts in both directions, turning the request string into API objects and
     * turning results and errors back into text.
     */
    @NonNull
    private final SerializationSupport support;
    /**
     * Receives every decoded request through Request.handleWith; the endpoint never calls it
     * directly.
     */
    @NonNull
    private final ApiService apiService;

    /**
     * Spring-WS routes a payload whose root element is GetVersion in this namespace to this
     * method. Both the namespace and the local name must match the client's XML exactly, or no
     * endpoint method matches the message.
     */
    @PayloadRoot(localPart = "GetVersion", namespace = "http://rauland.com/webservices")
    @ResponsePayload
    public GetVersionResponse getVersion(@RequestPayload GetVersion in) {
        GetVersionResponse out = new GetVersionResponse();
        // The fully-qualified wrapper class name, for example com.belrero.nci.ws.soap.GetVersion,
        // is used only for log messages and the internal-error response. It has no influence on
        // which request is run.
        out.setGetVersionResult(handleApiRequest(in.getSRequest(), in.getClass().getName()));
        return out;
    }


    @PayloadRoot(localPart = "LogOn", namespace = "http://rauland.com/webservices")
    @ResponsePayload
    public LogOnResponse logon(@RequestPayload LogOn in) {
        LogOnResponse out = new LogOnResponse();
        // The Request decoded from the string, not this operation, decides what runs. A Logoff
        // string sent through LogOn is handled like any other decoded request.
        out.setLogOnResult(handleApiRequest(in.getSRequest(), in.getClass().getName()));
        return out;
    }

    @PayloadRoot(localPart = "LogOff", namespace = "http://rauland.com/webservices")
    @ResponsePayload
    public LogOffResponse logoff(@RequestPayload LogOff in) {
        LogOffResponse out = new LogOffResponse();
        out.setLogOffResult(handleApiRequest(in.getSRequest(), in.getClass().getName()));
        return out;
    }

    @PayloadRoot(localPart = "GetBadgeLocationChanges", namespace = "http://rauland.com/webservices")
    @ResponsePayload
    public GetBadgeLocationChangesResponse getBadgeLocationChanges(@RequestPayload GetBadgeLocationChanges in) {
        GetBadgeLocationChangesResponse out = new GetBadgeLocationChangesResponse();
        out.setGetBadgeLocationChangesResult(handleApiRequest(in.getSRequest(), in.getClass().getName()));
        return out;
    }

    @PayloadRoot(localPart = "GetAllBadgeAssignments", namespace = "http://rauland.com/webservices")
    @ResponsePayload
    public GetAllBadgeAssignmentsResponse getAllBadgeAssignments(@RequestPayload GetAllBadgeAssignments in) {
        GetAllBadgeAssignmentsResponse out = new GetAllBadgeAssignmentsResponse();
        out.setGetAllBadgeAssignmentsResult(handleApiRequest(in.getSRequest(), in.getClass().getName()));
        return out;
    }

    @PayloadRoot(localPart = "GetBadgeAssignByID", namespace = "http://rauland.com/webservices")
    @ResponsePayload
    public GetBadgeAssignByIDResponse getBadgeAssignByID(@RequestPayload GetBadgeAssignByID in) {
        GetBadgeAssignByIDResponse out = new GetBadgeAssignByIDResponse();
        out.setGetBadgeAssignByIDResult(handleApiRequest(in.getSRequest(), in.getClass().getName()));
        return out;
    }

    @PayloadRoot(localPart = "GetLocationTypes", namespace = "http://rauland.com/webservices")
    @ResponsePayload
    public GetLocationTypesResponse getLocationTypes(@RequestPayload GetLocationTypes in) {
        GetLocationTypesResponse out = new GetLocationTypesResponse();
        out.setGetLocationTypesResult(handleApiRequest(in.getSRequest(), in.getClass().getName()));
        return out;
    }

    @PayloadRoot(localPart = "GetBadgedItemNames", namespace = "http://rauland.com/webservices")
    @ResponsePayload
    public GetBadgedItemNamesResponse getBadgedItemNames(@RequestPayload GetBadgedItemNames in) {
        GetBadgedItemNamesResponse out = new GetBadgedItemNamesResponse();
        out.setGetBadgedItemNamesResult(handleApiRequest(in.getSRequest(), in.getClass().getName()));
        return out;
    }

    @PayloadRoot(localPart = "GetBadgedItemTypes", namespace = "http://rauland.com/webservices")
    @ResponsePayload
    public GetBadgedItemTypesResponse getBadgedItemTypes(@RequestPayload GetBadgedItemTypes in) {
        GetBadgedItemTypesResponse out = new GetBadgedItemTypesResponse();
        out.setGetBadgedItemTypesResult(handleApiRequest(in.getSRequest(), in.getClass().getName()));
        return out;
    }

    @PayloadRoot(localPart = "GetBadgeIDs", namespace = "http://rauland.com/webservices")
    @ResponsePayload
    public GetBadgeIDsResponse getBadgeIDs(@RequestPayload GetBadgeIDs in) {
        GetBadgeIDsResponse out = new GetBadgeIDsResponse();
        out.setGetBadgeIDsResult(handleApiRequest(in.getSRequest(), in.getClass().getName()));
        return out;
    }

    @PayloadRoot(localPart = "GetBadgeDataByID", namespace = "http://rauland.com/webservices")
    @ResponsePayload
    public GetBadgeDataByIDResponse getBadgeDataByID(@RequestPayload GetBadgeDataByID in) {
        GetBadgeDataByIDResponse out = new GetBadgeDataByIDResponse();
        out.setGetBadgeDataByIDResult(handleApiRequest(in.getSRequest(), in.getClass().getName()));
        return out;
    }

    @PayloadRoot(localPart = "GetLocationNames", namespace = "http://rauland.com/webservices")
    @ResponsePayload
    public GetLocationNamesResponse getLocationNames(@RequestPayload GetLocationNames in) {
        GetLocationNamesResponse out = new GetLocationNamesResponse();
        out.setGetLocationNamesResult(handleApiRequest(in.getSRequest(), in.getClass().getName()));
        return out;
    }

    @PayloadRoot(localPart = "GetAllBadgeData", namespace = "http://rauland.com/webservices")
    @ResponsePayload
    public GetAllBadgeDataResponse getAllBadgeData(@RequestPayload GetAllBadgeData in) {
        GetAllBadgeDataResponse out = new GetAllBadgeDataResponse();
        out.setGetAllBadgeDataResult(handleApiRequest(in.getSRequest(), in.getClass().getName()));
        return out;
    }

    @PayloadRoot(localPart = "GetAllBadgeLocations", namespace = "http://rauland.com/webservices")
    @ResponsePayload
    public GetAllBadgeLocationsResponse getAllBadgeLocations(@RequestPayload GetAllBadgeLocations in) {
        GetAllBadgeLocationsResponse out = new GetAllBadgeLocationsResponse();
        out.setGetAllBadgeLocationsResult(handleApiRequest(in.getSRequest(), in.getClass().getName()));
        return out;
    }

    @PayloadRoot(localPart = "GetBadgeDataChanges", namespace = "http://rauland.com/webservices")
    @ResponsePayload
    public GetBadgeDataChangesResponse getBadgeDataChanges(@RequestPayload GetBadgeDataChanges in) {
        GetBadgeDataChangesResponse out = new GetBadgeDataChangesResponse();
        out.setGetBadgeDataChangesResult(handleApiRequest(in.getSRequest(), in.getClass().getName()));
        return out;
    }

    @PayloadRoot(localPart = "GetBadgeAssignmentChanges", namespace = "http://rauland.com/webservices")
    @ResponsePayload
    public GetBadgeAssignmentChangesResponse getBadgeAssignmentChanges(@RequestPayload GetBadgeAssignmentChanges in) {
        GetBadgeAssignmentChangesResponse out = new GetBadgeAssignmentChangesResponse();
        // Last of the pass-through handlers. A new operation needs its own @PayloadRoot method and
        // wrapper types, while the request handling itself lives in the Request types and
        // ApiService.
        out.setGetBadgeAssignmentChangesResult(handleApiRequest(in.getSRequest(), in.getClass().getName()));
        return out;
    }

    /**
     * Common path for every handler: decode, dispatch, encode. requestApi is the raw string from
     * the SOAP wrapper, and soapRequestType is only a label for logs and errors. Both catch blocks
     * return a string, so a result is set instead of a SOAP fault unless marshalling the error
     * itself throws.
     */
    private String handleApiRequest(final String requestApi, String soapRequestType) {
        try {
            // With XmlSupport, malformed XML or a null string surfaces here as a RuntimeException
            // and is handled by the generic catch below.
            Request request = support.unmarshal(requestApi);
            // The Request object is given the service and picks the operation itself, so no switch
            // over request types is needed here.
            Response response = request.handleWith(apiService);
            return support.marshal(response);
        } catch (ApiException e) {
            // An ApiException already describes the error for the client, so after its stack trace
            // is logged it is marshalled as it is.
            log.error("Something when wrong handling request: " + soapRequestType, e);
            return support.marshal(e);
        } catch (Exception e) {
            // Any other exception becomes a generic internal-server-error ApiException. Only the
            // SOAP type name is passed to it, so the exception's details stay in the log.
            log.error("Something when wrong handling request: " + soapRequestType, e);
            return support.marshal(ApiException.internalServerError(soapRequestType));
        }
    }
}
