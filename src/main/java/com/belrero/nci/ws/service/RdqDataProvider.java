/*
 * Reads badge locations and badge data for an identification, either in full, as changes after a
 * given time, or for one badge ID returned as an Optional.
 */
package com.belrero.nci.ws.service;

import com.belrero.nci.ws.api.rtls.BadgeData;
import com.belrero.nci.ws.api.rtls.BadgeLocation;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Optional;

public interface RdqDataProvider {
    List<BadgeLocation> getAllBadgeLocations(final String identification);
    /**
     * The API service passes afterTime already converted to GMT without a zone.
     */
    List<BadgeLocation> getBadgeLocationsChanges(final String identification, final LocalDateTime afterTime);
    List<BadgeData> getAllBadgeData(final String identification);
    Optional<BadgeData> getBadgeDataById(final String identification, final String badgeId);
    List<BadgeData> getBadgeDataChanges(final String identification, final LocalDateTime afterTime);
}
