/*
 * Checks that only committed events reach the outbox channel and that, with one row per poll, they
 * arrive one at a time in the order they were fired.
 */
package io.github.renvetix.tx.outbox.example;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import io.github.renvetix.tx.outbox.domain.OutboxEvent;
import io.github.renvetix.tx.outbox.domain.OutboxPublisher;
import io.github.renvetix.tx.outbox.example.OutboxExample.Greeting;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.cloud.stream.binder.test.OutputDestination;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Limiting each poll to one row means "second" can only be sent by a later poll than "first".
 */
@SpringBootTest(properties = "boot.outbox.max-events-per-polling=1")
class OutboxExampleTest {

  @Test
  void relaysCommittedEventsOldestFirstOnePerPoll(@Autowired OutboxPublisher publisher,
      @Autowired OutputDestination output, @Autowired TransactionTemplate transactionTemplate) {
    // The anonymous event has no properties, so serializing it throws, which rolls back the
    // transaction, and the "rolled back" row saved just before is discarded with it.
    assertThatThrownBy(() -> transactionTemplate.executeWithoutResult(status -> {
      publisher.fire(new Greeting("rolled back"));
      publisher.fire(new OutboxEvent() {
      });
    }));
    transactionTemplate.executeWithoutResult(status -> {
      publisher.fire(new Greeting("first"));
      publisher.fire(new Greeting("second"));
    });
    assertThat(output.receive(30000, "outbox").getPayload()).asString().isEqualTo("{\"text\":\"first\"}");
    // Expects nothing within 500 ms, which relies on the next poll coming later than that.
    assertThat(output.receive(500, "outbox")).isNull();
    assertThat(output.receive(30000, "outbox").getPayload()).asString().isEqualTo("{\"text\":\"second\"}");
  }
}
