/*
 * Asks for serial settings in a modal setup dialog and exits unless they are confirmed. It then
 * connects to port 10003 on the host given as the first argument, or localhost, and sends the
 * settings. The window shows received bytes and sends typed text through the same socket, while
 * the main thread keeps reading until the stream ends.
 */
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.Socket;

import com.quaneren.rp.ui.SerialPortSetupDialog;
import com.quaneren.sp.srv.TerminalInputPanel;

/**
 * Example client of SerialPortServer: java -cp target/classes examples/SerialTerminal.java [host]
 */
public class SerialTerminal {

	public static void main(String[] args) throws Exception {
		Frame frame = new Frame();
		SerialPortSetupDialog dialog = new SerialPortSetupDialog(frame, "Serial Port Setup", true);
		dialog.setVisible(true);
		if (!dialog.isConfirmed()) {
			System.exit(0);
		}
		Socket socket = new Socket(args.length > 0 ? args[0] : "localhost", 10003);
		DataOutputStream dos = new DataOutputStream(socket.getOutputStream());
		// The order is port name as modified UTF-8, then baud rate, data bits, parity, flow
		// control and stop bit, the same order SerialPortServerTest's client writes.
		dos.writeUTF(dialog.getPort());
		dos.writeInt(dialog.getBaudRate());
		dos.writeInt(dialog.getDataBits());
		dos.writeInt(dialog.getParityCheck());
		dos.writeInt(dialog.getFlowControl());
		dos.writeInt(dialog.getStopBit());

		TextArea area = new TextArea();
		frame.setTitle(dialog.format());
		frame.add(area, BorderLayout.CENTER);
		// The input panel and the handshake above write to the same socket output stream.
		frame.add(new TerminalInputPanel(socket.getOutputStream()), BorderLayout.SOUTH);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.setSize(480, 320);
		frame.setVisible(true);
		InputStream in = socket.getInputStream();
		int c;
		while ((c = in.read()) != -1) {
			// Each byte becomes one char, so a multi-byte character such as UTF-8 0xC3 0xA9 shows
			// as two characters.
			area.append(String.valueOf((char) c));
		}
	}
}
