/*
 * Answers each API request type by resolving the caller's identification from the injected
 * supplier, passing it to the config or rdq data provider and wrapping the result in a response
 * with an acknowledgement string. Version, logon and logoff reply without touching either
 * provider, and unsupported requests just echo their type. The two change queries reject a missing
 * time with Invalid Time before any lookup, and badge-data replies carry the latest entry time
 * found in the data.
 */
package com.belrero.nci.ws.service;

import com.belrero.nci.ws.api.ApiService;
import com.belrero.nci.ws.api.UnsupportedOperationRequest;
import com.belrero.nci.ws.api.UnsupportedOperationResponse;
import com.belrero.nci.ws.api.login.LogoffRequest;
import com.belrero.nci.ws.api.login.LogoffResponse;
import com.belrero.nci.ws.api.login.LogonRequest;
import com.belrero.nci.ws.api.login.LogonResponse;
import com.belrero.nci.ws.api.rtls.BadgeData;
import com.belrero.nci.ws.api.rtls.BadgeLocation;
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
import com.belrero.nci.ws.api.rtls.Staff;
import com.belrero.nci.ws.api.version.GetVersionRequest;
import com.belrero.nci.ws.api.version.GetVersionResponse;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.chrono.ChronoZonedDateTime;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import lombok.AllArgsConstructor;
import lombok.NonNull;

@AllArgsConstructor
public class BelreRoApiService implements ApiService {

    @NonNull private String applicationVersion;
    @NonNull private ConfigDataProvider configDataProvider;
    @NonNull private RdqDataProvider residentDataProvider;
    /**
     * Called once per handled request except logoff and unsupported requests; version and logon
     * call it but discard the result.
     */
    @NonNull private Supplier<String> identificationSupplier;


    /**
     * Acknowledgement strings sent in respAck; INVALID answers a protocol version mismatch.
     */
    public static final String OK = "OK";
    public static final String INVALID_BADGE = "Invalid Badge";
    public static final String INVALID_TIME = "Invalid Time";
    public static final String INVALID = "Invalid Version";

    /**
     * The reply carries the application version even when the protocol version is rejected.
     */
    @Override
    public GetVersionResponse handle(GetVersionRequest getVersionRequest) {
        //Resolve identification; the value itself is not used here
        identificationSupplier.get();
        return GetVersionResponse.builder()
            .appVersion(applicationVersion)
            .respAck(isProtocolVersionAcceptable(getVersionRequest) ? OK : INVALID)
            .build();
    }

    /**
     * Exact string match against 1.0, so 1.0.0, a blank value or a missing version all give
     * Invalid Version, and calling equals on the constant keeps a null version from throwing.
     */
    private boolean isProtocolVersionAcceptable(GetVersionRequest getVersionRequest) {
        return GetVersionResponse.PROTOCOL_VERSION.equals(getVersionRequest.getProtocolVersion());
    }

    @Override
    public LogonResponse handle(LogonRequest logonRequest) {
        //Resolve identification; the value itself is not used here
        identificationSupplier.get();
        return LogonResponse.builder().respAck(OK).build();
    }

    /**
     * Unlike logon, logoff replies OK without resolving identification.
     */
    @Override
    public LogoffResponse handle(LogoffRequest logoffRequest) {
        return LogoffResponse.builder().respAck(OK).build();
    }

    @Override
    public GetBadgeIDsResponse handle(GetBadgeIDsRequest getBadgeIDsRequest) {
        // The supplier is called once for this request and its value goes straight to the
        // provider.
        List<String> items = configDataProvider.getBadgeIDs(identificationSupplier.get());
        return GetBadgeIDsResponse.builder().respAck(OK).badgeIDs(items)
            .build();
    }

    @Override
    public GetLocationNamesResponse handle(GetLocationNamesRequest getLocationNamesRequest) {
        List<String> locationNames = configDataProvider.getLocationNames(identificationSupplier.get());
        return GetLocationNamesResponse.builder()
            .respAck(OK)
            .loc(locationNames)
            .build();
    }

    @Override
    public GetAllBadgeLocationsResponse handle(GetAllBadgeLocationsRequest getAllBadgeLocationsRequest) {
        // All locations for the identification, with no time filter.
        List<BadgeLocation> allBadgeLocations = residentDataProvider.getAllBadgeLocations(identificationSupplier.get());
        return GetAllBadgeLocationsResponse.builder()
            .respAck(OK)
            .bLocations(allBadgeLocations)
            .build();
    }

