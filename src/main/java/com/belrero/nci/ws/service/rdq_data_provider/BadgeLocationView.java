package com.belrero.nci.ws.service.rdq_data_provider;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.belrero.nci.ws.service.config_data_provider.CaregiverView;
import com.belrero.nci.ws.service.config_data_provider.RoomView;

import java.time.LocalDateTime;

import lombok.Value;

/**
 * Where a device was last seen: its id, room, the GMT time it entered, its type and caregiver.
 * Room and caregiver may be absent.
 */
@Value
@JsonIgnoreProperties(ignoreUnknown = true)
public class BadgeLocationView {
  private final String id;
  /**
   * Device d2 in the tests has no room. SOAP answers show it with LocName Unknown, and
   * location-change queries leave it out.
   */
  private final RoomView room;
  /**
   * Has no zone: the rdq app sends GMT wall time, e.g. 2026-12-12T08:00:00, which SOAP answers
   * render as 2026-12-12T08:00:00Z.
   */
  private final LocalDateTime time;
  private final String type;
  private final CaregiverView caregiver;

  @JsonCreator
  public BadgeLocationView(@JsonProperty("id") String id, @JsonProperty("room") RoomView room,
      @JsonProperty("time") LocalDateTime time, @JsonProperty("type") String type,
      @JsonProperty("caregiver") CaregiverView caregiver) {
    this.id = id;
    this.room = room;
    this.time = time;
    this.type = type;
    this.caregiver = caregiver;
  }
}
