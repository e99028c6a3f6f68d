/*
 * Runs the SOAP web service end to end. Each test wraps an inner Api request as escaped text in a
 * SOAP envelope, posts it to /ws/{token}, cuts the escaped result out of the answer and compares
 * the unescaped document with the exact expected XML. Before every test, replaceBackEnds binds
 * fresh mock servers to the program's two RestTemplates: one issues an Authorization value per
 * integration token, the other answers each config and rdq URL only when the call carries the
 * matching Bearer value. The fixtures below are shared by several tests.
 */
package com.belrero.nci.ws;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.client.ExpectedCount.manyTimes;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.header;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.method;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withStatus;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withUnauthorizedRequest;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import com.belrero.nci.ws.web.NurseCallIntegrationEndpoint;

import org.apache.commons.text.StringEscapeUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.web.client.RestTemplate;
import org.springframework.ws.server.endpoint.annotation.PayloadRoot;

/**
 * Posts SOAP requests to /ws/{token} of the running program, with the config and rdq apps
 * replaced by mock servers on the program's own RestTemplates.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "alarm.relay.enabled=false")
@TestPropertySource(locations = "file:stubs/local.properties")
class THWebServiceTest {

    /**
     * The active caregiver badges of fac-a: the location feeds name devices by id, d1 and d2,
     * while the responses name each badge by its MAC, aa:01 or aa:02.
     */
    private static final String BADGES = "{\"items\":[{\"id\":\"d1\",\"mac\":\"aa:01\"},{\"id\":\"d2\",\"mac\":\"aa:02\"}]}";
    /**
     * Device d1 in room 101 since 08:00 with caregiver 7; served both by the full location list
     * and by the single lookup of d1.
     */
    private static final String D1_IN_101 = "{\"id\":\"d1\",\"room\":{\"number\":\"101\"},\"time\":\"2026-12-12T08:00:00\","
        + "\"type\":\"caregiver_badge\",\"caregiver\":{\"id\":7,\"name\":\"Ann Lee\"}}";
    /**
     * The same device in room 102 since 09:00, served only by the query with a start date.
     */
    private static final String D1_IN_102 = "{\"id\":\"d1\",\"room\":{\"number\":\"102\"},\"time\":\"2026-12-12T09:00:00\","
        + "\"type\":\"caregiver_badge\",\"caregiver\":{\"id\":7,\"name\":\"Ann Lee\"}}";
    /**
     * Device d2 without room or caregiver: full lists report it in Unknown, location changes leave
     * it out, and its single lookup answers 404.
     */
    private static final String D2_NOWHERE = "{\"id\":\"d2\",\"time\":\"2026-12-12T09:30:00\",\"type\":\"caregiver_badge\"}";

    /**
     * Expected BData of d1: the device shows as its MAC, the rdq time gains a Z, StaffID is the
     * caregiver's id 7, and the whole name goes into FName with an empty LName.
     */
    private static final String D1_DATA = "<BData><BID>aa:01</BID><LocName>101</LocName><TimeEntered>2026-12-12T08:00:00Z</TimeEntered>"
        + "<BatteryLow>False</BatteryLow><BType>caregiver_badge</BType><Staff><StaffID>7</StaffID><BType>caregiver_badge</BType>"
        + "<LName></LName><FName>Ann Lee</FName></Staff></BData>";
    /**
     * Expected BData of d2: LocName Unknown and no Staff element, since it has no caregiver.
     */
    private static final String D2_DATA = "<BData><BID>aa:02</BID><LocName>Unknown</LocName><TimeEntered>2026-12-12T09:30:00Z</TimeEntered>"
        + "<BatteryLow>False</BatteryLow><BType>caregiver_badge</BType></BData>";

    @Autowired
    private TestRestTemplate rest;
    /**
     * The program's own beans, chosen by name, so the mock servers receive exactly the calls the
     * program makes.
     */
    @Autowired
    @Qualifier("restTemplate")
    private RestTemplate restTemplate;
    @Autowired
    @Qualifier("authenticationRestTemplate")
    private RestTemplate authenticationRestTemplate;

    @Value("${data-provider.config-app.base-uri}")
    private String config;
    @Value("${data-provider.rdq-app.base-uri}")
    private String rdq;
    /**
     * Resolves to clientId:clientSecret, the text the expected Basic header encodes.
     */
    @Value("${integration.clientId}:${integration.clientSecret}")
    private String credentials;
    @Value("${application.version}")
    private String version;

    private MockRestServiceServer backEnds;

    /**
     * Binds new mock servers before every test, so the expectations and recorded calls of one test
     * never carry into the next.
     */
    @BeforeEach
    void replaceBackEnds() {
        // Unordered, and each expectation may match any number of times, so calls may repeat and
        // arrive in any order.
        MockRestServiceServer auth = MockRestServiceServer.bindTo(authenticationRestTemplate).ignoreExpectOrder(true).build();
        // For example, clientId a and secret b give Basic YTpi, the Base64 of a:b.
        String basic = "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
        // Each accepted token gets its own issued value, token-a giving auth-token-a, which the
        // back-end expectations then require as Bearer auth-token-a; a call without the Bearer
        // prefix, or with another token's value, finds no match.
        for (String token : new String[] { "token-a", "token-b" }) {
            HttpHeaders issued = new HttpHeaders();
            issued.set("Authorization", "auth-" + token);
            auth.expect(manyTimes(), requestTo(config + "/integration-token")).andExpect(method(HttpMethod.POST))
                .andExpect(header("Authorization", basic)).andExpect(header("Integration", token))
                .andRespond(withSuccess().headers(issued));
        }
        // Registered after the two specific expectations, this one catches any other token and
        // answers 401, which the Unauthorized test relies on.
        auth.expect(manyTimes(), requestTo(config + "/integration-token")).andRespond(withUnauthorizedRequest());

        backEnds = MockRestServiceServer.bindTo(restTemplate).ignoreExpectOrder(true).build();
        answer(config + "/integrations/token/token-a", "token-a", "{\"facilityId\":\"fac-a\"}");
        answer(config + "/integrations/token/token-b", "token-b", "{\"facilityId\":\"fac-b\"}");
        // requestTo with a string compares the whole URI, so the program must send exactly these
        // query parameters in exactly this order.
        answer(config + "/facilities/fac-a/devices?type=caregiver_badge&active=true&size=32767", "token-a", BADGES);
        answer(config + "/facilities/fac-b/devices?type=caregiver_badge&active=true&size=32767", "token-b",
            "{\"items\":[{\"id\":\"d9\",\"mac\":\"bb:09\"}]}");
        answer(config + "/facilities/fac-a/rooms?size=32767", "token-a", "{\"items\":[{\"number\":\"101\"},{\"number\":\"102\"}]}");
        // Caregiver 8 has no name, which must come out as an empty FName.
        answer(config + "/facilities/fac-a/caregivers?active=true&size=32767", "token-a",
            "{\"items\":[{\"id\":7,\"name\":\"Ann Lee\"},{\"id\":8}]}");
        answer(rdq + "/facilities/fac-a/devices-location", "token-a", "{\"items\":[" + D1_IN_101 + "," + D2_NOWHERE + "]}");
        // The program must send AfterTime converted to GMT without an offset:
        // 2026-12-12T10:30:00+02:00 and 2026-12-12T09:30:00+01:00 both become 2026-12-12T08:30:00,
        // so both change tests land on this URL.
        answer(rdq + "/facilities/fac-a/devices-location?startDate=2026-12-12T08:30:00", "token-a",
            "{\"items\":[" + D1_IN_102 + "," + D2_NOWHERE + "]}");
        answer(rdq + "/facilities/fac-a/devices/d1/location", "token-a", D1_IN_101);
        // No Authorization header is checked here; d2's single lookup always fails with 404.
        backEnds.expect(manyTimes(), requestTo(rdq + "/facilities/fac-a/devices/d2/location"))
            .andRespond(withStatus(HttpStatus.NOT_FOUND));
    }

    /**
     * Each answer requires the Bearer value issued for the given token; a call with any other
     * value matches no expectation and fails the test.
     */
    private void answer(String url, String token, String json) {
        backEnds.expect(manyTimes(), requestTo(url)).andExpect(header("Authorization", "Bearer auth-" + token))
            .andRespond(withSuccess(json, MediaType.APPLICATION_JSON));
    }

    /** Sends one SOAP operation and returns the inner response XML it answers. */
    private String call(String token, String operation, String request) {
        // The inner Api document travels escaped as the text of sRequest; a fragment that already
        // holds an entity, such as R&amp;D, is escaped once more, so the server sees R&D after
        // parsing both layers.
        String envelope = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
            + "<" + operation + " xmlns=\"http://rauland.com/webservices\"><sRequest>"
            + StringEscapeUtils.escapeXml10("<Api><Request>" + request + "</Request></Api>")
            + "</sRequest></" + operation + "></soap:Body></soap:Envelope>";
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.TEXT_XML);
        String answer = rest.postForObject("/ws/" + token, new HttpEntity<>(envelope, headers), String.class);
        // The dot does not match line breaks, so the result is found only when it sits on one
        // line; the greedy match runs to the last closing tag.
        Matcher result = Pattern.compile("<" + operation + "Result>(.*)</" + operation + "Result>").matcher(answer);
        assertThat(result.find()).as(answer).isTrue();
        return StringEscapeUtils.unescapeXml(result.group(1));
    }

    private static String response(String fields) {
        return "<Api><Response>" + fields + "</Response></Api>";
    }

    /**
     * The answer's Brand is BelreRo whatever the request sends, AppVersion is application.version,
     * and Time is a fixed value.
     */
    @Test
    void versionAnswersBrandAppVersionAndProtocolVersion() {
        assertThat(call("token-a", "GetVersion", "<ReqType>Version</ReqType><ProtocolVersion>1.0</ProtocolVersion><Brand>R&amp;D</Brand>"))
            .isEqualTo(response("<ReqType>Version</ReqType><RespAck>OK</RespAck><ProtocolVersion>1.0</ProtocolVersion>"
                + "<Brand>BelreRo</Brand><AppVersion>" + version + "</AppVersion><Time>2019-11-01T00:00:00Z</Time>"));
    }

    @Test
    void versionRefusesAnotherProtocolVersion() {
        assertThat(call("token-a", "GetVersion", "<ReqType>Version</ReqType><ProtocolVersion>2.0</ProtocolVersion>"))
            .contains("<RespAck>Invalid Version</RespAck>");
    }

    @Test
    void logonAndLogoffAnswerOk() {
        assertThat(call("token-a", "LogOn", "<ReqType>Logon</ReqType>"))
            .isEqualTo(response("<ReqType>Logon</ReqType><RespAck>OK</RespAck>"));
        assertThat(call("token-a", "LogOff", "<ReqType>Logoff</ReqType>"))
            .isEqualTo(response("<ReqType>Logoff</ReqType><RespAck>OK</RespAck>"));
    }

    /**
     * The BIDs follow the order of the device items, aa:01 before aa:02.
     */
    @Test
    void badgeIdsAreTheMacsOfTheActiveCaregiverBadges() {
        assertThat(call("token-a", "GetBadgeIDs", "<ReqType>BadgeIDListReq</ReqType>"))
            .isEqualTo(response("<ReqType>BadgeIDListReq</ReqType><RespAck>OK</RespAck><BID>aa:01</BID><BID>aa:02</BID>"));
    }

    @Test
    void theTokenInThePathChoosesTheFacility() {
        assertThat(call("token-b", "GetBadgeIDs", "<ReqType>BadgeIDListReq</ReqType>"))
            .isEqualTo(response("<ReqType>BadgeIDListReq</ReqType><RespAck>OK</RespAck><BID>bb:09</BID>"));
    }

    /**
     * Unknown is appended after the facility's rooms, 101 and 102.
     */
    @Test
    void locationNamesAreTheRoomsThenUnknown() {
        assertThat(call("token-a", "GetLocationNames", "<ReqType>LocNamesReq</ReqType>"))
            .isEqualTo(response("<ReqType>LocNamesReq</ReqType><RespAck>OK</RespAck><Loc><LocName>101</LocName></Loc>"
                + "<Loc><LocName>102</LocName></Loc><Loc><LocName>Unknown</LocName></Loc>"));
    }

    @Test
    void badgeLocationsNameEachBadgeByMac() {
        assertThat(call("token-a", "GetAllBadgeLocations", "<ReqType>BadgeLocReq</ReqType>"))
            .isEqualTo(response("<ReqType>BadgeLocReq</ReqType><RespAck>OK</RespAck>"
                + "<BLocation><BID>aa:01</BID><LocName>101</LocName><TimeEntered>2026-12-12T08:00:00Z</TimeEntered></BLocation>"
                + "<BLocation><BID>aa:02</BID><LocName>Unknown</LocName><TimeEntered>2026-12-12T09:30:00Z</TimeEntered></BLocation>"));
    }

    /**
     * 10:30+02:00 is 08:30 GMT, which selects the start-date URL; its d1 entry in 102 at 09:00 is
     * returned, while d2 is dropped because it has no room.
     */
    @Test
    void badgeLocationChangesAskInGmtAndLeaveOutUnknownRooms() {
        assertThat(call("token-a", "GetBadgeLocationChanges",
            "<ReqType>BadgeLocChangeReq</ReqType><AfterTime>2026-12-12T10:30:00+02:00</AfterTime>"))
            .isEqualTo(response("<ReqType>BadgeLocChangeReq</ReqType><RespAck>OK</RespAck>"
                + "<BLocation><BID>aa:01</BID><LocName>102</LocName><TimeEntered>2026-12-12T09:00:00Z</TimeEntered></BLocation>"));
    }

    /**
     * Time is the newest time entered among the entries: of 08:00 and 09:30, it is 09:30Z.
     */
    @Test
    void allBadgeDataCarriesStaffAndTheNewestTime() {
        assertThat(call("token-a", "GetAllBadgeData", "<ReqType>BadgeDataAllReq</ReqType>"))
            .isEqualTo(response("<ReqType>BadgeDataAllReq</ReqType><RespAck>OK</RespAck><Time>2026-12-12T09:30:00Z</Time>"
                + D1_DATA + D2_DATA));
    }

    /**
     * 09:30+01:00 is also 08:30 GMT; unlike location changes, d2 stays in as Unknown, d1 shows
     * room 102 at 09:00, and Time is the newer of 09:00 and 09:30.
     */
    @Test
    void badgeDataChangesAskInGmtForEntriesAfterTheTime() {
        assertThat(call("token-a", "GetBadgeDataChanges",
            "<ReqType>BadgeDataChangeReq</ReqType><AfterTime>2026-12-12T09:30:00+01:00</AfterTime>"))
            .isEqualTo(response("<ReqType>BadgeDataChangeReq</ReqType><RespAck>OK</RespAck><Time>2026-12-12T09:30:00Z</Time>"
                + D1_DATA.replace("101", "102").replace("08:00", "09:00") + D2_DATA));
    }

    /**
     * For both change operations, an unparseable AfterTime and a missing one each answer Invalid
     * Time with no other elements.
     */
    @Test
    void changesWithAnUnparseableOrMissingTimeAnswerInvalidTime() {
        for (String afterTime : new String[] { "<AfterTime>yesterday</AfterTime>", "" }) {
            assertThat(call("token-a", "GetBadgeLocationChanges", "<ReqType>BadgeLocChangeReq</ReqType>" + afterTime))
                .isEqualTo(response("<ReqType>BadgeLocChangeReq</ReqType><RespAck>Invalid Time</RespAck>"));
            assertThat(call("token-a", "GetBadgeDataChanges", "<ReqType>BadgeDataChangeReq</ReqType>" + afterTime))
                .isEqualTo(response("<ReqType>BadgeDataChangeReq</ReqType><RespAck>Invalid Time</RespAck>"));
        }
    }

    /**
     * aa:01 maps to device d1 through the badge list, and d1's single location then yields the
     * same BData as the full list.
     */
    @Test
    void badgeDataByIdLooksUpTheDeviceOfTheMac() {
        assertThat(call("token-a", "GetBadgeDataByID", "<ReqType>BadgeDataIDReq</ReqType><BID>aa:01</BID>"))
            .isEqualTo(response("<ReqType>BadgeDataIDReq</ReqType><RespAck>OK</RespAck>" + D1_DATA));
    }

    /**
     * ff:ff is not in the badge list, and aa:02 maps to d2, whose lookup answers 404; both end as
     * Invalid Badge.
     */
    @Test
    void badgeDataByIdAnswersInvalidBadgeForAnUnknownMacOrLocation() {
        assertThat(call("token-a", "GetBadgeDataByID", "<ReqType>BadgeDataIDReq</ReqType><BID>ff:ff</BID>"))
            .isEqualTo(response("<ReqType>BadgeDataIDReq</ReqType><RespAck>Invalid Badge</RespAck>"));
        assertThat(call("token-a", "GetBadgeDataByID", "<ReqType>BadgeDataIDReq</ReqType><BID>aa:02</BID>"))
            .isEqualTo(response("<ReqType>BadgeDataIDReq</ReqType><RespAck>Invalid Badge</RespAck>"));
    }

    @Test
    void badgedItemTypesAreCaregiverBadges() {
        assertThat(call("token-a", "GetBadgedItemTypes", "<ReqType>BadgedItemTypesReq</ReqType>"))
            .isEqualTo(response("<ReqType>BadgedItemTypesReq</ReqType><RespAck>OK</RespAck><BType>caregiver_badge</BType>"));
    }

    /**
     * LName stays empty for each caregiver, and the nameless caregiver 8 gets an empty FName.
     */
    @Test
    void badgedItemNamesAreTheActiveCaregivers() {
        assertThat(call("token-a", "GetBadgedItemNames", "<ReqType>BadgedItemNamesReq</ReqType>"))
            .isEqualTo(response("<ReqType>BadgedItemNamesReq</ReqType><RespAck>OK</RespAck>"
                + "<Staff><StaffID>7</StaffID><BType>caregiver_badge</BType><LName></LName><FName>Ann Lee</FName></Staff>"
                + "<Staff><StaffID>8</StaffID><BType>caregiver_badge</BType><LName></LName><FName></FName></Staff>"));
    }

    @Test
    void anUnknownRequestTypeIsEchoedAsUnsupported() {
        assertThat(call("token-a", "GetLocationTypes", "<ReqType>LocTypesReq</ReqType>"))
            .isEqualTo(response("<ReqType>LocTypesReq</ReqType><RespAck>Unsupported Request</RespAck>"));
    }

    @Test
    void theWsdlDescribesTheOperationsOfTheEndpoint() {
        String wsdl = rest.getForObject("/ws/THWebService.wsdl", String.class);
        // Reflection collects the local part of every PayloadRoot on the endpoint's public
        // methods, giving the operation names the WSDL must list.
        List<String> operations = Arrays.stream(NurseCallIntegrationEndpoint.class.getMethods())
            .map(method -> method.getAnnotation(PayloadRoot.class)).filter(Objects::nonNull)
            .map(PayloadRoot::localPart).collect(Collectors.toList());

        assertThat(operations).hasSize(16);
        // Each operation must appear twice as a wsdl:operation element, so 16 operations give 32
        // occurrences, and splitting on them yields 33 pieces.
        assertThat(wsdl.split("<wsdl:operation name=")).hasSize(2 * 16 + 1);
        for (String operation : operations) {
            assertThat(wsdl).contains("<wsdl:operation name=\"" + operation + "\"><wsdl:input message=\"tns:" + operation + "SoapIn\"/>")
                .contains("<s:element name=\"" + operation + "\"><s:complexType><s:sequence><s:element minOccurs=\"0\" name=\"sRequest\"")
                .contains("<s:element minOccurs=\"0\" name=\"" + operation + "Result\" type=\"s:string\"/>")
                .contains("<soap:operation soapAction=\"http://rauland.com/webservices/" + operation + "\" style=\"document\"/>");
        }
    }

    /**
     * token-refused falls through to the 401 expectation, and the answer then holds only RespAck
     * Unauthorized, without a ReqType.
     */
    @Test
    void aTokenTheConfigAppRefusesAnswersUnauthorized() {
        assertThat(call("token-refused", "GetBadgeIDs", "<ReqType>BadgeIDListReq</ReqType>"))
            .isEqualTo(response("<RespAck>Unauthorized</RespAck>"));
    }
}
