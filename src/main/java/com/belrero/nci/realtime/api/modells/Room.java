/*
 * Immutable room value holding an id, a number, a ward and a facility id. Because the all-args
 * constructor is package-private, callers elsewhere build it through Lombok's builder. Its number
 * is the value written into outgoing messages.
 */
package com.belrero.nci.realtime.api.modells;

import java.util.UUID;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@EqualsAndHashCode
@ToString
@Getter
@Builder
public final class Room {
  private final UUID id;
  private final String number;
  private final Ward ward;
  private final UUID facilityId;
}
