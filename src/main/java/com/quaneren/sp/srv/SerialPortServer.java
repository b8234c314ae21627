/*
 * Listens on TCP port 10003 on a thread started by the constructor and gives each accepted
 * connection its own SerialPortThread. Any exception, including the port already being bound,
 * prints one message and stops accepting.
 */
package com.quaneren.sp.srv;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;

public class SerialPortServer implements Runnable {

	protected Thread mainThread;
	protected Hashtable table = new Hashtable();

	public SerialPortServer() {
		this.mainThread = new Thread(this);
		this.mainThread.start();
	}

	public void run() {
		try {
			ServerSocket ss = new ServerSocket(10003);
			while (this.mainThread != null) {
				Socket sck = ss.accept();
				new SerialPortThread(sck);
			}
		} catch (Exception ex) {
			System.err.println("SerialPortServer was already active.");
		}
	}

	public static void main(String[] args) {
		new SerialPortServer();
	}
}
