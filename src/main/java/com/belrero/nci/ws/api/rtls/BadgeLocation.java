package com.belrero.nci.ws.api.rtls;

import java.time.ZonedDateTime;

import lombok.Builder;
import lombok.Value;

/**
 * A location with its badge ID, as used in a {@code BadgeLocReq} response.
 */
@Builder(toBuilder = true)
@Value
public class BadgeLocation {

    private final String badgeId;

    private final String locName;

    /**
     * Time the badge entered locName, as in BadgeData.
     */
    private final ZonedDateTime timeEntered;

}
