/*
 * Converts device IDs to MAC addresses and back for an identification, each result optional.
 */
package com.belrero.nci.ws.service;

import java.util.Optional;

public interface DeviceMacAdressResolver {
    Optional<String> resolveMacAddress(String identification, String deviceId);

    Optional<String> resolveDeviceId(String identification, String macAddress);
}
