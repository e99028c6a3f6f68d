/*
 * Memoizes a String-to-String function in a Guava cache whose entries expire a fixed number of
 * minutes after being written; a lookup checks the cache and calls the delegate only on a miss,
 * storing its result.
 */
package com.belrero.nci.ws.service.common;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

/** This function caches its output and invoke delegate function if cached result is not available. */
public class CachedFunction implements Function<String, String> {

	private final Function<String, String> delegate;

	private final Cache<String, String> cache;

	public CachedFunction(Function<String, String> delegate, long expireAfter) {
		// expireAfter is in minutes and counts from the write, not the last read; e.g. 30 drops a
		// value 30 minutes after it was fetched, however often it was used.
		this.cache = CacheBuilder.newBuilder().expireAfterWrite(expireAfter, TimeUnit.MINUTES).build();
		this.delegate = Objects.requireNonNull(delegate);
	}

	@Override
	public String apply(String token) {
		String value = cache.getIfPresent(token);
		if (value == null) {
			// If the delegate throws, nothing is stored and the exception reaches the caller, so
			// the next call tries again.
			value = delegate.apply(token);
			cache.put(token, value);
			return value;
		}
		return value;
	}
}
