package local.stubs;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;
import org.springframework.web.server.ResponseStatusException;

/**
 * Stand-in data for the config app, the rdq app and the alarm feed: the facilities of the data file
 * (stubs/facilities.json) with their tokens, devices, rooms, caregivers and badge locations, the
 * known API clients, and the authorization values the config app stand-in has issued.
 */
@Component
public class FacilityData {

    public record Client(String clientId, String clientSecret) {}
    public record Device(String id, String mac, String type, boolean active) {}
    public record Room(String number) {}
    public record Caregiver(long id, String name, boolean active) {}
    public record Location(String deviceId, String room, LocalDateTime time, Long caregiverId) {}
    public record Facility(String id, List<String> tokens, List<Device> devices, List<Room> rooms,
                           List<Caregiver> caregivers, List<Location> locations) {}
    record Data(List<Client> clients, List<Facility> facilities) {}

    private final Data data;
    /** Issued authorization value to the token it was issued for. */
    private final Map<String, String> issued = new ConcurrentHashMap<>();

    public FacilityData(ObjectMapper mapper, @Value("${stubs.data-file}") String dataFile) throws IOException {
        this.data = mapper.readValue(new File(dataFile), Data.class);
    }

    public Optional<Facility> facilityOfToken(String token) {
        return data.facilities().stream().filter(f -> f.tokens().contains(token)).findFirst();
    }

    /** Checks "Basic base64(id:secret)" against the known clients. */
    public boolean isKnownClient(String basicHeader) {
        if (basicHeader == null || !basicHeader.startsWith("Basic ")) {
            return false;
        }
        String credentials = new String(Base64.getDecoder().decode(basicHeader.substring(6)), StandardCharsets.UTF_8);
        return data.clients().stream().anyMatch(c -> credentials.equals(c.clientId() + ":" + c.clientSecret()));
    }

    public String issueAuthorization(String token) {
        String value = UUID.randomUUID().toString();
        issued.put(value, token);
        return value;
    }

    /** The facility whose token the "Bearer …" value was issued for; 401 when none was. */
    public Facility facilityOfAuthorization(String authorization) {
        String value = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
        return Optional.ofNullable(value == null ? null : issued.get(value))
            .flatMap(this::facilityOfToken)
            .orElseThrow(() -> new ResponseStatusException(HttpStatus.UNAUTHORIZED));
    }

    /** The facility asked for, when the caller's authorization belongs to it; 403 otherwise. */
    public Facility authorizedFacility(String authorization, String facilityId) {
        Facility facility = facilityOfAuthorization(authorization);
        if (!facility.id().equals(facilityId)) {
            throw new ResponseStatusException(HttpStatus.FORBIDDEN);
        }
        return facility;
    }
}
