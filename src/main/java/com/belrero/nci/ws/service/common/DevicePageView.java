/*
 * Jackson view of one page of devices: unknown JSON properties are ignored, and a missing or null
 * items array becomes an empty immutable list, so callers can stream items without a null check;
 * nextPage may be null.
 */
package com.belrero.nci.ws.service.common;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;

import java.util.List;

import javax.annotation.Nullable;

import lombok.Value;

@JsonIgnoreProperties(ignoreUnknown = true)
@Value
public class DevicePageView {
	List<DeviceView> items;
	@Nullable String nextPage;

	@JsonCreator
	public DevicePageView(
		@JsonProperty("items") List<DeviceView> items, 
		@JsonProperty("nextPage") String nextPage) {
		// ImmutableList.copyOf rejects null elements, so a null entry in the JSON array fails
		// deserialization.
		this.items = items == null ? ImmutableList.of() : ImmutableList.copyOf(items);
		this.nextPage = nextPage;
	}
}
