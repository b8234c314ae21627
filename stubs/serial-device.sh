#!/bin/sh
# Stand-in for a serial device: these machines have no serial line. Makes a pseudo-terminal
# pair with socat; the server opens the first link, and whatever reads and writes the second
# plays the device. Usage: stubs/serial-device.sh PORT_LINK DEVICE_LINK
exec socat pty,raw,echo=0,link="$1" pty,raw,echo=0,link="$2"
