/*
 * Immutable JSON-bound page of rooms with an optional next-page cursor; unknown fields in the
 * response are ignored when Jackson builds it.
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
public class RoomPageView {
  private final List<RoomView> items;
  @Nullable
  private final String nextPage;

  @JsonCreator
  public RoomPageView(@JsonProperty("items") List<RoomView> items,
      @JsonProperty("nextPage") String nextPage) {
    // Missing items give an empty list, so room mapping never meets null; copying also rejects
    // null entries.
    this.items = items == null ? ImmutableList.of() : ImmutableList.copyOf(items);
    this.nextPage = nextPage;
  }
}
