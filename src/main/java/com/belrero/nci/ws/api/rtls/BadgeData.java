package com.belrero.nci.ws.api.rtls;

import java.time.ZonedDateTime;
import java.util.Optional;

import lombok.Builder;
import lombok.Value;

/**
 * A badge location along with badge type and staff information.
 */
@Builder(toBuilder = true)
@Value
public class BadgeData {

    /**
     * Matches the badgeId in BadgeLocation, so the two types describe the same badge.
     */
    private final String badgeId;

    private final String locName;

    /**
     * Time badge entered {@link #locName}
     */
    private final ZonedDateTime timeEntered;

    private final String badgeType;

    /**
     * Empty when no staff record goes with the badge; the field itself is expected to be non-null.
     */
    private final Optional<Staff> staff;

}
