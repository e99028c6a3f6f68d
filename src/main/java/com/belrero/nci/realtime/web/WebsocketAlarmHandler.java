/*
 * Handles one client websocket session for alarms. When the session opens, it sends a subscription
 * with the facility and authorization strings, then sends a ping every 15 seconds on a single
 * scheduled thread. Incoming text that starts with '{' is parsed as an envelope, and AlarmView
 * values are converted and passed to the listener; other text is only logged. When the session
 * closes, it clears the session, stops the ping thread and tells the listener. setAuthorization
 * and setFacility must be called before the connection opens, because the subscription reads them
 * at that point.
 */
package com.belrero.nci.realtime.web;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belrero.nci.realtime.web.view.AlarmIntegrationsSubscriptionView;
import com.belrero.nci.realtime.web.view.AlarmView;
import com.belrero.nci.realtime.web.view.WebSocketEnvelope;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.socket.CloseStatus;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.handler.TextWebSocketHandler;

public class WebsocketAlarmHandler extends TextWebSocketHandler {

    private final WebsocketAlarmListener listener;
    private static final Logger log = LoggerFactory.getLogger(WebsocketAlarmHandler.class);
    private final ObjectMapper objectMapper;

    /**
     * Volatile because the ping thread reads it while the websocket callbacks write it; it is null
     * when no session is open.
     */
    private volatile WebSocketSession webSocketSession;
    /**
     * A new executor is created for each established connection and shut down in
     * afterConnectionClosed.
     */
    private ScheduledExecutorService executorService;
    private String authorization;
    private String facility;

    public WebsocketAlarmHandler(WebsocketAlarmListener listener, ObjectMapper objectMapper) {
        this.listener = listener;
        this.objectMapper = objectMapper;
    }


    @Override
    public void afterConnectionEstablished(WebSocketSession session) throws Exception {
        webSocketSession = session;
        sendSubscriptionRequest();
        // keep the connection alive with a periodic PING
        executorService = Executors.newScheduledThreadPool(1);
        // The first ping goes out 15 seconds after the session opens, then one every 15 seconds
        // until shutdownNow.
        executorService.scheduleAtFixedRate(this::sendPingMessage, 15, 15, TimeUnit.SECONDS);
    }

    private void sendSubscriptionRequest() {
        try {
            log.debug("sending alarm subscription message");
            // The envelope type becomes the simple class name AlarmIntegrationsSubscriptionView;
            // facility and authorization are null if the setters were never called.
            WebSocketEnvelope<AlarmIntegrationsSubscriptionView> webSocketEnvelope = new WebSocketEnvelope<>(new AlarmIntegrationsSubscriptionView(facility, authorization));
            String payload = objectMapper.writeValueAsString(webSocketEnvelope);
            webSocketSession.sendMessage(new TextMessage(payload));
        } catch (IOException e) {
            log.error("could not subscribe to alarms", e);
        }
    }

    private void sendPingMessage() {
        try {
            log.debug("sending PING message");
            // The ping task can still run after close has cleared the session, so the session is
            // read once and a null session skips the send.
            WebSocketSession session = webSocketSession;
            if(session!=null) {
                session.sendMessage(new TextMessage("PING"));
            }
        } catch (IOException e) {
            log.error("could not send PING ", e);
        }
    }

    @Override
    protected void handleTextMessage(WebSocketSession session, TextMessage message) throws Exception {
        log.debug(message.getPayload());
        if(message.getPayload().startsWith("{")) {
            // The custom deserializer picks the value type from the type field; an unknown type
            // throws IOException out of this callback.
            WebSocketEnvelope<?> webSocketEnvelope = objectMapper.readValue(message.getPayload(), new TypeReference<WebSocketEnvelope>(){});
            // Error envelopes are dropped here without any action.
            if (webSocketEnvelope.getType().equals(AlarmView.class.getSimpleName())) {
                listener.onAlarm(((AlarmView) webSocketEnvelope.getValue()).asAlarm());
            }
        }
    }

    @Override
    public void handleTransportError(WebSocketSession session, Throwable exception) throws Exception {
        log.error("handleTransportError", exception);
    }

    @Override
    public void afterConnectionClosed(WebSocketSession session, CloseStatus closeStatus) throws Exception {
        log.info("session closed with status {}", closeStatus);
        webSocketSession = null;
        // The executor is stopped before the listener is notified, because the listener's
        // reconnect can assign a new executor to this field.
        executorService.shutdownNow();
        listener.onWebsocketClose();
    }

    @Override
    public boolean supportsPartialMessages() {
        return false;
    }

    public void setAuthorization(final String authorization) {
        this.authorization = authorization;
    }

    public void setFacility(final String facility) {
        this.facility = facility;
    }
}
