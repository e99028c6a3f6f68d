package com.belrero.nci.ws.soap;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.belrero.nci.ws.soap package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.belrero.nci.ws.soap
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GetVersion }
     */
    public GetVersion createGetVersion() {
        // Each call returns a fresh instance with its field null, so callers must set sRequest
        // themselves. The @XmlRegistry annotation lets a JAXBContext built from this package
        // discover these factory methods.
        return new GetVersion();
    }

    /**
     * Create an instance of {@link GetVersionResponse }
     */
    public GetVersionResponse createGetVersionResponse() {
        // The result field starts as null and is normally filled by unmarshalling.
        return new GetVersionResponse();
    }

    /**
     * Create an instance of {@link LogOn }
     */
    public LogOn createLogOn() {
        // A new, empty instance, so sRequest is null until it is set.
        return new LogOn();
    }

    /**
     * Create an instance of {@link LogOnResponse }
     */
    public LogOnResponse createLogOnResponse() {
        // The result field stays null until a response is unmarshalled into it.
        return new LogOnResponse();
    }

    /**
     * Create an instance of {@link LogOff }
     */
    public LogOff createLogOff() {
        // A new instance with a null sRequest. Nothing is shared between calls.
        return new LogOff();
    }

    /**
     * Create an instance of {@link LogOffResponse }
     */
    public LogOffResponse createLogOffResponse() {
        // A fresh instance whose result is null.
        return new LogOffResponse();
    }

    /**
     * Create an instance of {@link GetBadgeLocationChanges }
     */
    public GetBadgeLocationChanges createGetBadgeLocationChanges() {
        // Classes named here but not defined in these files must still exist in this package, or
        // the factory will not compile.
        return new GetBadgeLocationChanges();
    }

    /**
     * Create an instance of {@link GetBadgeLocationChangesResponse }
     */
    public GetBadgeLocationChangesResponse createGetBadgeLocationChangesResponse() {
        // A fresh instance with a null result.
        return new GetBadgeLocationChangesResponse();
    }

    /**
     * Create an instance of {@link GetAllBadgeAssignments }
     */
    public GetAllBadgeAssignments createGetAllBadgeAssignments() {
        // Request and response factories come in pairs, one for each operation. A new operation
        // class needs its own method here so that JAXB registration stays complete.
        return new GetAllBadgeAssignments();
    }

    /**
     * Create an instance of {@link GetAllBadgeAssignmentsResponse }
     */
    public GetAllBadgeAssignmentsResponse createGetAllBadgeAssignmentsResponse() {
        // A fresh instance.
        return new GetAllBadgeAssignmentsResponse();
    }

    /**
     * Create an instance of {@link GetBadgeAssignByID }
     */
    public GetBadgeAssignByID createGetBadgeAssignByID() {
        // A fresh instance, with no state shared between calls.
        return new GetBadgeAssignByID();
    }

    /**
     * Create an instance of {@link GetBadgeAssignByIDResponse }
     */
    public GetBadgeAssignByIDResponse createGetBadgeAssignByIDResponse() {
        // A fresh instance.
        return new GetBadgeAssignByIDResponse();
    }

    /**
     * Create an instance of {@link GetLocationTypes }
     */
    public GetLocationTypes createGetLocationTypes() {
        // A new request object with sRequest null.
        return new GetLocationTypes();
    }

    /**
     * Create an instance of {@link GetLocationTypesResponse }
     */
    public GetLocationTypesResponse createGetLocationTypesResponse() {
        // A fresh response object with its result null.
        return new GetLocationTypesResponse();
    }

    /**
     * Create an instance of {@link GetBadgedItemNames }
     */
    public GetBadgedItemNames createGetBadgedItemNames() {
        // A new request object whose sRequest is null.
        return new GetBadgedItemNames();
    }

    /**
     * Create an instance of {@link GetBadgedItemNamesResponse }
     */
    public GetBadgedItemNamesResponse createGetBadgedItemNamesResponse() {
        // A fresh response object with its result null.
        return new GetBadgedItemNamesResponse();
    }

    /**
     * Create an instance of {@link GetBadgedItemTypes }
     */
    public GetBadgedItemTypes createGetBadgedItemTypes() {
        // A new request object whose sRequest is null.
        return new GetBadgedItemTypes();
    }

    /**
     * Create an instance of {@link GetBadgedItemTypesResponse }
     */
    public GetBadgedItemTypesResponse createGetBadgedItemTypesResponse() {
        // A fresh response object with its result null.
        return new GetBadgedItemTypesResponse();
    }

    /**
     * Create an instance of {@link GetBadgeIDs }
     */
    public GetBadgeIDs createGetBadgeIDs() {
        // A new instance on every call.
        return new GetBadgeIDs();
    }

    /**
     * Create an instance of {@link GetBadgeIDsResponse }
     */
    public GetBadgeIDsResponse createGetBadgeIDsResponse() {
        // A new instance on every call.
        return new GetBadgeIDsResponse();
    }

    /**
     * Create an instance of {@link GetBadgeDataByID }
     */
    public GetBadgeDataByID createGetBadgeDataByID() {
        // A new instance on every call.
        return new GetBadgeDataByID();
    }

    /**
     * Create an instance of {@link GetBadgeDataByIDResponse }
     */
    public GetBadgeDataByIDResponse createGetBadgeDataByIDResponse() {
        // A new instance on every call.
        return new GetBadgeDataByIDResponse();
    }

    /**
     * Create an instance of {@link GetLocationNames }
     */
    public GetLocationNames createGetLocationNames() {
        // A new request object with sRequest null.
        return new GetLocationNames();
    }

    /**
     * Create an instance of {@link GetLocationNamesResponse }
     */
    public GetLocationNamesResponse createGetLocationNamesResponse() {
        // A fresh response object with its result null.
        return new GetLocationNamesResponse();
    }

    /**
     * Create an instance of {@link GetAllBadgeData }
     */
    public GetAllBadgeData createGetAllBadgeData() {
        // A new instance on every call.
        return new GetAllBadgeData();
    }

    /**
     * Create an instance of {@link GetAllBadgeDataResponse }
     */
    public GetAllBadgeDataResponse createGetAllBadgeDataResponse() {
        // A new instance on every call.
        return new GetAllBadgeDataResponse();
    }

    /**
     * Create an instance of {@link GetAllBadgeLocations }
     */
    public GetAllBadgeLocations createGetAllBadgeLocations() {
        // A new instance on every call.
        return new GetAllBadgeLocations();
    }

    /**
     * Create an instance of {@link GetAllBadgeLocationsResponse }
     */
    public GetAllBadgeLocationsResponse createGetAllBadgeLocationsResponse() {
        // A new instance on every call.
        return new GetAllBadgeLocationsResponse();
    }

    /**
     * Create an instance of {@link GetBadgeDataChanges }
     */
    public GetBadgeDataChanges createGetBadgeDataChanges() {
        // A new instance on every call.
        return new GetBadgeDataChanges();
    }

    /**
     * Create an instance of {@link GetBadgeDataChangesResponse }
     */
    public GetBadgeDataChangesResponse createGetBadgeDataChangesResponse() {
        // A new instance on every call.
        return new GetBadgeDataChangesResponse();
    }

    /**
     * Create an instance of {@link GetBadgeAssignmentChanges }
     */
    public GetBadgeAssignmentChanges createGetBadgeAssignmentChanges() {
        // A new instance on every call.
        return new GetBadgeAssignmentChanges();
    }

    /**
     * Create an instance of {@link GetBadgeAssignmentChangesResponse }
     */
    public GetBadgeAssignmentChangesResponse createGetBadgeAssignmentChangesResponse() {
        // A new instance on every call.
        return new GetBadgeAssignmentChangesResponse();
    }

}
