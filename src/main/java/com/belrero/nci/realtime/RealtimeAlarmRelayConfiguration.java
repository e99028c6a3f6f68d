/*
 * Builds the realtime relay's beans when alarm.relay.enabled is "true", using the relay host,
 * port, date pattern, websocket endpoint and token properties. The beans depend on each other in a
 * loop: the alarm receiver takes the service and the websocket manager, the manager takes the
 * listener, and the listener takes the receiver. Lazy injection breaks that cycle. Once this
 * configuration is initialized, the service's startAlarmIntake connects the websocket manager.
 */
package com.belrero.nci.realtime;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.belrero.nci.realtime.api.AlarmReceiver;
import com.belrero.nci.realtime.api.NciConnector;
import com.belrero.nci.realtime.api.RealtimeAlarmService;
import com.belrero.nci.realtime.service.RealtimeAlarmServiceImpl;
import com.belrero.nci.realtime.tcp.NciConnectorImpl;
import com.belrero.nci.realtime.web.AlarmReceiverImpl;
import com.belrero.nci.realtime.web.WebsocketAlarmListener;
import com.belrero.nci.realtime.web.WebsocketAlarmListenerImpl;
import com.belrero.nci.realtime.web.WebsocketAlarmManager;
import com.belrero.nci.realtime.web.WebsocketAlarmManagerImpl;
import com.belrero.nci.ws.service.common.CachedFunction;

import java.time.format.DateTimeFormatter;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;

@Configuration
@ConditionalOnProperty(value = "alarm.relay.enabled", havingValue = "true")
public class RealtimeAlarmRelayConfiguration {

  private static final Logger log = LoggerFactory.getLogger(RealtimeAlarmRelayConfiguration.class);

  /**
   * Host, port, endpoint and token have no defaults, so startup fails if any of them is missing
   * while the relay is enabled.
   */
  @Value("${alarm.relay.host}")
  private String alarmRelayHost;

  @Value("${alarm.relay.port}")
  private Integer alarmRelayPort;

  /**
   * Defaults to a 14-digit pattern running from year to second. The pattern is compiled once in
   * nciConnector, so an invalid pattern fails at startup.
   */
  @Value("${alarm.relay.dateFormat:yyyyMMddHHmmss}")
  private String alarmRelayDateFormat;

  @Value("${alarm.relay.endpoint}")
  private String websocketEndpoint;

  @Value("${alarm.relay.token}")
  private String token;

  /**
   * Both resolver functions are passed unchanged into the websocket manager.
   */
  @Autowired
  @Qualifier("cachedAuthorizationResolver")
  CachedFunction cachedAuthorizationResolver;

  @Autowired
  @Qualifier("cachedFacilityResolver")
  CachedFunction cachedFacilityResolver;

  /**
   * Injected as a lazy proxy because the service bean is declared in this same class, and eager
   * injection would need it before this configuration exists.
   */
  @Autowired
  @Lazy
  private RealtimeAlarmService realtimeAlarmService;

  @PostConstruct
  public void postConstruct() {
    // Calling through the lazy proxy resolves the service bean here, which builds the connector,
    // the websocket manager and its listener before connecting.
    realtimeAlarmService.startAlarmIntake();
  }

  @Bean
  public RealtimeAlarmService realtimeAlarmService(NciConnector nciConnector, WebsocketAlarmManager websocketAlarmManager) {
    return new RealtimeAlarmServiceImpl(nciConnector, websocketAlarmManager);
  }

  @Bean
  public NciConnector nciConnector() {
    return new NciConnectorImpl(alarmRelayHost, alarmRelayPort, DateTimeFormatter.ofPattern(alarmRelayDateFormat));
  }

  @Bean
  public AlarmReceiver alarmReceiver(RealtimeAlarmService realtimeAlarmService, WebsocketAlarmManager websocketAlarmManager) {
    return new AlarmReceiverImpl(realtimeAlarmService, websocketAlarmManager);
  }

  @Bean
  public WebsocketAlarmManager websocketAlarmManager(WebsocketAlarmListener websocketAlarmListener) {
    ObjectMapper objectMapper = new ObjectMapper();
    // Unknown enum names map to the enum's @JsonEnumDefaultValue constant, where one is declared,
    // instead of failing deserialization.
    objectMapper.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE, true);
    // Dates are written as ISO-8601 text rather than numeric timestamps; JavaTimeModule adds
    // support for the java.time types.
    objectMapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
    objectMapper.registerModule(new JavaTimeModule());
    return new WebsocketAlarmManagerImpl(
      websocketAlarmListener,
      websocketEndpoint,
      token,
      cachedAuthorizationResolver,
      cachedFacilityResolver,
      objectMapper
    );
  }

  @Bean
  public WebsocketAlarmListener websocketAlarmListener(@Lazy AlarmReceiver alarmReceiver) {
    return new WebsocketAlarmListenerImpl(alarmReceiver);
  }

}
