/*
 * Saves each published OutboxEvent as a JSON row and later forwards the rows to the outbox output
 * channel. Spring calls store synchronously in the publisher's thread, so the save joins any
 * surrounding transaction and is discarded if that transaction rolls back. relay runs on a fixed
 * delay: in one transaction it reads the oldest rows, sends each payload and deletes them.
 */
package io.github.renvetix.tx.outbox.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import io.github.renvetix.tx.outbox.config.OutboxEventSource;
import io.github.renvetix.tx.outbox.config.OutboxProperties;
import io.github.renvetix.tx.outbox.domain.Outbox;
import io.github.renvetix.tx.outbox.domain.OutboxEvent;
import io.github.renvetix.tx.outbox.domain.OutboxRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.event.EventListener;
import org.springframework.data.domain.PageRequest;
import org.springframework.messaging.support.GenericMessage;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OutboxService {

  private final ObjectMapper objectMapper = new ObjectMapper();
  @Autowired
  private OutboxRepository outboxRepository;
  @Autowired
  private OutboxEventSource outboxEventSource;
  @Autowired
  private OutboxProperties outboxProperties;

  @EventListener
  public void store(OutboxEvent outboxEvent) {
    // Greeting("first") becomes {"text":"first"}; an event Jackson cannot serialize, such as one
    // with no properties, throws here into the publisher.
    outboxRepository.save(new Outbox(objectMapper.valueToTree(outboxEvent).toString()));
  }

  @Transactional
  @Scheduled(fixedDelayString = "#{@outboxProperties.pollingIntervalInMilliseconds}")
  public void relay() {
    // Only the first page is read, at most maxEventsPerPolling rows, so any remaining rows wait
    // for later polls.
    var page = outboxRepository.findAllByOrderByOccurredOnAsc(PageRequest.of(0, outboxProperties.getMaxEventsPerPolling()));
    page.forEach(outbox -> outboxEventSource.outbox().send(new GenericMessage<>(outbox.getPayload())));
    // Rows are deleted after sending; if a send throws, the rollback keeps all rows, so messages
    // already sent in this poll go out again.
    outboxRepository.deleteAll(page);
  }
}
