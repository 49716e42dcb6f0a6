/* Example: Spring Cloud Stream's test binder stands in for a broker, H2 for a database. */
package io.github.renvetix.tx.outbox.example;

import io.github.renvetix.tx.outbox.domain.OutboxEvent;
import io.github.renvetix.tx.outbox.domain.OutboxPublisher;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.stream.binder.test.OutputDestination;
import org.springframework.cloud.stream.binder.test.TestChannelBinderConfiguration;
import org.springframework.context.annotation.Import;

/**
 * Importing the test binder configuration exposes the OutputDestination bean read in main.
 */
@SpringBootApplication
@Import(TestChannelBinderConfiguration.class)
public class OutboxExample {

  /**
   * Its one record component becomes the only JSON property, giving payloads like {"text":"hi"}.
   */
  record Greeting(String text) implements OutboxEvent {
  }

  public static void main(String[] args) {
    // Closing the context at the end of the block also stops the scheduled relay.
    try (var context = SpringApplication.run(OutboxExample.class, args)) {
      for (String text : args) {
        // No transaction surrounds this call, so each row is saved on its own.
        context.getBean(OutboxPublisher.class).fire(new Greeting(text));
      }
      for (String text : args) {
        // One receive per argument, each waiting up to 60 seconds for the relay; receive returns
        // null on timeout, and getPayload would then throw.
        System.out.println(new String(context.getBean(OutputDestination.class).receive(60000, "outbox").getPayload()));
      }
    }
  }
}
