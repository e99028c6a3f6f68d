/*
 * Supplies configuration lists of badge IDs, location names, badge types and staff, each looked up
 * for one identification string.
 */
package com.belrero.nci.ws.service;

import com.belrero.nci.ws.api.rtls.Staff;

import java.util.List;

/**
 * Interface designed to access configuration data
 */
public interface ConfigDataProvider {
    List<String> getBadgeIDs(final String identification);

    List<String> getLocationNames(final String identification);

    List<String> getBadgeTypes(final String identification);

    List<Staff> getStaff(final String identification);
}
