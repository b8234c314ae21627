/*
 * Serves one client connection. It reads the serial settings sent first, gets the shared port from
 * SerialPortManager and registers itself as an observer so that port bytes are written back to the
 * socket. The socket input then goes with the port's output stream to ProxyStream.
 */
package com.quaneren.sp.srv;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import unnamed.SerialPort;

public class SerialPortThread implements Runnable, SerialPortObserver {

	protected Thread mainThread;
	protected Socket socket;
	protected InputStream input;
	protected OutputStream output;
	protected SerialPort serial;

	public SerialPortThread(Socket sck) {
		this.socket = sck;
		this.mainThread = new Thread(this);
		this.mainThread.start();
	}

	/**
	 * Writes the low eight bits of v; on failure it closes the socket and returns false so the
	 * reader thread drops this observer.
	 */
	public boolean arrival(int v) {
		try {
			this.output.write(v);
			return true;
		} catch (Exception e) {
			try {
				this.socket.close();
			} catch (Exception e1) {
			}
			return false;
		}
	}

	public void run() {
		try {
			// ---- streams ----
			this.input = this.socket.getInputStream();
			this.output = this.socket.getOutputStream();
			// ---- Serial Port ----
			DataInputStream dis = new DataInputStream(this.input);
			String pt = dis.readUTF();
			int br = dis.readInt();
			int db = dis.readInt();
			int pc = dis.readInt();
			int fc = dis.readInt();
			int sb = dis.readInt();
			SerialPortManager spm = SerialPortManager.getInstance();
			this.serial = spm.createSerialPort(pt, br, db, pc, fc, sb);
			// Registered only after output is assigned, so arrival never writes to a null stream.
			spm.addObserver(this.serial, this);
			// ---- Serial Port Output ----
			new ProxyStream(this.input, this.serial.getOutputStream());
		} catch (Exception ex) {
			ex.printStackTrace();
			try {
				this.socket.close();
			} catch (Exception e) {
			}
		}
	}
}
