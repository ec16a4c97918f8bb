/*
 * Turns a query string into an immutable map, returning an empty map instead of throwing.
 */
package com.torlelia.vi.training.util;

import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableMap;
import com.torlelia.vi.training.Logger;

import java.util.Map;

public class QueryStringParser {

  public static Map<String, String> parseQueryString(String query, Logger logger) {
    if (query.isEmpty()) {
      return ImmutableMap.of();
    }

    try {
      // "a=1&b=2" gives {a=1, b=2}; a piece without "=", or a repeated key, makes Splitter throw,
      // which is logged and yields an empty map.
      return ImmutableMap.copyOf(
          Splitter.on("&").withKeyValueSeparator("=").split(query));
    } catch (IllegalArgumentException e) {
      logger.error("StringUtils", "error parsing query string:" + query);
      return ImmutableMap.of();
    }
  }
}
