/*
 * Keeps one shared registry that maps each open SerialPort to its list of observers.
 * createSerialPort reuses a port whose name matches and resets its settings. Otherwise it opens a
 * new port with a fresh list and a reader thread that delivers each received value to that list.
 * When the reader thread ends, it drops its port from the table.
 */
package com.quaneren.sp.srv;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.SerialPort;

public class SerialPortManager {

	private static final SerialPortManager instance = new SerialPortManager();

	public static final SerialPortManager getInstance() {
		return SerialPortManager.instance;
	}

	// --------------- member ---------------

	protected final Hashtable table = new Hashtable();

	private SerialPortManager() {
	}

	/**
	 * Synchronized so that two callers asking for the same name cannot both miss the scan and open
	 * the port twice.
	 */
	public synchronized SerialPort createSerialPort(String pt, int br, int db, int pc, int fc, int sb) throws IOException {
		SerialPort ser = null;
		Enumeration en = this.table.keys();
		while (en.hasMoreElements()) {
			SerialPort sp = (SerialPort) en.nextElement();
			if (sp.getPort().equals(pt)) {
				ser = sp;
				ser.reset(br, db, pc, fc, sb);
				break;
			}
		}
		if (ser == null) {
			ser = new SerialPort(pt, br, db, pc, fc, sb);
			List lst = new CopyOnWriteArrayList();
			this.table.put(ser, lst);
			new SerialPortManagerThread(ser, lst);
		}
		return ser;
	}

	public void addObserver(SerialPort ser, SerialPortObserver spo) {
		List lst = (List) this.table.get(ser);
		if (lst != null) {
			lst.add(spo);
		}
	}

	public void removeObserver(SerialPort ser, SerialPortObserver spo) {
		List lst = (List) this.table.get(ser);
		if (lst != null) {
			lst.remove(spo);
		}
	}
}
