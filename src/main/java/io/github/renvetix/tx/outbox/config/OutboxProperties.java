/*
 * Holds outbox settings bound from configuration keys under the boot.outbox prefix, each keeping
 * its default when unset.
 */
package io.github.renvetix.tx.outbox.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "boot.outbox")
public class OutboxProperties {
  /**
   * Defaults to 20; the setter applies no range check, so zero or negative values are stored as
   * given.
   */
  private int maxEventsPerPolling = 20;
  /**
   * Defaults to 10000 milliseconds, which is ten seconds.
   */
  private long pollingIntervalInMilliseconds = 10000L;

  public int getMaxEventsPerPolling() {
    return maxEventsPerPolling;
  }

  public long getPollingIntervalInMilliseconds() {
    return pollingIntervalInMilliseconds;
  }

  public void setMaxEventsPerPolling(int maxEventsPerPolling) {
    this.maxEventsPerPolling = maxEventsPerPolling;
  }

  public void setPollingIntervalInMilliseconds(long pollingIntervalInMilliseconds) {
    this.pollingIntervalInMilliseconds = pollingIntervalInMilliseconds;
  }
}
