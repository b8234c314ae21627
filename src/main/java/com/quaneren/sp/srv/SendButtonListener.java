/*
 * Forwards Send button clicks to the terminal panel, which writes the field's text to its output
 * stream.
 */
package com.quaneren.sp.srv;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SendButtonListener implements ActionListener {

	private final TerminalInputPanel panel;

	SendButtonListener(TerminalInputPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		this.panel.sendButton_actionPerformed(e);
	}
}
