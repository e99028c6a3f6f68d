/*
 * Immutable JSON-bound page of caregiver badges from the configuration service, holding the badge
 * items and an optional cursor for the next page; unknown JSON fields are ignored.
 */
package com.belrero.nci.ws.service.config_data_provider;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;

import java.util.List;

import javax.annotation.Nullable;

import lombok.Value;

@Value
@JsonIgnoreProperties(ignoreUnknown = true)
public class CaregiverBadgePageView {
  private final List<CaregiverBadgeView> items;
  @Nullable
  private final String nextPage;

  @JsonCreator
  public CaregiverBadgePageView(@JsonProperty("items") List<CaregiverBadgeView> items,
      @JsonProperty("nextPage") String nextPage) {
    // A missing or null items field becomes an empty list, so callers can stream it without a null
    // check; Guava's copyOf throws on a null element.
    this.items = items == null ? ImmutableList.of() : ImmutableList.copyOf(items);
    this.nextPage = nextPage;
  }
}
