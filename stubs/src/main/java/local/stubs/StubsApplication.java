package local.stubs;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.socket.config.annotation.EnableWebSocket;

/**
 * Stand-ins for the servers the nurse call integration service talks to, for local runs only: the
 * config app (ConfigAppStub), the rdq app (RdqAppStub), the alarm feed (AlarmFeedStub) and the
 * nurse call system's HL7 receiver (NurseCallStub), all answering from the data file FacilityData
 * reads.
 */
@SpringBootApplication
@EnableWebSocket
public class StubsApplication {
    public static void main(String[] args) {
        SpringApplication.run(StubsApplication.class, args);
    }
}
