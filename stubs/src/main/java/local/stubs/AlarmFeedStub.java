package local.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.socket.CloseStatus;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.config.annotation.WebSocketConfigurer;
import org.springframework.web.socket.config.annotation.WebSocketHandlerRegistry;
import org.springframework.web.socket.handler.TextWebSocketHandler;

/**
 * Stand-in for the alarm feed: a websocket at /alarms that takes an AlarmIntegrationsSubscriptionView
 * envelope, checks its authorization (a value the config app stand-in issued) against its facility,
 * answers PING with PONG, and pushes each alarm posted to POST /facilities/{facilityId}/alarms to the
 * sessions subscribed for that facility as an AlarmView envelope.
 */
@RestController
public class AlarmFeedStub extends TextWebSocketHandler implements WebSocketConfigurer {

    private final FacilityData data;
    private final ObjectMapper mapper;
    /** Subscribed session to its facility id. */
    private final Map<WebSocketSession, String> subscriptions = new ConcurrentHashMap<>();

    public AlarmFeedStub(FacilityData data, ObjectMapper mapper) {
        this.data = data;
        this.mapper = mapper;
    }

    @Override
    public void registerWebSocketHandlers(WebSocketHandlerRegistry registry) {
        registry.addHandler(this, "/alarms");
    }

    @Override
    protected void handleTextMessage(WebSocketSession session, TextMessage message) throws Exception {
        if ("PING".equals(message.getPayload())) {
            send(session, "PONG");
            return;
        }
        JsonNode envelope = mapper.readTree(message.getPayload());
        String facilityId = envelope.path("value").path("facilityId").asText();
        try {
            if (!"AlarmIntegrationsSubscriptionView".equals(envelope.path("type").asText())
                || !data.facilityOfAuthorization(envelope.path("value").path("authorization").asText()).id().equals(facilityId)) {
                throw new IllegalArgumentException("not a subscription for the caller's facility");
            }
        } catch (RuntimeException e) {
            send(session, mapper.writeValueAsString(Map.of("type", "error", "value", Map.of("message", "subscription refused"))));
            session.close(CloseStatus.POLICY_VIOLATION);
            return;
        }
        subscriptions.put(session, facilityId);
        System.out.println("alarm feed: session " + session.getId() + " subscribed to facility " + facilityId);
    }

    @Override
    public void afterConnectionClosed(WebSocketSession session, CloseStatus status) {
        subscriptions.remove(session);
    }

    @PostMapping("/facilities/{facilityId}/alarms")
    public String postAlarm(@PathVariable String facilityId, @RequestBody JsonNode alarm) throws IOException {
        String envelope = mapper.writeValueAsString(Map.of("type", "AlarmView", "value", alarm));
        int delivered = 0;
        for (Map.Entry<WebSocketSession, String> subscription : subscriptions.entrySet()) {
            if (subscription.getValue().equals(facilityId) && subscription.getKey().isOpen()) {
                send(subscription.getKey(), envelope);
                delivered++;
            }
        }
        return "delivered to " + delivered + " subscriber(s)\n";
    }

    private void send(WebSocketSession session, String text) throws IOException {
        synchronized (session) {
            session.sendMessage(new TextMessage(text));
        }
    }
}
