/*
 * Wraps another ConfigDataProvider with four Guava caches keyed by token, one per lookup, so
 * repeated calls within each configured lifetime reuse the delegate's last answer. Each method
 * first checks its cache, and on a miss calls the delegate and stores what it returned. Entries
 * expire a set number of seconds after being written, and each cache keeps at most 100 tokens.
 */
package com.belrero.nci.ws.service.config_data_provider;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.belrero.nci.ws.api.rtls.Staff;
import com.belrero.nci.ws.service.ConfigDataProvider;

import java.time.Duration;
import java.time.temporal.ChronoUnit;
import java.util.List;

public class ConfigDataProviderCachedImpl implements ConfigDataProvider {

  private final ConfigDataProvider delegate;

  /**
   * Each cache stores the delegate's list as returned and hands that same instance to every caller
   * until it expires.
   */
  private final Cache<String, List<String>> badgeIdCache;
  private final Cache<String, List<String>> locationNamesCache;
  private final Cache<String, List<String>> badgeTypesCache;
  private final Cache<String, List<Staff>> staffCache;

  /**
   * Expirations are in seconds; Guava rejects a negative duration, and zero makes every call go to
   * the delegate.
   */
  public ConfigDataProviderCachedImpl(ConfigDataProvider delegate,
      int badgeIdCacheExpirationSeconds, int locationNamesCacheExpirationSeconds,
      int badgeTypesCacheExpirationSeconds, int staffCacheExpirationSeconds) {
    this.delegate = delegate;
    this.badgeIdCache = CacheBuilder.newBuilder()
        .expireAfterWrite(Duration.of(badgeIdCacheExpirationSeconds, ChronoUnit.SECONDS))
        .maximumSize(100)
        .build();
    this.locationNamesCache = CacheBuilder.newBuilder()
        .expireAfterWrite(Duration.of(locationNamesCacheExpirationSeconds, ChronoUnit.SECONDS))
        .maximumSize(100)
        .build();
    this.badgeTypesCache = CacheBuilder.newBuilder()
        .expireAfterWrite(Duration.of(badgeTypesCacheExpirationSeconds, ChronoUnit.SECONDS))
        .maximumSize(100)
        .build();
    this.staffCache = CacheBuilder.newBuilder()
        .expireAfterWrite(Duration.of(staffCacheExpirationSeconds, ChronoUnit.SECONDS))
        .maximumSize(100)
        .build();
  }

  @Override
  public List<String> getBadgeIDs(String token) {
    // An absent or expired entry comes back as null and counts as a miss.
    var value = badgeIdCache.getIfPresent(token);
    if (value == null) {
      // If the delegate throws, nothing is cached and the exception reaches the caller; a null
      // result makes Guava's put throw.
      value = delegate.getBadgeIDs(token);
      // Check and put are separate steps, so concurrent misses for one token can each call the
      // delegate, and the last put wins.
      badgeIdCache.put(token, value);
      return value;
    }
    return value;
  }

  @Override
  public List<String> getLocationNames(String token) {
    var value = locationNamesCache.getIfPresent(token);
    if (value == null) {
      value = delegate.getLocationNames(token);
      locationNamesCache.put(token, value);
      return value;
    }
    return value;
  }

  @Override
  public List<String> getBadgeTypes(String token) {
    var value = badgeTypesCache.getIfPresent(token);
    if (value == null) {
      value = delegate.getBadgeTypes(token);
      badgeTypesCache.put(token, value);
      return value;
    }
    return value;
  }

  @Override
  public List<Staff> getStaff(String token) {
    var value = staffCache.getIfPresent(token);
    if (value == null) {
      value = delegate.getStaff(token);
      staffCache.put(token, value);
      return value;
    }
    return value;
  }


}
