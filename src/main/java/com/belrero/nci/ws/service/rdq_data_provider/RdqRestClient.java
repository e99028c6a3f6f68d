/*
 * Reads badge positions for the facility tied to a caller's token from a REST service and turns
 * them into BadgeLocation or BadgeData values. Each public method builds a URI from rdqAppUri,
 * using the facility id that facilityResolver derives from the token. It then fetches one
 * BadgeLocationPageView, or a single view by device id, and maps each item through asBadgeLocation
 * or asBadgeData. Both mappers follow the same rules: the badge id is the MAC address when the
 * resolver knows one, a missing room becomes Unknown, and a missing time becomes the current GMT
 * time.
 */
package com.belrero.nci.ws.service.rdq_data_provider;

import com.belrero.nci.ws.api.rtls.BadgeData;
import com.belrero.nci.ws.api.rtls.BadgeLocation;
import com.belrero.nci.ws.api.rtls.Staff;
import com.belrero.nci.ws.service.DeviceMacAdressResolver;
import com.belrero.nci.ws.service.RdqDataProvider;
import com.belrero.nci.ws.service.common.RestTemplateWithCircuitBreakerWrapper;
import com.belrero.nci.ws.service.config_data_provider.CaregiverView;

import java.net.URI;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.util.UriComponentsBuilder;

@RequiredArgsConstructor
public class RdqRestClient implements RdqDataProvider {

  /**
   * ISO_DATE_TIME applied to a LocalDateTime writes no offset, so startDate is sent as a bare
   * local date-time.
   */
  protected static final DateTimeFormatter isoDTF = DateTimeFormatter.ISO_DATE_TIME;

  protected static String CAREGIVER_BADGE_TYPE = "caregiver_badge";
  /**
   * Used as locName when a view has no room, and it is the value the location-changes query
   * filters out.
   */
  protected static String UNKNOWN_ROOM = "Unknown";

  /**
   * Lombok adds null checks for these four fields in the generated constructor, so a null argument
   * fails at construction.
   */
  @NonNull private final RestTemplateWithCircuitBreakerWrapper restTemplate;
  @NonNull private final String                                rdqAppUri;
  @NonNull private final Function<String, String>              facilityResolver;
  @NonNull private final DeviceMacAdressResolver deviceMacAddressResolver;

  @Override
  public List<BadgeLocation> getAllBadgeLocations(String token) {

    // The facility id is expanded into the path template. With no startDate, the full current set
    // of locations is requested.
    URI apiURI =
        UriComponentsBuilder.fromHttpUrl(rdqAppUri)
            .path("/facilities/{facilityId}/devices-location")
            .buildAndExpand(facilityResolver.apply(token))
            .toUri();

    BadgeLocationPageView response =
        restTemplate.getForObject(apiURI, BadgeLocationPageView.class);
    // Each item costs one resolveMacAddress call, so a page of n items makes n resolver calls.
    return response.getItems().stream()
        .map(l -> asBadgeLocation(token, l))
        .collect(Collectors.toList());
  }

  @Override
  public List<BadgeLocation> getBadgeLocationsChanges(String token, LocalDateTime afterTime) {
    // The startDate query parameter limits the service's answer to entries after afterTime.
    URI apiURI =
        UriComponentsBuilder.fromHttpUrl(rdqAppUri)
            .path("/facilities/{facilityId}/devices-location")
            .queryParam("startDate", isoDTF.format(afterTime))
            .buildAndExpand(facilityResolver.apply(token))
            .toUri();

    BadgeLocationPageView response =
        restTemplate.getForObject(apiURI, BadgeLocationPageView.class);
    // locations without a known room are left out of the changes
    return response.getItems().stream()
        .map(l -> asBadgeLocation(token, l))
        .filter(badgeLocation -> !badgeLocation.getLocName().equals(UNKNOWN_ROOM))
        .collect(Collectors.toList());
  }

