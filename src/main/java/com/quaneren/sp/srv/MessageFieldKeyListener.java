/*
 * Forwards every key press in the message field to the terminal panel, which sends the text when
 * Enter is pressed.
 */
package com.quaneren.sp.srv;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class MessageFieldKeyListener extends KeyAdapter {

	private final TerminalInputPanel panel;

	MessageFieldKeyListener(TerminalInputPanel panel) {
		this.panel = panel;
	}

	public void keyPressed(KeyEvent e) {
		this.panel.messageField_keyPressed(e);
	}
}
