package io.github.renvetix.tx.outbox.service;

import io.github.renvetix.tx.outbox.domain.OutboxEvent;
import io.github.renvetix.tx.outbox.domain.OutboxPublisher;

import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

/**
 * <code>@Component</code> annotation creates a singleton. So {@link SpringOutboxPublisher} instance will be created
 * only once by Spring. Even if developer use {@link SpringOutboxPublisher} in two different service ( or 100 different
 * service ), still only one instance will be used across entire context.
 */
@Component
public class SpringOutboxPublisher implements OutboxPublisher {

  private final ApplicationEventPublisher applicationEventPublisher;

  @Override
  public void fire(OutboxEvent outboxEvent) {
    // The event is not an ApplicationEvent, so Spring wraps it as a payload event. Listeners run
    // on the caller's thread by default, so their exceptions propagate out of fire.
    applicationEventPublisher.publishEvent(outboxEvent);
  }

  /**
   * Spring injects the context's publisher through this constructor.
   */
  public SpringOutboxPublisher(ApplicationEventPublisher applicationEventPublisher) {
    this.applicationEventPublisher = applicationEventPublisher;
  }
}
