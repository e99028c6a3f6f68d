/*
 * Converts the JAXB-bound ApiRequest element into a concrete Request object, choosing the type by
 * the exact text of ReqType. Most request types carry no data. The Version request copies four
 * strings, the badge-by-ID request copies BID, and the two change requests parse AfterTime with
 * the shared static formatter dtf. A ReqType that matches no branch, including a missing one,
 * yields an UnsupportedOperationRequest holding that value, so decoding never fails on an unknown
 * type.
 */
package com.belrero.nci.ws.xml;

import com.belrero.nci.ws.api.Request;
import com.belrero.nci.ws.api.UnsupportedOperationRequest;
import com.belrero.nci.ws.api.login.LogoffRequest;
import com.belrero.nci.ws.api.login.LogonRequest;
import com.belrero.nci.ws.api.rtls.GetAllBadgeDataRequest;
import com.belrero.nci.ws.api.rtls.GetAllBadgeLocationsRequest;
import com.belrero.nci.ws.api.rtls.GetBadgeDataByIDRequest;
import com.belrero.nci.ws.api.rtls.GetBadgeDataChangesRequest;
import com.belrero.nci.ws.api.rtls.GetBadgeIDsRequest;
import com.belrero.nci.ws.api.rtls.GetBadgeLocationChangesRequest;
import com.belrero.nci.ws.api.rtls.GetBadgedItemNamesRequest;
import com.belrero.nci.ws.api.rtls.GetBadgedItemTypesRequest;
import com.belrero.nci.ws.api.rtls.GetLocationNamesRequest;
import com.belrero.nci.ws.api.version.GetVersionRequest;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlAdapter;

import lombok.Data;
import lombok.Setter;
import lombok.val;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApiRequestAdapter extends XmlAdapter<ApiRequestAdapter.ApiRequest, Request> {

    private final static Logger log = LoggerFactory.getLogger(ApiRequestAdapter.class);

    /**
     * Shared by every adapter instance and not set here, so it must be assigned before any change
     * request is decoded. While it is null, both change branches hit a NullPointerException and
     * build the request without afterTime.
     */
    public static DateTimeFormatter dtf;

    @Override
    public Request unmarshal(ApiRequest in) throws Exception {
        // Matching is exact and case-sensitive, so "version" or " Version" falls through to the
        // unsupported request.
        if("Version".equals(in.getReqType())){
            val out = new GetVersionRequest();
            out.setProtocolVersion(in.getProtocolVersion());
            out.setBrand(in.getBrand());
            out.setAppVersion(in.getAppVersion());
            // Time is copied as raw text, unlike AfterTime below, which is parsed.
            out.setTime(in.getTime());
            return out;
        } else if("Logon".equals(in.getReqType())) {
            return new LogonRequest();
        } else if("Logoff".equals(in.getReqType())) {
            return new LogoffRequest();
        } else if("BadgeIDListReq".equals(in.getReqType())) {
            return new GetBadgeIDsRequest();
        } else if("BadgeDataIDReq".equals(in.getReqType())) {
            val out = new GetBadgeDataByIDRequest();
            // No check is made here; a request without a BID element gets a null badge id.
            out.setBadgeId(in.getBid());
            return out;
        } else if("BadgeDataAllReq".equals(in.getReqType())) {
            return new GetAllBadgeDataRequest();
        } else if("LocNamesReq".equals(in.getReqType())) {
            return new GetLocationNamesRequest();
        } else if("BadgeLocReq".equals(in.getReqType())) {
            return new GetAllBadgeLocationsRequest();
        } else if("BadgeLocChangeReq".equals(in.getReqType())) {
            // If AfterTime is missing or cannot be parsed, the error is logged and the request is
            // still built, only without an afterTime.
            val builder = GetBadgeLocationChangesRequest.builder();
            try {
                // Text that matches dtf but carries no zone or offset also ends in
                // DateTimeParseException, unless dtf supplies a zone itself.
                builder.afterTime(ZonedDateTime.parse(in.getAfterTime(), dtf));
            } catch (DateTimeParseException | NullPointerException e) {
                log.error("Error parsing the afterTime as ZonedDateTime in BadgeLocChangeReq request", e);
            }
            return builder.build();
        } else if("BadgeDataChangeReq".equals(in.getReqType())) {
            val builder = GetBadgeDataChangesRequest.builder();
            try {
                // Same parse as the BadgeLocChangeReq branch, written through the formatter;
                // failures are treated the same way.
                builder.afterTime(dtf.parse(in.getAfterTime(), ZonedDateTime::from));
            } catch (DateTimeParseException | NullPointerException e) {
                log.error("Error parsing the afterTime as ZonedDateTime in BadgeDataChangeReq request", e);
            }
            return builder.build();
        } else if("BadgedItemTypesReq".equals(in.getReqType())) {
            return new GetBadgedItemTypesRequest();
        } else if("BadgedItemNamesReq".equals(in.getReqType())) {
            return new GetBadgedItemNamesRequest();
        }
        // Reached for any other ReqType, including null when the element is absent.
        return new UnsupportedOperationRequest(in.getReqType());
    }

    @Override
    public ApiRequest marshal(Request r) throws Exception {
        return null;
    }



    /**
     * Fields are bound directly (FIELD access) to the capitalized child elements. Every value is a
     * string, and an absent element leaves its field null.
     */
    @XmlRootElement
    @XmlAccessorType(XmlAccessType.FIELD)
    @Data
    @Setter
    static class ApiRequest {

        /**
         * JAXB needs a no-argument constructor to create the object while reading.
         */
        public ApiRequest() {
        }

        @XmlElement(name = "ReqType")
        private String reqType;
        @XmlElement(name = "ProtocolVersion")
        private String protocolVersion;
        @XmlElement(name = "Brand")
        private String brand;
        @XmlElement(name = "AppVersion")
        private String appVersion;
        @XmlElement(name = "Time")
        private String time;
        @XmlElement(name = "BID")
        private String bid;
        /**
         * Read only by the two change requests; BID is read only by BadgeDataIDReq.
         */
        @XmlElement(name = "AfterTime")
        private String afterTime;
    }
}
