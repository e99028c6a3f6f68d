package com.belrero.nci.realtime.web;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.socket.WebSocketHandler;
import org.springframework.web.socket.client.WebSocketClient;
import org.springframework.web.socket.client.WebSocketConnectionManager;

/**
 * Spring's connection manager for the alarm websocket, with a growing wait before a retry that
 * follows a failed connect, and openConnection opened up to WebsocketAlarmManagerImpl.
 */
public class NCIWebSocketConnectionManager extends WebSocketConnectionManager {
    private static final Logger log = LoggerFactory.getLogger(NCIWebSocketConnectionManager.class);

    private static final long MAX_PENALTY_SECONDS = 60;

    /**
     * Seconds waited before the last retry. 0 means there has been no failure since the last
     * start.
     */
    private long penaltySeconds = 0;

    public NCIWebSocketConnectionManager(WebSocketClient client, WebSocketHandler webSocketHandler, String uriTemplate) {
        super(client, webSocketHandler, uriTemplate);
    }

    /**
     * Waits before the next attempt: 1 s after the first failure, doubling up to a minute.
     */
    public void computeReconnectPenalty() {
        // Math.max lifts the first 0 to 1. After that the waits run 2, 4, 8, 16, 32, then 60: the
        // cap applies after doubling, so 64 becomes 60 and stays there.
        penaltySeconds = Math.min(MAX_PENALTY_SECONDS, Math.max(1, penaltySeconds * 2));
        log.info("waiting {} s before connecting again", penaltySeconds);
        try {
            TimeUnit.SECONDS.sleep(penaltySeconds);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the calling thread still sees the interrupt. The wait
            // simply ends early, without an error.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Reached through start(), which the manager calls only once the token resolved, so the wait
     * starts over.
     */
    @Override
    public void startInternal() {
        penaltySeconds = 0;
        super.startInternal();
    }

    /**
     * Overridden only to widen access from protected to public. The behaviour is the superclass's.
     */
    @Override
    public void openConnection() {
        super.openConnection();
    }
}
