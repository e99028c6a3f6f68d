/*
 * Maps between device ids and MAC addresses for the active caregiver badges of the facility that a
 * token resolves to. Two expiring caches are keyed by (token, value). A hit returns at once. On a
 * miss, either lookup fetches the facility's device list through the circuit-breaker wrapper,
 * indexes every device into both caches, and answers from the fetched list. Entries are scoped per
 * token, so one device id cached under two tokens is held twice.
 */
package com.belrero.nci.ws.service.common;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.belrero.nci.ws.service.DeviceMacAdressResolver;

import java.net.URI;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import lombok.NonNull;
import lombok.Value;
import lombok.experimental.NonFinal;

import org.springframework.web.util.UriComponentsBuilder;

public class CachedDeviceMacAdressResolver implements DeviceMacAdressResolver {

	
	protected static final String CAREGIVER_BADGE_TYPE = "caregiver_badge";
    private final RestTemplateWithCircuitBreakerWrapper restTemplate;
	
	private final String configAppUri;
	private final Function<String, String> facilityResolver;

	/**
	 * Both caches drop an entry expireAfter minutes after it was written, so a device removed
	 * upstream can still resolve until then.
	 */
	private final Cache<Pair, String> byDeviceIdCache;
	private final Cache<Pair, String> byMacCache;

	public CachedDeviceMacAdressResolver(@NonNull RestTemplateWithCircuitBreakerWrapper restTemplate, @NonNull String configAppUri,
			@NonNull Function<String, String> facilityResolver, long expireAfter) {
		this.restTemplate = restTemplate;
		this.configAppUri = configAppUri;
		this.facilityResolver = facilityResolver;
		this.byDeviceIdCache = CacheBuilder.newBuilder()
			.expireAfterWrite(expireAfter, TimeUnit.MINUTES)
			.build();
		this.byMacCache = CacheBuilder.newBuilder()
			.expireAfterWrite(expireAfter, TimeUnit.MINUTES)
			.build();
	}

	@Override
	public Optional<String> resolveMacAddress(String token, String deviceId) {
		Pair key = Pair.of(token, deviceId);
		String value = byDeviceIdCache.getIfPresent(key);
		// Nothing is cached for an id that the list lacks, so each lookup of an unknown id repeats
		// the remote call.
		if (value == null) {
			List<DeviceView> items = getDevices(token);
			items.stream().forEach(d -> indexDevice(token, d));
			// If several devices share an id, this returns the first in list order, while the
			// cache keeps the last one indexed, because later puts overwrite earlier ones.
			return items.stream()
				.filter(d -> deviceId.equals(d.getId()))
				.map(DeviceView::getMac)
				.findFirst();
		}
		return Optional.of(value);
	}

	@Override
	public Optional<String> resolveDeviceId(String token, String mac) {
		Pair key = Pair.of(token, mac);
		String value = byMacCache.getIfPresent(key);
		// Same miss handling as resolveMacAddress, in the opposite direction.
		if (value == null) {
			List<DeviceView> items = getDevices(token);
			items.stream().forEach(d -> indexDevice(token, d));
			return items.stream()
				.filter(d -> mac.equals(d.getMac()))
				.map(DeviceView::getId)
				.findFirst();
		}
		return Optional.of(value);
	}

	/**
	 * Each device is written in both directions, so a later lookup by either id or MAC can hit
	 * without another fetch.
	 */
	private void indexDevice(String token, DeviceView d) {
		byDeviceIdCache.put(Pair.of(token, d.getId()), d.getMac());
		byMacCache.put(Pair.of(token, d.getMac()), d.getId());
	}

	private List<DeviceView> getDevices(String token) {

		// Requests one page of up to Short.MAX_VALUE (32767) active caregiver badges; nextPage in
		// the response is not followed. The {facilityId} placeholder is filled with whatever
		// facilityResolver returns for the token.
		URI apiURI = UriComponentsBuilder
			.fromHttpUrl(configAppUri)
			.path("/facilities/{facilityId}/devices")
			.queryParam("type", CAREGIVER_BADGE_TYPE)
			.queryParam("active", "true")
			.queryParam("size", String.valueOf(Short.MAX_VALUE))
			.buildAndExpand(facilityResolver.apply(token))
			.toUri();

		// Goes through the circuit breaker; while it is open this throws instead of contacting the
		// config app.
		DevicePageView response = this.restTemplate.getForObject(apiURI, DevicePageView.class);

		return response.getItems();
	}

	@Value(staticConstructor = "of")
	@NonFinal
	private static class Pair {
		String left;
		String right;
	}
}
