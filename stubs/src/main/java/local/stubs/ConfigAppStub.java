package local.stubs;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.server.ResponseStatusException;

/**
 * Stand-in for the config app: integration tokens, and a facility's devices, rooms and caregivers,
 * answered from FacilityData. Every call but /integration-token needs "Authorization: Bearer …"
 * with a value that /integration-token issued.
 */
@RestController
@RequestMapping("/config")
public class ConfigAppStub {

    private final FacilityData data;

    public ConfigAppStub(FacilityData data) {
        this.data = data;
    }

    @PostMapping("/integration-token")
    public ResponseEntity<Void> integrationToken(@RequestHeader(value = "Authorization", required = false) String basic,
                                                 @RequestHeader(value = "Integration", required = false) String token) {
        if (!data.isKnownClient(basic) || data.facilityOfToken(token).isEmpty()) {
            return ResponseEntity.status(HttpStatus.UNAUTHORIZED).build();
        }
        return ResponseEntity.ok().header("Authorization", data.issueAuthorization(token)).build();
    }

    @GetMapping("/integrations/token/{token}")
    public Map<String, String> integration(@RequestHeader(value = "Authorization", required = false) String authorization,
                                           @PathVariable String token) {
        data.facilityOfAuthorization(authorization);
        return data.facilityOfToken(token)
            .map(f -> Map.of("facilityId", f.id()))
            .orElseThrow(() -> new ResponseStatusException(HttpStatus.NOT_FOUND));
    }

    @GetMapping("/facilities/{facilityId}/devices")
    public Map<String, List<FacilityData.Device>> devices(@RequestHeader(value = "Authorization", required = false) String authorization,
                                                          @PathVariable String facilityId,
                                                          @RequestParam(required = false) String type,
                                                          @RequestParam(required = false) Boolean active,
                                                          @RequestParam(defaultValue = "20") int size) {
        return Map.of("items", data.authorizedFacility(authorization, facilityId).devices().stream()
            .filter(d -> type == null || type.equals(d.type()))
            .filter(d -> active == null || active == d.active())
            .limit(size)
            .collect(Collectors.toList()));
    }

    @GetMapping("/facilities/{facilityId}/rooms")
    public Map<String, List<FacilityData.Room>> rooms(@RequestHeader(value = "Authorization", required = false) String authorization,
                                                      @PathVariable String facilityId,
                                                      @RequestParam(defaultValue = "20") int size) {
        return Map.of("items", data.authorizedFacility(authorization, facilityId).rooms().stream()
            .limit(size)
            .collect(Collectors.toList()));
    }

    @GetMapping("/facilities/{facilityId}/caregivers")
    public Map<String, List<FacilityData.Caregiver>> caregivers(@RequestHeader(value = "Authorization", required = false) String authorization,
                                                                @PathVariable String facilityId,
                                                                @RequestParam(required = false) Boolean active,
                                                                @RequestParam(defaultValue = "20") int size) {
        return Map.of("items", data.authorizedFacility(authorization, facilityId).caregivers().stream()
            .filter(c -> active == null || Objects.equals(active, c.active()))
            .limit(size)
            .collect(Collectors.toList()));
    }
}
