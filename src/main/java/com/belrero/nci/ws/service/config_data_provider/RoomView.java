package com.belrero.nci.ws.service.config_data_provider;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Value;

/**
 * One room; its number is the location name the web service reports.
 */
@Value
@JsonIgnoreProperties(ignoreUnknown = true)
public class RoomView {
  /**
   * The number is the only field read. It is also the room's LocName in SOAP answers, e.g. 101.
   */
  private final String number;

  @JsonCreator
  public RoomView(@JsonProperty("number") String number) {
    this.number = number;
  }
}