  /**
   * Sends the same request as getBadgeLocationsChanges, but entries with an Unknown room are kept
   * here.
   */
  @Override
  public List<BadgeData> getBadgeDataChanges(String token, LocalDateTime afterTime) {
    URI apiURI =
        UriComponentsBuilder.fromHttpUrl(rdqAppUri)
            .path("/facilities/{facilityId}/devices-location")
            .queryParam("startDate", isoDTF.format(afterTime))
            .buildAndExpand(facilityResolver.apply(token))
            .toUri();

    BadgeLocationPageView response =
        restTemplate.getForObject(apiURI, BadgeLocationPageView.class);
    return response.getItems().stream()
        .map(l -> asBadgeData(token, l))
        .collect(Collectors.toList());
  }

  @Override
  public List<BadgeData> getAllBadgeData(String token) {
    URI apiURI =
        UriComponentsBuilder.fromHttpUrl(rdqAppUri)
            .path("/facilities/{facilityId}/devices-location")
            .buildAndExpand(facilityResolver.apply(token))
            .toUri();

    BadgeLocationPageView response =
        restTemplate.getForObject(apiURI, BadgeLocationPageView.class);
    return response.getItems().stream()
        .map(l -> asBadgeData(token, l))
        .collect(Collectors.toList());
  }

  @Override
  public Optional<BadgeData> getBadgeDataById(String token, String mac) {

    // The caller's MAC must first map to a device id. When it doesn't, the method returns empty
    // and makes no HTTP request.
    Optional<String> badgeId = deviceMacAddressResolver.resolveDeviceId(token, mac);
    if (badgeId.isEmpty()) return Optional.empty();

    URI apiURI =
        UriComponentsBuilder.fromHttpUrl(rdqAppUri)
            .path("/facilities/{facilityId}/devices/{id}/location")
            .buildAndExpand(facilityResolver.apply(token), badgeId.get())
            .toUri();
    // A 404 for the device yields empty. Other client or server errors are not caught here and
    // reach the caller.
    try {
      BadgeLocationView badgeLocation = restTemplate.getForObject(apiURI, BadgeLocationView.class);
      return Optional.of(asBadgeData(token, badgeLocation));
    } catch (HttpClientErrorException.NotFound e) {
      return Optional.empty();
    }
  }

  private BadgeData asBadgeData(String token, BadgeLocationView location) {

    // Falls back to the raw device id when no MAC is known, so badgeId can hold either form.
    Optional<String> mac = deviceMacAddressResolver.resolveMacAddress(token, location.getId());

    // The view's time is read as a GMT wall-clock time and not converted from another zone. A
    // missing time becomes the moment of mapping, so two calls can give different values. Staff is
    // empty when the view has no caregiver.
    return BadgeData.builder()
        .badgeId(mac.orElse(location.getId()))
        .locName(location.getRoom() == null ? UNKNOWN_ROOM : location.getRoom().getNumber())
        .timeEntered(
            location.getTime() == null
                ? ZonedDateTime.now(ZoneId.of("GMT"))
                : location.getTime().atZone(ZoneId.of("GMT")))
        .badgeType(location.getType())
        .staff(
            Optional.ofNullable(location.getCaregiver())
                .map(caregiver -> asStaff(caregiver)))
        .build();
  }

  /**
   * Every caregiver gets the fixed caregiver_badge type, whatever type the badge view reports. The
   * id is turned into text with String.valueOf.
   */
  private Staff asStaff(CaregiverView caregiver){
    return  Staff.builder()
            .staffId(String.valueOf(caregiver.getId()))
            .badgeType(CAREGIVER_BADGE_TYPE)
            .firstName(caregiver.getName())
            .build();
  }

  /**
   * Applies the same id, room and time rules as asBadgeData, but carries no badge type or staff.
   */
  private BadgeLocation asBadgeLocation(String token, BadgeLocationView location) {

    Optional<String> mac = deviceMacAddressResolver.resolveMacAddress(token, location.getId());

    return BadgeLocation.builder()
        .badgeId(mac.orElse(location.getId()))
        .locName(location.getRoom() == null ? UNKNOWN_ROOM : location.getRoom().getNumber())
        .timeEntered(
            location.getTime() == null ? ZonedDateTime.now(ZoneId.of("GMT"))
                : location.getTime().atZone(ZoneId.of("GMT")))
        .build();
  }

}
