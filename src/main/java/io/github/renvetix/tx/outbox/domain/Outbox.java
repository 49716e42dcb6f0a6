/*
 * JPA entity holding one serialized event as large text, with a generated id and a creation time.
 */
package io.github.renvetix.tx.outbox.domain;

import java.time.Instant;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;

@Entity
public class Outbox {

  @Id
  @GeneratedValue
  private Long id;

  @Lob
  private String payload;

  /**
   * Set when the object is built, and the relay sorts by it, so rows go out in creation order.
   */
  private Instant occurredOn = Instant.now();

  /**
   * No-argument constructor for JPA to use when loading rows.
   */
  protected Outbox() {
  }

  public Outbox(String payload) {
    this.payload = payload;
  }

  public String getPayload() {
    return payload;
  }
}
