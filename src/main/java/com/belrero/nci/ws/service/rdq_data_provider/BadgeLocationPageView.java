/*
 * Holds one page of device locations read from JSON: the items list and a nextPage marker. Any
 * other JSON fields are ignored.
 */
package com.belrero.nci.ws.service.rdq_data_provider;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;

import java.util.List;

import lombok.Value;

@Value
@JsonIgnoreProperties(ignoreUnknown = true)
public class BadgeLocationPageView {
  private final List<BadgeLocationView> items;
  private final String nextPage;

  public BadgeLocationPageView(
      @JsonProperty("items") final List<BadgeLocationView> items,
      @JsonProperty("nextPage") final String nextPage) {
    // A missing items array becomes an empty list, so callers can stream it without a null check.
    // ImmutableList.copyOf throws if the list holds a null element.
    this.items = items == null ? ImmutableList.of() : ImmutableList.copyOf(items);
    this.nextPage = nextPage;
  }
}
