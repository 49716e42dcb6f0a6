/*
 * Provides JPA storage for Outbox entities keyed by Long, plus a paged query that returns them
 * ordered by occurredOn, oldest first.
 */
package io.github.renvetix.tx.outbox.domain;

import javax.persistence.LockModeType;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

@Repository
public interface OutboxRepository extends JpaRepository<Outbox, Long> {

  /**
   * Takes pessimistic write locks on the returned rows, held until the enclosing transaction ends.
   */
  @Lock(value = LockModeType.PESSIMISTIC_WRITE)
  Page<Outbox> findAllByOrderByOccurredOnAsc(Pageable pageable);
}
