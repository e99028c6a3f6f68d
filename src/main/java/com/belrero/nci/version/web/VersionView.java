/*
 * Holds one version string. Jackson writes it under the key gradlewBuildVersion and skips unknown
 * keys when reading.
 */
package com.belrero.nci.version.web;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class VersionView {

     @JsonProperty("gradlewBuildVersion")
     private String version;

}
