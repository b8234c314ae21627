/*
 * Opens a named port through jSerialComm and applies settings given as dialog choice indexes,
 * which the three tables turn into jSerialComm constants. The constructor looks the port up, opens
 * it, applies the settings, makes reads block and keeps the input stream. Lookup and open failures
 * both surface as IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import static com.fazecast.jSerialComm.SerialPort.*;

import com.fazecast.jSerialComm.SerialPortInvalidPortException;

/**
 * A serial port opened with jSerialComm. The parity check, flow control and stop bit are the
 * indexes of the choices of com.quaneren.rp.ui.SerialPortSetupDialog.
 */
public class SerialPort {
    /**
     * Parity index 0 even, 1 odd, 2 space, 3 none, so index 1 gives the "parodd" flag that
     * SerialPortServerTest checks.
     */
    private static final int[] PARITY = { EVEN_PARITY, ODD_PARITY, SPACE_PARITY, NO_PARITY };
    /**
     * Index 0 is RTS/CTS hardware control, 1 is XON/XOFF both ways and 2 is none.
     */
    private static final int[] FLOW_CONTROL = { FLOW_CONTROL_RTS_ENABLED | FLOW_CONTROL_CTS_ENABLED,
            FLOW_CONTROL_XONXOFF_IN_ENABLED | FLOW_CONTROL_XONXOFF_OUT_ENABLED, FLOW_CONTROL_DISABLED };
    /**
     * Stop bit index 0 is one stop bit and 1 is two; any index outside a table throws
     * ArrayIndexOutOfBoundsException in reset.
     */
    private static final int[] STOP_BIT = { ONE_STOP_BIT, TWO_STOP_BITS };

    private final String port;
    private final com.fazecast.jSerialComm.SerialPort serial;
    private final InputStream input;

    public SerialPort(String pt, int br, int db, int pc, int fc, int sb) throws IOException {
        this.port = pt;
        try {
            this.serial = com.fazecast.jSerialComm.SerialPort.getCommPort(pt);
        } catch (SerialPortInvalidPortException e) {
            throw new IOException("No serial port " + pt, e);
        }
        if (!this.serial.openPort()) {
            throw new IOException("Cannot open serial port " + pt);
        }
        this.reset(br, db, pc, fc, sb);
        // Blocking read with a zero timeout makes read wait until a byte arrives.
        this.serial.setComPortTimeouts(TIMEOUT_READ_BLOCKING, 0, 0);
        this.input = this.serial.getInputStream();
    }

    public String getPort() {
        return this.port;
    }

    /**
     * Can be called again on the open port to change settings; indexes are checked only by the
     * table lookups.
     */
    public void reset(int br, int db, int pc, int fc, int sb) {
        this.serial.setComPortParameters(br, db, STOP_BIT[sb], PARITY[pc]);
        this.serial.setFlowControl(FLOW_CONTROL[fc]);
    }

    public int read() throws IOException {
        return this.input.read();
    }

    public OutputStream getOutputStream() {
        return this.serial.getOutputStream();
    }
}
