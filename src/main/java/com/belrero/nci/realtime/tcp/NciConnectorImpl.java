/*
 * Sends each alarm as one HL7 text message over a fresh TCP connection to the configured host and
 * port. sendAlarm builds the message with getMessage, encodes it as ISO-8859-1 and writes it. Any
 * failure, including one raised while building the message, is logged and rethrown unchecked. Each
 * message starts with one framing byte, separates its segments with carriage returns and ends with
 * a two-byte trailer.
 */
package com.belrero.nci.realtime.tcp;

import com.belrero.nci.realtime.api.NciConnector;
import com.belrero.nci.realtime.api.modells.Alarm;

import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.format.DateTimeFormatter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NciConnectorImpl implements NciConnector {

  private static final Logger log = LoggerFactory.getLogger(NciConnectorImpl.class);

  /**
   * Single byte that opens every frame.
   */
  private static final char HEX_START_MESSAGE = 0x0b;
  /**
   * The trailer is 0x1C followed by 0x0D, written after the last segment's own terminator.
   */
  private static final char HEX_FINISH_MESSAGE_1 = 0x1c;
  private static final char HEX_FINISH_MESSAGE_2 = 0x0d;
  /**
   * Carriage return that ends each HL7 segment; it is the same byte as the trailer's second byte.
   */
  private static final char HEX_FINISH_SEGMENT = 0x0d;

  private String host;
  private int port;
  private DateTimeFormatter nciDateFormat;


  @Override
  public void sendAlarm(Alarm alarm) {
    // A new socket is opened for every alarm and closed by try-with-resources. No reply is read,
    // so a successful write is the only sign of success.
    try (Socket socket = new Socket(host, port);
         OutputStream output = socket.getOutputStream()) {
      // In ISO-8859-1, the charset the header declares as 8859/1.
      output.write(getMessage(alarm).getBytes(StandardCharsets.ISO_8859_1));
      output.flush();
    } catch (Exception e) {
      // Errors are logged and passed on, so the caller's disconnect path runs.
      log.error("Could not relay an alarm", e);
      // Wrapping turns checked I/O exceptions into unchecked ones, so the NciConnector method
      // needs no throws clause.
      throw new RuntimeException(e);
    }
  }

  // HL7 ORU^R40 alert message wrapped in MLLP start and end bytes
  private String getMessage(Alarm alarm) {
    // The same formatted timestamp fills the MSH, OBR and first OBX timestamp fields. A null
    // created time throws here, and sendAlarm catches it.
    String date = alarm.getCreated().format(nciDateFormat);
    // Spaces in the name later become component separators, so "First Last" is sent as
    // "First^Last".
    String caregiverName = alarm.getCaregiver().getName();
    // The alarm id is written into both the MSH and the OBR segments, so one alarm always yields
    // matching identifiers in each.
    String alarmId = alarm.getId().toString();
    return "" + HEX_START_MESSAGE +
      "MSH|^~\\&|TransparentHealth||RaulandAllTouch||" + date + "||ORU^R40^ORU_R40|" + alarmId + "|P|2.6|||AL|NE||8859/1|EN^English^ISO639" +
      "||IHE_PCD_ACM_001^IHE PCD^1.3.6.1.4.1.19376.1.6.1.4.4^ISO " + HEX_FINISH_SEGMENT + "PV1||I|^" + alarm.getRoom().getNumber() +
      "^" + HEX_FINISH_SEGMENT + "OBR|1|1|" + alarmId + "|ALERT^ALERT|||" + date + "|||||||||||||||||||||| " + HEX_FINISH_SEGMENT +
      "OBX|1|TX|196616^MDC_EVT_ALERT^MDC|1.0.0.0.1|Staff Assist^^^^^^" + alarm.getCaregiver().getNumber() + "^" +
      caregiverName.replace(" ", "^") + "^" + alarm.getCaregiver().getBadge() + "|||N~PM~SA|||F|||" + date + "||||31231 " +
      HEX_FINISH_SEGMENT + "OBX|2|TX|68164^MDC_ATTR_ALERT_SOURCE^MDC|1.0.0.0.2|31231|||N~PM~SA|||F " +
      HEX_FINISH_SEGMENT + "OBX|3|TX|68165^MDC_ATTR_EVENT_PHASE^MDC|1.0.0.0.3|Start|||N~PM~SA|||F " +
      HEX_FINISH_SEGMENT + "OBX|4|ST|68166^MDC_ATTR_ALERT_STATE^MDC|1.0.0.0.4|Active|||N~PM~SA|||F " +
      HEX_FINISH_SEGMENT + "OBX|5|TX|68167^MDC_ATTR_ALARM_INACTIVATION_STATE^MDC|1.0.0.0.5|Enabled|||N~PM~SA|||F" +
      HEX_FINISH_SEGMENT + HEX_FINISH_MESSAGE_1 + HEX_FINISH_MESSAGE_2;
  }

  public NciConnectorImpl(final String host, final int port, final DateTimeFormatter nciDateFormat) {
    this.host = host;
    this.port = port;
    this.nciDateFormat = nciDateFormat;
  }
}
