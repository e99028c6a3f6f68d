/*
 * Boots the whole program on a random port with the alarm relay off and the stub properties
 * loaded, then checks that GET /version answers a JSON object whose single field carries the
 * application.version property.
 */
package com.belrero.nci.version;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.TestPropertySource;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "alarm.relay.enabled=false")
@TestPropertySource(locations = "file:stubs/local.properties")
class VersionTest {

    @Autowired
    private TestRestTemplate rest;

    @Value("${application.version}")
    private String projectVersion;

    @Test
    void versionAnswersTheMavenProjectVersion() {
        ResponseEntity<String> response = rest.getForEntity("/version", String.class);

        // A value still holding '@' is an unreplaced build placeholder; without this check the
        // equality below would also pass with that placeholder on both sides.
        assertThat(projectVersion).doesNotContain("@");
        assertThat(response.getBody()).isEqualTo("{\"gradlewBuildVersion\":\"" + projectVersion + "\"}");
    }
}
