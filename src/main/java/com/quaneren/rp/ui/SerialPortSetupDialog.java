/*
 * Lets the user choose serial port settings with AWT Choice lists: device, baud rate, data bits,
 * stop bits, parity and flow control. The constructor builds the layout, centres the dialog and
 * fills each list with defaults, and select can then apply saved values. The button handlers only
 * hide the dialog, so a modal caller resumes after setVisible(true) and then reads isConfirmed and
 * the getters. The getters return the device name for the port, parsed numbers for baud rate and
 * data bits, and selected indexes for the other three choices.
 */
package com.quaneren.rp.ui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

public class SerialPortSetupDialog extends Dialog {
	Panel panel1 = new Panel();
	Label label1 = new Label();
	GridLayout gridLayout1 = new GridLayout();
	Choice portChoice = new Choice();
	GridLayout gridLayout2 = new GridLayout();
	Panel panel2 = new Panel();
	Choice baudRateChoice = new Choice();
	Label label2 = new Label();
	GridLayout gridLayout4 = new GridLayout();
	Panel panel4 = new Panel();
	Choice dataBitsChoice = new Choice();
	Label label4 = new Label();
	GridLayout gridLayout5 = new GridLayout();
	Panel panel5 = new Panel();
	Choice stopBitChoice = new Choice();
	Label label5 = new Label();
	GridLayout gridLayout6 = new GridLayout();
	Panel panel6 = new Panel();
	Choice flowControlChoice = new Choice();
	Label label6 = new Label();
	GridLayout gridLayout7 = new GridLayout();
	Panel panel7 = new Panel();
	Choice parityCheckChoice = new Choice();
	Label label7 = new Label();
	Panel panel8 = new Panel();
	Button okButton = new Button();
	Button cancelButton = new Button();
	GridLayout gridLayout8 = new GridLayout();
	Panel panel9 = new Panel();
	GridLayout gridLayout9 = new GridLayout();
	Panel panel10 = new Panel();
	Panel panel11 = new Panel();
	Panel panel12 = new Panel();
	Panel panel13 = new Panel();
	BorderLayout borderLayout1 = new BorderLayout();
	/**
	 * Set only by the OK handler; Cancel leaves it unchanged.
	 */
	private boolean confirm = false;

