/*
 * Owns the alarm websocket connection. It builds one handler and one connection manager over a
 * standard client and reuses them for every reconnect. connect resolves the authorization and
 * facility from the token, gives them to the handler and starts the connection; disconnect stops
 * the connection and then connects again.
 */
package com.belrero.nci.realtime.web;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.belrero.nci.ws.api.exception.UnauthorizedException;
import com.belrero.nci.ws.service.common.CachedFunction;

import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.socket.client.WebSocketClient;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;

public class WebsocketAlarmManagerImpl implements WebsocketAlarmManager {
    private static final Logger log = LoggerFactory.getLogger(WebsocketAlarmManagerImpl.class);

    private NCIWebSocketConnectionManager webSocketConnectionManager;
    private final WebsocketAlarmHandler webSocketHandler;
    private WebsocketAlarmListener listener;
    private String token;
    private CachedFunction cacheAuthorizationResolver;
    private String uriTemplate;
    private Function<String,String> cacheFacilityResolver;
    /**
     * True only while disconnect runs; volatile because the close callback can arrive on a
     * different thread.
     */
    private volatile boolean disconnecting;

    public WebsocketAlarmManagerImpl(WebsocketAlarmListener listener, String uriTemplate, String token, CachedFunction cacheAuthorization, Function<String, String> cacheFacilityResolver, ObjectMapper objectMapper) {
        this.listener = listener;
        this.token = token;
        this.cacheAuthorizationResolver = cacheAuthorization;
        this.cacheFacilityResolver = cacheFacilityResolver;
        this.uriTemplate = uriTemplate;
        this.webSocketHandler = new WebsocketAlarmHandler(listener, objectMapper);

        this.webSocketConnectionManager = new NCIWebSocketConnectionManager(client(), webSocketHandler, uriTemplate);
    }


    @Override
    public void connect() {
        try {
            // Both resolvers are applied to the same token and are called again on every connect,
            // so each restart hands the handler freshly resolved values.
            webSocketHandler.setAuthorization(cacheAuthorizationResolver.apply(token));
            webSocketHandler.setFacility(cacheFacilityResolver.apply(token));
            webSocketConnectionManager.start();
        } catch (UnauthorizedException e) {
            log.error("Can not connect to web socket due to an authorization failure!");
        } catch(Exception ex) {
            // Any other failure, including one thrown by a resolver, applies the reconnect penalty
            // and opens the connection anyway, using whatever values the handler already holds.
            webSocketConnectionManager.computeReconnectPenalty();
            webSocketConnectionManager.openConnection();
        }
    }

    @Override
    public void disconnect() {
        // Stopping first makes sure the old connection is closed before a new one is started. The
        // close calls back here through the handler; that nested call is skipped, so one connection
        // is opened again, not two.
        if (disconnecting) {
            return;
        }
        disconnecting = true;
        try {
            shutdown();
            connect();
        } finally {
            disconnecting = false;
        }
    }

    private void shutdown() {
        webSocketConnectionManager.stop();
    }

    private WebSocketClient client() {
        return new StandardWebSocketClient();
    }

}