    /**
     * For example, an after time of 02:00 at +02:00 reaches the provider as 00:00 with no zone.
     */
    @Override
    public GetBadgeLocationChangesResponse handle(GetBadgeLocationChangesRequest request) {
        // Returning here skips both identification resolution and the provider call.
        if (request.getAfterTime() == null) {
            return GetBadgeLocationChangesResponse.builder()
                .respAck(INVALID_TIME).build();
        }
        // The provider reads its times as GMT, so the time is moved to GMT before the zone is dropped.
        List<BadgeLocation> allBadgeLocations = residentDataProvider.getBadgeLocationsChanges(identificationSupplier.get(), request.getAfterTime().withZoneSameInstant(ZoneId.of("GMT")).toLocalDateTime());
        return GetBadgeLocationChangesResponse.builder()
            .respAck(OK)
            .bLocations(allBadgeLocations)
            .build();
    }

    /**
     * The reply time is the newest timeEntered among the returned records, not the request time.
     */
    @Override
    public GetAllBadgeDataResponse handle(GetAllBadgeDataRequest getAllBadgeDataRequest) {
        List<BadgeData> allBadgeData = residentDataProvider.getAllBadgeData(identificationSupplier.get());
        return GetAllBadgeDataResponse.builder()
            .respAck(OK)
            .time(mostRecent(allBadgeData))
            .badgeData(allBadgeData)
            .build();
    }

    @Override
    public GetBadgeDataChangesResponse handle(GetBadgeDataChangesRequest getBadgeDataChangesRequest) {
        // A null after time returns Invalid Time with no badge data and no time field set.
        if (getBadgeDataChangesRequest.getAfterTime() == null) {
            return GetBadgeDataChangesResponse.builder()
                .respAck(INVALID_TIME).build();
        }
        // Same conversion to GMT as for location changes.
        List<BadgeData> allBadgeData = residentDataProvider.getBadgeDataChanges(identificationSupplier.get(),
            getBadgeDataChangesRequest.getAfterTime().withZoneSameInstant(ZoneId.of("GMT")).toLocalDateTime());
        return GetBadgeDataChangesResponse.builder()
            .respAck(OK)
            .time(mostRecent(allBadgeData))
            .badgeData(allBadgeData)
            .build();
    }

    /**
     * Null entry times are skipped, and compareTo orders by instant first, so 10:00Z beats
     * 11:00+02:00 (09:00Z); with no records, or none carrying a time, the current GMT time is
     * used.
     */
    private ZonedDateTime mostRecent(List<BadgeData> allBadgeData) {
        return allBadgeData.stream()
            .map(BadgeData::getTimeEntered)
            .filter(Objects::nonNull)
            .max(ChronoZonedDateTime::compareTo)
            .orElse(ZonedDateTime.now(ZoneId.of("GMT")));
    }

    /**
     * The lookup is keyed by both the identification and the requested badge ID, which is passed
     * as received.
     */
    @Override
    public GetBadgeDataByIDResponse handle(GetBadgeDataByIDRequest getBadgeDataByIDRequest) {
        Optional<BadgeData> badgeData = residentDataProvider.getBadgeDataById(identificationSupplier.get(),
            getBadgeDataByIDRequest.getBadgeId());

        // An unknown badge yields Invalid Badge with no badge data rather than an OK reply.
        if (badgeData.isEmpty()) {
            return GetBadgeDataByIDResponse.builder().respAck(INVALID_BADGE).build();
        }

        return GetBadgeDataByIDResponse.builder()
            .respAck(OK)
            .badgeData(badgeData.get())
            .build();
    }

    /**
     * Only the request type is echoed; no respAck is set here.
     */
    @Override
    public UnsupportedOperationResponse handle(UnsupportedOperationRequest unsupportedOperationRequest) {
        return UnsupportedOperationResponse.builder()
            .reqType(unsupportedOperationRequest.getReqType())
            .build();
    }

    /**
     * Badge types go straight from the config provider into bTypes.
     */
    @Override
    public GetBadgedItemTypesResponse handle(GetBadgedItemTypesRequest getBadgedItemTypesRequest) {
        List<String> types = configDataProvider.getBadgeTypes(identificationSupplier.get());
        return GetBadgedItemTypesResponse.builder()
            .respAck(OK)
            .bTypes(types)
            .build();
    }

    /**
     * Badged item names are answered with the staff list from the config provider.
     */
    @Override
    public GetBadgedItemNamesResponse handle(GetBadgedItemNamesRequest getBadgedItemNamesRequest) {
        List<Staff> staff = configDataProvider.getStaff(identificationSupplier.get());
        return GetBadgedItemNamesResponse.builder()
            .respAck(OK)
            .staff(staff)
            .build();
    }
}
