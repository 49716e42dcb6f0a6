package io.github.renvetix.tx.outbox.domain;

/**
 * An adapter interface.
 *
 * <p>This interface allow {@link OutboxEvent} to be publish and this publisher will be attached to event handling
 * mechanism.
 */
public interface OutboxPublisher {
  /**
   * Delivery is up to the implementation; nothing here persists the event.
   */
  void fire(OutboxEvent outboxEvent);
}
