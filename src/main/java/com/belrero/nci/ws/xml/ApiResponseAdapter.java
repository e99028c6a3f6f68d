/*
 * Converts outgoing API response objects into JAXB-annotated XML beans, in one direction only. The
 * marshal method starts each output with the request type and acknowledgement, then checks the
 * response's runtime type and copies that type's fields into the flat ApiResponse bean, wrapping
 * badge, location and staff records in the nested Loc, BData, BLocations and Staff classes.
 * Timestamps go through one formatter shared with ApiRequestAdapter, so request and response times
 * use the same text form. Fields left null produce no XML elements.
 */
package com.belrero.nci.ws.xml;

import com.google.common.collect.ImmutableList;
import com.belrero.nci.ws.api.Response;
import com.belrero.nci.ws.api.rtls.BadgeData;
import com.belrero.nci.ws.api.rtls.BadgeLocation;
import com.belrero.nci.ws.api.rtls.GetAllBadgeDataResponse;
import com.belrero.nci.ws.api.rtls.GetAllBadgeLocationsResponse;
import com.belrero.nci.ws.api.rtls.GetBadgeDataByIDResponse;
import com.belrero.nci.ws.api.rtls.GetBadgeDataChangesResponse;
import com.belrero.nci.ws.api.rtls.GetBadgeIDsResponse;
import com.belrero.nci.ws.api.rtls.GetBadgeLocationChangesResponse;
import com.belrero.nci.ws.api.rtls.GetBadgedItemNamesResponse;
import com.belrero.nci.ws.api.rtls.GetBadgedItemTypesResponse;
import com.belrero.nci.ws.api.rtls.GetLocationNamesResponse;
import com.belrero.nci.ws.api.version.GetVersionResponse;

import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlAdapter;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Adapts the domain Response type to the ApiResponse bean; JAXB calls marshal when it writes a
 * Response-typed value.
 */
public class ApiResponseAdapter extends XmlAdapter<ApiResponseAdapter.ApiResponse, Response> {

    /**
     * Taken from ApiRequestAdapter so the times written here match the request format;
     * DateTimeFormatter instances are immutable, so one instance can be shared across threads.
     */
    private static DateTimeFormatter dtf = ApiRequestAdapter.dtf;

    @Override
    public Response unmarshal(final ApiResponse in) throws Exception {
        // Decoding is not supported: any attempt to read an ApiResponse back into a Response
        // throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public ApiResponse marshal(final Response r) throws Exception {

        // Every response gets ReqType and RespAck; a Response subtype not matched below yields
        // only these two elements. The first matching instanceof branch wins, so if one listed
        // type extends another, the earlier check decides.
        ApiResponse out = ApiResponse.builder()
            .reqType(r.getReqType())
            .respAck(r.getRespAck())
            .build();

        if (r instanceof GetVersionResponse) {
            GetVersionResponse in = (GetVersionResponse) r;
            out.setProtocolVersion(in.getProtocolVersion());
            out.setBrand(in.getBrand());
            out.setAppVersion(in.getAppVersion());
            out.setTime(dtf.format(in.getTime()));
        } else if (r instanceof GetBadgeIDsResponse) {
            GetBadgeIDsResponse in = (GetBadgeIDsResponse) r;
            // The ID list is assigned directly; each entry becomes its own BID element, e.g. [A,
            // B] gives two sibling BID elements with no wrapper.
            out.setBadgeIds(in.getBadgeIDs());
        } else if (r instanceof GetLocationNamesResponse) {
            GetLocationNamesResponse in = (GetLocationNamesResponse) r;
            // A null list is skipped so the locations field stays null and no Loc element appears;
            // otherwise each location name becomes one Loc holding it as LocName.
            if (in.getLoc() != null) {
                out.setLocations(in.getLoc().stream()
                    .map(Loc::new)
                    .collect(Collectors.toList()));
            }
        } else if (r instanceof GetBadgeDataByIDResponse) {
            GetBadgeDataByIDResponse in = (GetBadgeDataByIDResponse) r;
            if (in.getBadgeData() != null) {
                // The single badge is wrapped in a one-element list so it is written as one BData
                // element through the same field the list responses use.
                out.setBData(ImmutableList.of(new BData(in.getBadgeData())));
            }
        } else if (r instanceof GetAllBadgeLocationsResponse) {
            GetAllBadgeLocationsResponse in = (GetAllBadgeLocationsResponse) r;
            // Full snapshots and change sets share the BLocations mapping, so both produce
            // identical BLocation elements.
            if (in.getBLocations() != null) {
                out.setBLocations(in.getBLocations().stream()
                    .map(BLocations::new)
                    .collect(Collectors.toList()));
            }
        } else if (r instanceof GetBadgeLocationChangesResponse) {
            GetBadgeLocationChangesResponse in = (GetBadgeLocationChangesResponse) r;
            if (in.getBLocations() != null) {
                out.setBLocations(in.getBLocations().stream()
                    .map(BLocations::new)
                    .collect(Collectors.toList()));
            }
        } else if (r instanceof GetAllBadgeDataResponse) {
            GetAllBadgeDataResponse in = (GetAllBadgeDataResponse) r;
            // Unlike the other branches there is no null check here: this response must carry
            // non-null badge data and a non-null time, or the stream call or the format call
            // throws.
            out.setBData(in.getBadgeData().stream()
                .map(BData::new)
                .collect(Collectors.toList()));
            out.setTime(dtf.format(in.getTime()));
        } else if (r instanceof GetBadgeDataChangesResponse) {
            GetBadgeDataChangesResponse in = (GetBadgeDataChangesResponse) r;
            if (in.getBadgeData() != null) {
                out.setBData(in.getBadgeData().stream()
                    .map(BData::new)
                    .collect(Collectors.toList()));
            }
            // Time is written even when there are no badge data changes; an Invalid Time answer
            // has none.
            if (in.getTime() != null) {
                out.setTime(dtf.format(in.getTime()));
            }
        } else if (r instanceof GetBadgedItemTypesResponse) {
            GetBadgedItemTypesResponse in = (GetBadgedItemTypesResponse) r;
            if (in.getBTypes() != null) {
                out.setBType(in.getBTypes());
            }
        } else if (r instanceof GetBadgedItemNamesResponse) {
            GetBadgedItemNamesResponse in = (GetBadgedItemNamesResponse) r;
            if (in.getStaff() != null) {
                out.setStaff(in.getStaff().stream()
                    .map(Staff::new)
                    .collect(Collectors.toList()));
            }
        }

        return out;
    }


