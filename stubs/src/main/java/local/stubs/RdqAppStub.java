package local.stubs;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.server.ResponseStatusException;

/**
 * Stand-in for the rdq app: where each device of a facility was last seen, answered from
 * FacilityData's badge locations, with the same Bearer check as the config app stand-in.
 */
@RestController
@RequestMapping("/rdq")
public class RdqAppStub {

    public record RoomRef(String number) {}
    public record CaregiverRef(long id, String name) {}
    public record DeviceLocation(String id, RoomRef room, LocalDateTime time, String type, CaregiverRef caregiver) {}

    private final FacilityData data;

    public RdqAppStub(FacilityData data) {
        this.data = data;
    }

    @GetMapping("/facilities/{facilityId}/devices-location")
    public Map<String, List<DeviceLocation>> devicesLocation(@RequestHeader(value = "Authorization", required = false) String authorization,
                                                             @PathVariable String facilityId,
                                                             @RequestParam(required = false)
                                                             @DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME) LocalDateTime startDate) {
        FacilityData.Facility facility = data.authorizedFacility(authorization, facilityId);
        return Map.of("items", facility.locations().stream()
            .filter(l -> startDate == null || l.time().isAfter(startDate))
            .map(l -> asView(facility, l))
            .collect(Collectors.toList()));
    }

    @GetMapping("/facilities/{facilityId}/devices/{id}/location")
    public DeviceLocation deviceLocation(@RequestHeader(value = "Authorization", required = false) String authorization,
                                         @PathVariable String facilityId, @PathVariable String id) {
        FacilityData.Facility facility = data.authorizedFacility(authorization, facilityId);
        return facility.locations().stream()
            .filter(l -> l.deviceId().equals(id))
            .findFirst()
            .map(l -> asView(facility, l))
            .orElseThrow(() -> new ResponseStatusException(HttpStatus.NOT_FOUND));
    }

    private DeviceLocation asView(FacilityData.Facility facility, FacilityData.Location location) {
        String type = facility.devices().stream()
            .filter(d -> d.id().equals(location.deviceId()))
            .map(FacilityData.Device::type)
            .findFirst().orElse(null);
        CaregiverRef caregiver = facility.caregivers().stream()
            .filter(c -> location.caregiverId() != null && c.id() == location.caregiverId())
            .map(c -> new CaregiverRef(c.id(), c.name()))
            .findFirst().orElse(null);
        return new DeviceLocation(location.deviceId(), location.room() == null ? null : new RoomRef(location.room()),
            location.time(), type, caregiver);
    }
}
