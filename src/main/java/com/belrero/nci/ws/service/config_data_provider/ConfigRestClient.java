/*
 * Implements ConfigDataProvider over REST against the configuration service. Each remote lookup
 * first turns the token into a facility id through facilityResolver, fills the {facilityId} path
 * placeholder, fetches that facility's badges, rooms or caregivers in one large page, and maps the
 * items to plain values. Badge types need no request and are the single caregiver badge type.
 */
package com.belrero.nci.ws.service.config_data_provider;

import com.google.common.collect.ImmutableList;
import com.belrero.nci.ws.api.rtls.Staff;
import com.belrero.nci.ws.service.ConfigDataProvider;
import com.belrero.nci.ws.service.common.RestTemplateWithCircuitBreakerWrapper;

import java.net.URI;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.springframework.web.util.UriComponentsBuilder;

@RequiredArgsConstructor
public class ConfigRestClient implements ConfigDataProvider {

  /**
   * Serves both as the device type filter for badge requests and as the badge type given to every
   * Staff and listed by getBadgeTypes.
   */
  protected static String CAREGIVER_BADGE_TYPE = "caregiver_badge";
  protected static String UNKNOWN_ROOM = "Unknown";

  @NonNull
  private final RestTemplateWithCircuitBreakerWrapper restTemplate;
  @NonNull
  private final String configAppUri;
  @NonNull
  private final Function<String, String> facilityResolver;


  @Override
  public List<String> getBadgeIDs(String token) {
    // Only active caregiver badges are requested, and a page size of Short.MAX_VALUE (32767)
    // fetches them in one page; nextPage is never read.
    URI apiURI = UriComponentsBuilder.fromHttpUrl(configAppUri)
        .path("/facilities/{facilityId}/devices")
        .queryParam("type", CAREGIVER_BADGE_TYPE)
        .queryParam("active", "true")
        .queryParam("size", String.valueOf(Short.MAX_VALUE))
        .buildAndExpand(facilityResolver.apply(token))
        .toUri();

    CaregiverBadgePageView response =
        restTemplate.getForObject(apiURI, CaregiverBadgePageView.class);

    // Each badge is reported by its MAC address, in the order the service returned them.
    return response.getItems().stream()
        .map(CaregiverBadgeView::getMac)
        .collect(Collectors.toList());
  }

  @Override
  public List<String> getLocationNames(String token) {
    // The same 32767 page size as badges, so every room comes in one page instead of the server's
    // default first page.
    URI apiURI = UriComponentsBuilder.fromHttpUrl(configAppUri)
        .path("/facilities/{facilityId}/rooms")
        .queryParam("size", String.valueOf(Short.MAX_VALUE))
        .buildAndExpand(facilityResolver.apply(token))
        .toUri();

    RoomPageView response = restTemplate.getForObject(apiURI, RoomPageView.class);

    var items = response.getItems().stream()
        .map(RoomView::getNumber)
        .collect(Collectors.toList());
    // The fallback room name goes after the service's rooms, so the result ends with "Unknown"
    // even when the facility has no rooms.
    items.add(UNKNOWN_ROOM);

    return items;
  }

  @Override
  public List<String> getBadgeTypes(String token) {
    // Answered locally without a request, as an immutable one-element list.
    return ImmutableList.of(CAREGIVER_BADGE_TYPE);
  }

  @Override
  public List<Staff> getStaff(String token) {
    // Inactive caregivers are filtered out by the service through active=true.
    URI apiURI = UriComponentsBuilder.fromHttpUrl(configAppUri)
        .path("/facilities/{facilityId}/caregivers")
        .queryParam("active", "true")
        .queryParam("size", String.valueOf(Short.MAX_VALUE))
        .buildAndExpand(facilityResolver.apply(token))
        .toUri();

    CaregiverPageView response = restTemplate.getForObject(apiURI, CaregiverPageView.class);

    return response.getItems().stream()
        .map(this::asStaff)
        .collect(Collectors.toList());
  }

  /**
   * The caregiver id, rendered with String.valueOf, becomes the staff id, the whole name goes into
   * firstName, and every caregiver gets the caregiver badge type.
   */
  private Staff asStaff(CaregiverView caregiver) {
    return Staff.builder()
        .staffId(String.valueOf(caregiver.getId()))
        .badgeType(CAREGIVER_BADGE_TYPE)
        .firstName(caregiver.getName())
        .build();
  }
}
