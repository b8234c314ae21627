/*
 * Each test starts stubs/serial-device.sh with two paths in a temporary directory. It opens the
 * "device" path as a file while the "port" path goes to the code under test, so the test plays the
 * device. Tests cover socket clients of SerialPortServer on port 10003, SerialPortManager
 * observers, line settings read back with stty and a missing port.
 */
package com.quaneren.sp.srv;

import static org.junit.jupiter.api.Assertions.*;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.ConnectException;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import unnamed.SerialPort;

/** Runs on the serial device stand-in, stubs/serial-device.sh: the server opens port, the test plays device. */
@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class SerialPortServerTest {

	@TempDir
	Path dir;
	String port;
	RandomAccessFile device;
	Process socat;
	SerialPortManager spm = SerialPortManager.getInstance();

	@BeforeEach
	void startDevice() throws Exception {
		this.port = this.dir.resolve("port").toString();
		Path dev = this.dir.resolve("device");
		this.socat = new ProcessBuilder("stubs/serial-device.sh", this.port, dev.toString()).inheritIO().start();
		// Polls every 50 ms until the script has created both paths; the 30 second class timeout
		// bounds the wait.
		while (!Files.exists(dev) || !Files.exists(Path.of(this.port))) {
			Thread.sleep(50);
		}
		this.device = new RandomAccessFile(dev.toFile(), "rw");
	}

	@AfterEach
	void stopDevice() throws Exception {
		this.device.close();
		this.socat.destroy();
		// Waiting for exit keeps one test's script from overlapping the next.
		this.socat.waitFor();
	}

	private String fromDevice(int n) throws IOException {
		byte[] buf = new byte[n];
		// Blocks until exactly n bytes have come through from the port side.
		this.device.readFully(buf);
		return new String(buf);
	}

	private Socket client(int br, int pc, int fc, int sb, String hello) throws Exception {
		// Retries a refused connection every 100 ms; i runs 0 to 51, so the 52nd refusal is
		// rethrown.
		for (int i = 0;; i++) {
			try {
				Socket s = new Socket("localhost", 10003);
				DataOutputStream out = new DataOutputStream(s.getOutputStream());
				out.writeUTF(this.port);
				// Handshake order: baud rate, data bits fixed at 8, parity, flow control, stop
				// bit; the greeting then follows as raw bytes.
				for (int v : new int[] { br, 8, pc, fc, sb }) {
					out.writeInt(v);
				}
				out.writeBytes(hello);
				return s;
			} catch (ConnectException e) {
				if (i > 50) {
					throw e;
				}
				Thread.sleep(100);
			}
		}
	}

	@Test
	void clientsOfOnePortExchangeBytesWithTheDevice() throws Exception {
		SerialPortServer.main(new String[0]);
		// Parity 3, flow 2 and stop 0 mean no parity, no flow control and one stop bit.
		try (Socket first = this.client(9600, 3, 2, 0, "one")) {
			assertEquals("one", this.fromDevice(3));
			try (Socket second = this.client(19200, 0, 2, 1, "two")) {
				assertEquals("two", this.fromDevice(3));
				this.device.writeBytes("hi");
				// One write from the device must reach both clients, although they asked for
				// different settings on the same port.
				for (Socket s : List.of(first, second)) {
					assertEquals("hi", new String(s.getInputStream().readNBytes(2)));
				}
			}
		}
	}

	@Test
	void observerThatAnswersFalseGetsNoMoreBytes() throws Exception {
		SerialPort ser = this.spm.createSerialPort(this.port, 9600, 8, 3, 2, 0);
		BlockingQueue<Integer> quitting = new LinkedBlockingQueue<>();
		BlockingQueue<Integer> staying = new LinkedBlockingQueue<>();
		// add always returns true, so this observer answers false after its first byte and
		// quitting holds only 'x'.
		this.spm.addObserver(ser, v -> !quitting.add(v));
		this.spm.addObserver(ser, staying::add);
		this.device.writeBytes("xy");
		assertEquals('x', staying.take());
		assertEquals('y', staying.take());
		assertEquals(List.of((int) 'x'), List.copyOf(quitting));
	}

	@Test
	void clientJoiningWhileBytesAreDispatchedLeavesAllReceiving() throws Exception {
		SerialPort ser = this.spm.createSerialPort(this.port, 9600, 8, 3, 2, 0);
		BlockingQueue<Integer> first = new LinkedBlockingQueue<>();
		BlockingQueue<Integer> second = new LinkedBlockingQueue<>();
		CompletableFuture<Void> joined = new CompletableFuture<>();
		// The observer blocks inside dispatch of 'a' until joined completes, so the second
		// observer is added mid-dispatch; 'b' must then reach both.
		this.spm.addObserver(ser, v -> first.add(v) && joined.join() == null);
		this.device.writeBytes("ab");
		assertEquals('a', first.take());
		this.spm.addObserver(ser, second::add);
		joined.complete(null);
		assertEquals('b', first.take());
		assertEquals('b', second.take());
	}

	private void assertLine(String... flags) throws Exception {
		Process p = new ProcessBuilder("stty", "-F", this.port, "-a").start();
		// Splitting on whitespace and semicolons turns stty's "speed 9600 baud;" into separate
		// tokens, and a leading "-" marks a disabled flag.
		List<String> line = Arrays.asList(new String(p.getInputStream().readAllBytes()).split("[\\s;]+"));
		assertTrue(line.containsAll(List.of(flags)), line.toString());
	}

	@Test
	void settingsReachTheLineAndResetChangesThem() throws Exception {
		this.spm.createSerialPort(this.port, 9600, 8, 1, 1, 1);
		this.assertLine("9600", "parodd", "cstopb", "ixon", "ixoff", "-crtscts");
		// A second call on the same port must replace the settings: parity 2 is space ("cmspar"),
		// flow 0 is RTS/CTS ("crtscts"), stop 0 is one stop bit.
		this.spm.createSerialPort(this.port, 19200, 8, 2, 0, 0);
		this.assertLine("19200", "cmspar", "-cstopb", "-ixon", "-ixoff", "crtscts");
	}

	@Test
	void portThatDoesNotExistThrows() {
		assertThrows(IOException.class, () -> this.spm.createSerialPort(this.port + "-none", 9600, 8, 3, 2, 0));
	}
}
