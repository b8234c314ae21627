/*
 * Routes OK button clicks to the setup dialog's OK handler, which marks the dialog confirmed and
 * then hides it.
 */
package com.quaneren.rp.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonListener implements ActionListener {

	private final SerialPortSetupDialog dialog;

	OkButtonListener(SerialPortSetupDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		this.dialog.okButton_actionPerformed(e);
	}
}
