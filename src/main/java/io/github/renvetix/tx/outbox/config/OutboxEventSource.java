/*
 * Declares a Spring Cloud Stream output binding named "outbox" that exposes its message channel.
 */
package io.github.renvetix.tx.outbox.config;

import org.springframework.cloud.stream.annotation.Output;
import org.springframework.messaging.MessageChannel;

public interface OutboxEventSource {
  String OUTPUT = "outbox";

  @Output(OUTPUT)
  MessageChannel outbox();
}
