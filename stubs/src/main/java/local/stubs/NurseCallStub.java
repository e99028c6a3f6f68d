package local.stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the nurse call system's HL7 receiver: accepts TCP connections on stubs.nurse-call-port,
 * strips the MLLP frame (0x0b … 0x1c 0x0d) and prints each HL7 message, a segment a line.
 */
@Component
public class NurseCallStub {

    private static final int START = 0x0b;
    private static final int END_1 = 0x1c;
    private static final int END_2 = 0x0d;

    @Value("${stubs.nurse-call-port}")
    private int port;

    @PostConstruct
    public void listen() throws IOException {
        ServerSocket server = new ServerSocket(port);
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread reader = new Thread(() -> read(socket), "nurse-call-connection");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    System.err.println("nurse call: accept failed: " + e);
                }
            }
        }, "nurse-call-acceptor");
        acceptor.setDaemon(true);
        acceptor.start();
        System.out.println("nurse call: listening for HL7 over MLLP on port " + port);
    }

    private void read(Socket socket) {
        try (socket; InputStream in = socket.getInputStream()) {
            ByteArrayOutputStream message = null;
            int previous = -1;
            for (int b = in.read(); b != -1; previous = b, b = in.read()) {
                if (b == START) {
                    message = new ByteArrayOutputStream();
                } else if (message != null && previous == END_1 && b == END_2) {
                    byte[] bytes = message.toByteArray();
                    print(new String(bytes, 0, bytes.length - 1, StandardCharsets.ISO_8859_1));
                    message = null;
                } else if (message != null) {
                    message.write(b);
                }
            }
        } catch (IOException e) {
            System.err.println("nurse call: read failed: " + e);
        }
    }

    private void print(String hl7) {
        StringBuilder out = new StringBuilder("nurse call: HL7 message received\n");
        for (String segment : hl7.split("\r")) {
            out.append(segment).append('\n');
        }
        System.out.print(out);
    }
}