	public SerialPortSetupDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);

		// Exceptions are printed and swallowed, so the dialog still exists even if its items were
		// never added.
		try {
			this.jbInit();
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			// Read after jbInit, which sets the size that this centring depends on.
			Dimension dialogSize = this.getSize();
			if (dialogSize.height > screenSize.height) {
				dialogSize.height = screenSize.height;
			}
			if (dialogSize.width > screenSize.width) {
				dialogSize.width = screenSize.width;
			}
			// Clamping keeps both offsets non-negative; for example, a 320x245 dialog on a
			// 1920x1080 screen goes to (800, 417), because integer division truncates 835 / 2.
			this.setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);

			// ---- port ----
			this.portChoice.addItem("/dev/ttyS0");
			this.portChoice.addItem("/dev/ttyS1");
			this.portChoice.addItem("/dev/ttyS2");
			this.portChoice.addItem("/dev/ttyS3");
			this.portChoice.addItem("/dev/ttyS4");
			this.portChoice.addItem("/dev/ttyS5");
			this.portChoice.addItem("/dev/ttyS6");
			// No select call follows, so /dev/ttyS0 stays selected, because an AWT Choice selects
			// the first item added to it.
			this.portChoice.addItem("/dev/ttyS7");

			// ---- baud rate ----
			this.baudRateChoice.addItem("75");
			this.baudRateChoice.addItem("110");
			this.baudRateChoice.addItem("134");
			this.baudRateChoice.addItem("150");
			this.baudRateChoice.addItem("300");
			this.baudRateChoice.addItem("600");
			this.baudRateChoice.addItem("1200");
			this.baudRateChoice.addItem("1800");
			this.baudRateChoice.addItem("2400");
			this.baudRateChoice.addItem("4800");
			this.baudRateChoice.addItem("7200");
			this.baudRateChoice.addItem("9600");
			this.baudRateChoice.addItem("14400");
			this.baudRateChoice.addItem("19200");
			this.baudRateChoice.addItem("38400");
			this.baudRateChoice.addItem("57600");
			this.baudRateChoice.addItem("115200");
			this.baudRateChoice.addItem("128000");
			// Counting from 75 at index 0, index 16 is 115200.
			this.baudRateChoice.select(16);

			// ---- data bits ----
			this.dataBitsChoice.addItem("4");
			this.dataBitsChoice.addItem("5");
			this.dataBitsChoice.addItem("6");
			this.dataBitsChoice.addItem("7");
			this.dataBitsChoice.addItem("8");
			this.dataBitsChoice.select(4);

			// ---- stop bit ----
			this.stopBitChoice.addItem("1");
			this.stopBitChoice.addItem("2");
			// Defaults to "1", which getStopBit reports as index 0.
			this.stopBitChoice.select(0);

			// ---- parity check ----
			this.parityCheckChoice.addItem("EVEN");
			this.parityCheckChoice.addItem("ODD");
			this.parityCheckChoice.addItem("SPACE");
			this.parityCheckChoice.addItem("NONE");
			// Index 3 is NONE; getParityCheck returns these positions, from EVEN at 0 through NONE
			// at 3.
			this.parityCheckChoice.select(3);

			// ---- flow control ----
			this.flowControlChoice.addItem("HARDWARE");
			this.flowControlChoice.addItem("SOFTWARE");
			this.flowControlChoice.addItem("NONE");
			// Reordering these items changes what getFlowControl returns; 0 is HARDWARE.
			this.flowControlChoice.select(0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Sets a 320x245 size and fills a seven-row grid, one row per setting plus one for the
	 * buttons, placed in a BorderLayout whose empty edge panels act as margins.
	 */
	private void jbInit() throws Exception {

		this.setSize(320, 245);
		this.setLayout(this.borderLayout1);

		// A default GridLayout is one row with a column per component, so each label and its
		// Choice split the row width equally.
		this.panel1.setLayout(this.gridLayout1);
		this.label1.setText("Port :");
		this.panel2.setLayout(this.gridLayout2);
		this.label2.setText("Baud Rate :");
		this.panel4.setLayout(this.gridLayout4);
		this.label4.setText("Data Bits :");
		this.panel5.setLayout(this.gridLayout5);
		this.label5.setText("Stop Bit :");
		this.panel6.setLayout(this.gridLayout6);
		this.label6.setText("Flow Control :");
		this.panel7.setLayout(this.gridLayout7);
		this.label7.setText("Parity Check :");
		this.panel8.setLayout(this.gridLayout8);
		this.okButton.setLabel("OK");
		this.okButton.addActionListener(new OkButtonListener(this));
		this.cancelButton.setLabel("Cancel");
		this.cancelButton.addActionListener(new CancelButtonListener(this));
		this.gridLayout8.setHgap(10);
		this.panel9.setLayout(this.gridLayout9);
		this.gridLayout9.setColumns(1);
		this.gridLayout9.setRows(7);
		this.gridLayout9.setVgap(5);
		this.borderLayout1.setHgap(10);
		this.borderLayout1.setVgap(10);

		this.panel8.add(this.okButton, null);
		this.panel8.add(this.cancelButton, null);
		this.add(this.panel10, BorderLayout.NORTH);
		this.add(this.panel11, BorderLayout.EAST);
		this.add(this.panel12, BorderLayout.SOUTH);
		this.add(this.panel13, BorderLayout.WEST);
		this.panel6.add(this.label6, null);
		this.panel6.add(this.flowControlChoice, null);
		this.panel5.add(this.label5, null);
		this.panel5.add(this.stopBitChoice, null);
		this.panel7.add(this.label7, null);
		this.panel7.add(this.parityCheckChoice, null);
		this.panel4.add(this.label4, null);
		this.panel4.add(this.dataBitsChoice, null);
		this.panel9.add(this.panel1, null);
		this.panel9.add(this.panel2, null);
		this.panel9.add(this.panel4, null);
		this.panel9.add(this.panel5, null);
		// Rows appear in the order they are added, so parity (panel7) sits above flow control
		// (panel6).
		this.panel9.add(this.panel7, null);
		this.panel9.add(this.panel6, null);
		this.panel9.add(this.panel8, null);
		this.panel2.add(this.label2, null);
		this.panel2.add(this.baudRateChoice, null);
		this.panel1.add(this.label1, null);
		this.panel1.add(this.portChoice, null);
		this.add(this.panel9, BorderLayout.CENTER);

	}

	/**
	 * Port, baud rate and data bits are matched by item text, and the selection stays unchanged
	 * when the text is absent, for example br 9601. The last three arguments are indexes and throw
	 * IllegalArgumentException when out of range. Stop bits come before parity here, unlike in
	 * createSerialPort.
	 */
	public void select(String pt, int br, int db, int sb, int pc, int fc) {
		this.portChoice.select(pt);
		this.baudRateChoice.select(String.valueOf(br));
		this.dataBitsChoice.select(String.valueOf(db));
		this.stopBitChoice.select(sb);
		this.parityCheckChoice.select(pc);
		this.flowControlChoice.select(fc);
	}

	public String getPort() {
		return this.portChoice.getSelectedItem();
	}

	public int getBaudRate() {
		// Every baud item is numeric, so this parses whatever is selected, which is 115200 by
		// default.
		return Integer.parseInt(this.baudRateChoice.getSelectedItem());
	}

	public int getDataBits() {
		return Integer.parseInt(this.dataBitsChoice.getSelectedItem());
	}

	public int getStopBit() {
		// Returns the index, not the bit count: "1" gives 0 and "2" gives 1, which is what select
		// expects for sb.
		return this.stopBitChoice.getSelectedIndex();
	}

	public int getParityCheck() {
		return this.parityCheckChoice.getSelectedIndex();
	}

	public int getFlowControl() {
		return this.flowControlChoice.getSelectedIndex();
	}

	/**
	 * confirm is set before hiding, because hiding releases a modal caller blocked in
	 * setVisible(true), and that caller then reads isConfirmed.
	 */
	final void okButton_actionPerformed(ActionEvent e) {
		this.confirm = true;
		this.setVisible(false);
	}

	final void cancelButton_actionPerformed(ActionEvent e) {
		this.setVisible(false);
	}

	public boolean isConfirmed() {
		return this.confirm;
	}

	/**
	 * With the defaults this yields "/dev/ttyS0, 115200, 8, 1, NONE, HARDWARE"; stop bits appear
	 * as item text here, not as an index.
	 */
	public String format() {
		StringBuffer sb = new StringBuffer();
		sb.append(this.portChoice.getSelectedItem());
		sb.append(", ");
		sb.append(this.baudRateChoice.getSelectedItem());
		sb.append(", ");
		sb.append(this.dataBitsChoice.getSelectedItem());
		sb.append(", ");
		sb.append(this.stopBitChoice.getSelectedItem());
		sb.append(", ");
		sb.append(this.parityCheckChoice.getSelectedItem());
		sb.append(", ");
		sb.append(this.flowControlChoice.getSelectedItem());
		return sb.toString();
	}
}