    /**
     * Flat bean for every element any response type can carry; marshal builds it with only two
     * fields and sets the rest per branch, so unset fields stay null and are left out of the XML.
     * With field access, each List annotated with XmlElement is written as repeated sibling
     * elements rather than inside a wrapper.
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @XmlRootElement
    @XmlAccessorType(XmlAccessType.FIELD)
    static class ApiResponse {

        @XmlElement(name = "ReqType")
        private String reqType;

        @XmlElement(name = "RespAck")
        private String respAck;

        @XmlElement(name = "ProtocolVersion")
        private String protocolVersion;

        @XmlElement(name = "Brand")
        private String brand;

        @XmlElement(name = "AppVersion")
        private String appVersion;

        @XmlElement(name = "Time")
        private String time;

        @XmlElement(name = "RespSeqNum")
        private Long seqNum;

        @XmlElement(name = "RespSeqTotal")
        private Long seqTotal;

        // badge ids
        @XmlElement(name = "BID")
        private List<String> badgeIds;

        // List of Loc
        @XmlElement(name = "Loc")
        private List<Loc> locations;

        // list of BLocation
        @XmlElement(name = "BLocation")
        private List<BLocations> bLocations;

        // List of bDatas
        @XmlElement(name = "BData")
        private List<BData> bData;

        // BTypes
        @XmlElement(name = "BType")
        private List<String> bType;

        // List of Staff
        @XmlElement(name = "Staff")
        private List<Staff> staff;

    }

    /**
     * Wraps one location name so it is written as a Loc element containing a LocName child.
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @XmlRootElement
    @XmlAccessorType(XmlAccessType.FIELD)
    static class Loc {
        @XmlElement(name = "LocName")
        private String locName;
    }

    @Data
    @Builder
    @XmlRootElement
    @NoArgsConstructor
    @AllArgsConstructor
    @XmlAccessorType(XmlAccessType.FIELD)
    static class BData {
        @XmlElement(name = "BID")
        private String bid;

        @XmlElement(name = "LocType") //optional
        private String locType;

        @XmlElement(name = "LocName")
        private String locName;

        @XmlElement(name = "TimeEntered")
        private String timeEntered;

        /**
         * Final with an initializer, so every BData written carries BatteryLow with the text
         * False; field access lets JAXB read it without a getter or setter.
         */
        @XmlElement(name = "BatteryLow")
        private final String batteryLow = "False";

        @XmlElement(name = "BType") //optional
        private String bType;

        @XmlElement(name = "Staff") //optional
        private Staff staff;

        /**
         * Copies one domain badge record; TimeEntered is formatted with the shared formatter, so
         * the badge's entry time must be non-null or format throws.
         */
        public BData(BadgeData badgeData) {
            bid = badgeData.getBadgeId();
            locName = badgeData.getLocName();
            timeEntered = dtf.format(badgeData.getTimeEntered());
            bType = badgeData.getBadgeType();
            // getStaff returns an Optional; an absent staff member becomes null, which leaves out
            // the Staff element for this badge.
            staff = badgeData.getStaff().map(Staff::new).orElse(null);
        }
    }

    /**
     * Has no Lombok accessors; field access lets JAXB read the package-private fields directly.
     * Each instance is one BID, LocName and TimeEntered triple, with the time formatted the same
     * way as in BData.
     */
    @XmlRootElement
    @NoArgsConstructor
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class BLocations {
        @XmlElement(name = "BID")
        String bid;
        @XmlElement(name = "LocName")
        String locName;
        @XmlElement(name = "TimeEntered")
        String timeEntered;
        public BLocations(BadgeLocation badgeLocation) {
            bid = badgeLocation.getBadgeId();
            locName = badgeLocation.getLocName();
            timeEntered = dtf.format(badgeLocation.getTimeEntered());
        }
    }

    /**
     * Used both for the top-level Staff list of item-name responses and inside BData when a badge
     * has an assigned staff member.
     */
    @Data
    @NoArgsConstructor
    @XmlRootElement
    @XmlAccessorType(XmlAccessType.FIELD)
    static class Staff {
        @XmlElement(name = "StaffID")
        private String staffID;

        @XmlElement(name = "BType")
        private String bType;

        @XmlElement(name = "LName")
        private String lName;

        @XmlElement(name = "FName")
        private String fName;

        @XmlElement(name = "MName")
        private String mName;

        /**
         * The parameter uses the fully qualified domain class because the nested Staff name
         * shadows it here; four domain fields are copied with renamed targets, e.g. getFirstName
         * into FName and getBadgeType into BType.
         */
        public Staff(com.belrero.nci.ws.api.rtls.Staff s) {
            staffID = s.getStaffId();
            fName = s.getFirstName();
            lName = s.getLastName();
            bType = s.getBadgeType();
        }
    }
}
