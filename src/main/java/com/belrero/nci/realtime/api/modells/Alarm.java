package com.belrero.nci.realtime.api.modells;

import com.belrero.nci.realtime.api.AlarmType;

import java.time.ZonedDateTime;
import java.util.UUID;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Immutable alarm as relayed to the nurse call system; created through the builder, like Room.
 */
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@EqualsAndHashCode
@ToString
@Getter
@Builder
public final class Alarm {
  /**
   * Id of the alarm. The HL7 message uses it as the message control id and as the OBR filler
   * number.
   */
  private final UUID id;
  private final AlarmType type;
  private final ZonedDateTime created;
  /**
   * Caregiver and room are null when the feed sent none: AlarmView.asAlarm passes a missing view
   * through as null, not as an empty object.
   */
  private final Caregiver caregiver;
  private final Room room;
}
