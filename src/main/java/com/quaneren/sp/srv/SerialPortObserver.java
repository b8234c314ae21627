package com.quaneren.sp.srv;

/**
 * Called on the port's reader thread for each byte; returning false unsubscribes the observer.
 */
public interface SerialPortObserver {

	/**
	 * Serial Port 에 데이터가 도착하면 호출됨.
	 * @param value
	 * @return true : continuous, false : break
	 */
	public boolean arrival(int value);
}
