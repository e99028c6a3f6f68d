package com.belrero.nci.ws.service.rdq_data_provider;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Unknown JSON properties are ignored, so new fields added by the server do not break parsing of a
 * page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class BadgeLocationPageView{

  private final List<BadgeLocationView> items;
  private final String                  nextPage;

  public BadgeLocationPageView(
      @JsonProperty("items") final List<BadgeLocationView> items,
      @JsonProperty("nextPage") final String nextPage) {
    // A missing or null items array becomes an empty immutable list, so callers can stream
    // getItems() without a null check; the copy also keeps later changes to the caller's list out
    // of this object.
    this.items = items == null ? ImmutableList.of() : ImmutableList.copyOf(items);
    // nextPage may be null, and the equality and hash code below allow for that.
    this.nextPage = nextPage;
  }

  public List<BadgeLocationView> getItems() {
    return items;
  }

  public String getNextPage() {
    return this.nextPage;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof BadgeLocationPageView)) return false;
    final BadgeLocationPageView other = (BadgeLocationPageView) o;
    final Object this$items = this.getItems();
    final Object other$items = other.getItems();
    if (this$items == null ? other$items != null : !this$items.equals(other$items)) return false;
    final Object this$nextPage = this.getNextPage();
    final Object other$nextPage = other.getNextPage();
    if (this$nextPage == null ? other$nextPage != null : !this$nextPage.equals(other$nextPage))
      return false;
    return true;
  }

  @Override
  public int hashCode() {
    final int PRIME = 59;
    int result = 1;
    final Object $items = this.getItems();
    // Null fields hash as 43 and each step multiplies by 59, so two pages with equal items and
    // nextPage always give the same hash.
    result = result * PRIME + ($items == null ? 43 : $items.hashCode());
    final Object $nextPage = this.getNextPage();
    result = result * PRIME + ($nextPage == null ? 43 : $nextPage.hashCode());

    return result;
  }

  @Override
  public String toString() {
    return "BadgeLocationPageView(items=" + this.getItems() + ", nextPage=" + this.getNextPage() + ")";
  }

}
