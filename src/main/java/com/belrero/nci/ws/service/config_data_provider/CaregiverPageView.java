/*
 * Immutable JSON-bound page of caregivers, holding the caregiver items and an optional next-page
 * cursor; fields the class does not declare are skipped while reading.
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
public class CaregiverPageView {
  private final List<CaregiverView> items;
  @Nullable
  private final String nextPage;

  @JsonCreator
  public CaregiverPageView(@JsonProperty("items") List<CaregiverView> items,
      @JsonProperty("nextPage") String nextPage) {
    // Absent items yield an empty list, and present items are copied into an immutable list, which
    // rejects null entries.
    this.items = items == null ? ImmutableList.of() : ImmutableList.copyOf(items);
    this.nextPage = nextPage;
  }
}
