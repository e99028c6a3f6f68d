package com.belrero.nci.realtime;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.belrero.nci.NurseCallIntegrationApplication;
import com.belrero.nci.realtime.web.view.WebSocketEnvelope;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;
import org.apache.http.ssl.SSLContexts;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.socket.CloseStatus;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.config.annotation.EnableWebSocket;
import org.springframework.web.socket.config.annotation.WebSocketConfigurer;
import org.springframework.web.socket.config.annotation.WebSocketHandlerRegistry;
import org.springframework.web.socket.handler.TextWebSocketHandler;

/**
 * Starts the program with the relay on, against a fake config app and alarm feed in this test and a
 * local server socket standing for the nurse call system. Its tls.* settings are the test's own
 * throwaway ones in tls/.
 */
class AlarmRelayTest {

    private static final List<WebSocketSession> sessions = new CopyOnWriteArrayList<>();
    private static final List<String> subscriptions = new CopyOnWriteArrayList<>();

    private static ServerSocket nurseCall;
    private static ConfigurableApplicationContext feed;
    private static ConfigurableApplicationContext program;

    @BeforeAll
    static void start() throws IOException {
        nurseCall = new ServerSocket(0);
        nurseCall.setSoTimeout(10000);
        feed = new SpringApplicationBuilder(FakeFeed.class).run("--server.port=0");
        String port = feed.getEnvironment().getProperty("local.server.port");
        program = new SpringApplicationBuilder(NurseCallIntegrationApplication.class).run(
            "--spring.config.additional-location=file:stubs/local.properties,classpath:tls/tls.properties",
            "--server.port=0",
            "--data-provider.config-app.base-uri=http://localhost:" + port,
            "--data-provider.rdq-app.base-uri=http://localhost:" + port,
            "--alarm.relay.enabled=true",
            "--alarm.relay.token=token-r",
            "--alarm.relay.endpoint=ws://localhost:" + port + "/alarms",
            "--alarm.relay.host=localhost",
            "--alarm.relay.port=" + nurseCall.getLocalPort());
        await(() -> subscriptions.size() == 1);
    }

    @AfterAll
    static void stop() throws IOException {
        program.close();
        feed.close();
        nurseCall.close();
    }

