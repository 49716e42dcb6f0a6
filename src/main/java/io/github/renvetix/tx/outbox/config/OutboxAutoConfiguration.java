/*
 * Registers the outbox entity package for JPA, binds the OutboxEventSource channels, turns on
 * scheduling for the relay, scans the service package and supplies the OutboxProperties bean.
 */
package io.github.renvetix.tx.outbox.config;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.cloud.stream.annotation.EnableBinding;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.scheduling.annotation.EnableScheduling;

@AutoConfiguration
@AutoConfigurationPackage(basePackages = "io.github.renvetix.tx.outbox.domain")
@EnableBinding(OutboxEventSource.class)
@EnableScheduling
@ComponentScan("io.github.renvetix.tx.outbox.service")
public class OutboxAutoConfiguration {

  /**
   * The bean name outboxProperties comes from this method name, and the relay's scheduling
   * expression looks the bean up by that name.
   */
  @Bean
  public OutboxProperties outboxProperties() {
    return new OutboxProperties();
  }
}
