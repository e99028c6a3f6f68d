package com.belrero.nci.ws.service.config_data_provider;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Value;

/**
 * One caregiver badge; its MAC is the badge id the web service reports.
 */
@Value
@JsonIgnoreProperties(ignoreUnknown = true)
public class CaregiverBadgeView {
  /**
   * Null when the JSON lacks "mac". The creator accepts a missing property, and ignoreUnknown
   * drops any other fields.
   */
  private final String mac;

  @JsonCreator
  public CaregiverBadgeView(@JsonProperty("mac") String mac) {
    this.mac = mac;
  }
}