    private static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertThat(System.currentTimeMillis()).as("waited 10 s").isLessThan(deadline);
            try {
                TimeUnit.MILLISECONDS.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static String alarm(UUID id, String type) {
        return "{\"type\":\"AlarmView\",\"value\":{\"id\":\"" + id + "\",\"type\":\"" + type + "\","
            + "\"created\":\"2026-12-12T10:15:30Z\",\"caregiver\":{\"name\":\"Åsa Öberg\",\"number\":\"4711\",\"badge\":\"B-17\"},"
            + "\"room\":{\"id\":\"" + UUID.randomUUID() + "\",\"number\":\"101\",\"ward\":{\"id\":\"" + UUID.randomUUID()
            + "\",\"name\":\"North\"},\"facilityId\":\"" + UUID.randomUUID() + "\"}}}";
    }

    private static void push(String envelope) throws IOException {
        sessions.get(sessions.size() - 1).sendMessage(new TextMessage(envelope));
    }

    /** The next message the nurse call system receives, with its MLLP frame. */
    private static String received() throws IOException {
        try (Socket socket = nurseCall.accept()) {
            socket.setSoTimeout(10000);
            return new String(socket.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    @Test
    void aCaregiverAlarmReachesTheNurseCallSystemAsHl7() throws IOException {
        UUID id = UUID.randomUUID();
        push(alarm(id, "CAREGIVER_ALARM"));

        String message = received();
        assertThat(message).startsWith("\u000bMSH|").endsWith("\r\u001c\r")
            .contains("||20261212101530||ORU^R40^ORU_R40|" + id + "|")
            .contains("\rPV1||I|^101^\r")
            .contains("\rOBR|1|1|" + id + "|ALERT^ALERT|||20261212101530|")
            .contains("|Staff Assist^^^^^^4711^Åsa^Öberg^B-17|");
    }

    @Test
    void alarmsOfOtherTypesAreNotSent() throws IOException {
        UUID resident = UUID.randomUUID();
        UUID caregiver = UUID.randomUUID();
        push(alarm(resident, "RESIDENT_ALARM"));
        push(alarm(caregiver, "CAREGIVER_ALARM"));

        assertThat(received()).contains(caregiver.toString()).doesNotContain(resident.toString());
    }

    @Test
    void anAlarmTheNurseCallSystemRefusesConnectsTheFeedAgainOnce() throws Exception {
        int before = subscriptions.size();
        int port = nurseCall.getLocalPort();
        nurseCall.close();
        try {
            push(alarm(UUID.randomUUID(), "CAREGIVER_ALARM"));

            await(() -> subscriptions.size() > before);
            TimeUnit.MILLISECONDS.sleep(500);
            assertThat(subscriptions).hasSize(before + 1);
        } finally {
            nurseCall = new ServerSocket(port);
            nurseCall.setSoTimeout(10000);
        }
    }

    @Test
    void theSubscriptionCarriesTheFacilityAndAuthorizationResolvedFromTheToken() {
        assertThat(subscriptions.get(0)).isEqualTo(
            "{\"type\":\"AlarmIntegrationsSubscriptionView\",\"value\":{\"facilityId\":\"fac-r\",\"authorization\":\"Bearer auth-r\"}}");
    }

    @Test
    void aClosedSocketConnectsAgain() throws IOException {
        int before = subscriptions.size();
        sessions.get(sessions.size() - 1).close(CloseStatus.GOING_AWAY);

        await(() -> subscriptions.size() == before + 1);
        assertThat(sessions.get(sessions.size() - 1).isOpen()).isTrue();
    }

    @Test
    void anEnvelopeOfAnUnknownTypeIsRejectedAndAnErrorIsNotAnAlarm() throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        assertThatThrownBy(() -> mapper.readValue("{\"type\":\"AlarmCleared\",\"value\":{}}", WebSocketEnvelope.class))
            .isInstanceOf(IOException.class);
        assertThat(mapper.readValue("{\"type\":\"error\",\"value\":{\"message\":\"x\"}}", WebSocketEnvelope.class).getType())
            .isEqualTo("ErrorView");
    }

    @Test
    void theBackEndCallsPresentTheClientCertificateAndTrustTheConfiguredCa() throws Exception {
        char[] password = "test-only".toCharArray();
        SSLContext context = SSLContexts.custom()
            .loadKeyMaterial(AlarmRelayTest.class.getResource("/tls/server.p12"), password, password)
            .loadTrustMaterial(AlarmRelayTest.class.getResource("/tls/server.p12"), password)
            .build();
        HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context) {
            @Override
            public void configure(HttpsParameters parameters) {
                parameters.setNeedClientAuth(true);
            }
        });
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            RestTemplate restTemplate = program.getBean("restTemplate", RestTemplate.class);
            assertThat(restTemplate.getForEntity("https://localhost:" + server.getAddress().getPort() + "/", Void.class)
                .getStatusCode()).isEqualTo(HttpStatus.OK);
        } finally {
            server.stop(0);
        }
    }

    /** The config app's two calls the relay makes, and the alarm feed's websocket. */
    @Configuration
    @EnableAutoConfiguration
    @EnableWebSocket
    @RestController
    static class FakeFeed extends TextWebSocketHandler implements WebSocketConfigurer {

        @PostMapping("/integration-token")
        ResponseEntity<Void> integrationToken(@RequestHeader("Integration") String token) {
            return "token-r".equals(token)
                ? ResponseEntity.ok().header("Authorization", "auth-r").build()
                : ResponseEntity.status(401).build();
        }

        @GetMapping("/integrations/token/{token}")
        ResponseEntity<String> integration(@RequestHeader("Authorization") String authorization, @PathVariable String token) {
            return "Bearer auth-r".equals(authorization) && "token-r".equals(token)
                ? ResponseEntity.ok().header("Content-Type", "application/json").body("{\"facilityId\":\"fac-r\"}")
                : ResponseEntity.status(404).build();
        }

        @Override
        public void registerWebSocketHandlers(WebSocketHandlerRegistry registry) {
            registry.addHandler(this, "/alarms");
        }

        @Override
        public void afterConnectionEstablished(WebSocketSession session) {
            sessions.add(session);
        }

        @Override
        protected void handleTextMessage(WebSocketSession session, TextMessage message) {
            if (!"PING".equals(message.getPayload())) {
                subscriptions.add(message.getPayload());
            }
        }
    }
}
