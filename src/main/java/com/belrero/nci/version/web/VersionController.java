/*
 * Answers GET /version with a JSON body that holds the build's version string. The string is read
 * from the injected build properties on each call and wrapped in a VersionView.
 */
package com.belrero.nci.version.web;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.springframework.boot.info.BuildProperties;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
public class VersionController {

    static final String VERSION_PATH = "/version";

    /**
     * Lombok puts a null check in the generated constructor, so passing null throws at
     * construction time.
     */
    @NonNull
    private final BuildProperties buildProperties;

    @RequestMapping(path = VERSION_PATH, method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public ResponseEntity<VersionView> getVersion() {
        return ResponseEntity.ok(new VersionView(buildProperties.getVersion()));
    }

}
