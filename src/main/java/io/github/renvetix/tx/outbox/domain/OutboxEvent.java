package io.github.renvetix.tx.outbox.domain;

/**
 * Marker interface for domain events that are published through an {@link OutboxPublisher}.
 */
public interface OutboxEvent {
}
