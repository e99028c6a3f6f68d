/*
 * Holds one caregiver record that Jackson reads through the annotated constructor; properties
 * other than id and name are skipped, and a missing id or name stays null.
 */
package com.belrero.nci.ws.service.config_data_provider;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Value;

/**
 * One caregiver with its numeric id and full name.
 */
@Value
@JsonIgnoreProperties(ignoreUnknown = true)
public class CaregiverView {
  private final Long id;
  private final String name;

  @JsonCreator
  public CaregiverView(@JsonProperty("id") Long id, @JsonProperty("name") String name) {
    this.id = id;
    this.name = name;
  }
}
