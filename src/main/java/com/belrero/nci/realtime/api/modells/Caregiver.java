package com.belrero.nci.realtime.api.modells;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * The caregiver an alarm belongs to: name, staff number and badge, as sent in the HL7 message.
 */
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@EqualsAndHashCode
@ToString
@Getter
@Builder
public final class Caregiver {
  /**
   * Any field may be null, because AlarmView.CaregiverView copies the feed's values without
   * checking them.
   */
  private final String name;
  private final String number;
  private final String badge;
}
