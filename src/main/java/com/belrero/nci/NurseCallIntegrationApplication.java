/*
 * Starts the Spring Boot nurse-call integration. Component scanning is pointed at the listed
 * package, so this package's beans come in through the two imported configurations.
 */
package com.belrero.nci;

import com.belrero.nci.realtime.RealtimeAlarmRelayConfiguration;
import com.belrero.nci.ws.NurseCallIntegrationConfiguration;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Import;

@SpringBootApplication(scanBasePackages = { "com.belrero.disable" })
@Import({ NurseCallIntegrationConfiguration.class, RealtimeAlarmRelayConfiguration.class })
public class NurseCallIntegrationApplication {
  public static void main(String[] args) {
    SpringApplication.run(NurseCallIntegrationApplication.class, args);
  }
}
