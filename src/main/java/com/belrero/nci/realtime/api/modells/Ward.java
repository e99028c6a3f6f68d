package com.belrero.nci.realtime.api.modells;

import java.util.UUID;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Immutable value type for the ward a room belongs to.
 */
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@EqualsAndHashCode
@ToString
@Getter
@Builder
public final class Ward {
  /**
   * Both fields may be null, because RoomView.asRoom copies a WardView's values without checking
   * them.
   */
  private final UUID id;
  private final String name;
}
