/*
 * Holds a named byte payload and converts hex text to bytes.
 */
package unnamed;

public class OutputData {
    public String name = null;
    public byte[] data = null;

    public OutputData() {}
    public OutputData(String na, byte[] da) {
        this.name = na;
        this.data = da;
    }

    public static byte[] hexStringToByteArray(String hex) {
        int s = hex.length();
        byte[] buf = new byte[s / 2];
        // Two hex digits per byte: "0aff" gives {10, -1}; odd length throws at the last digit.
        for (int i = 0; i < s; i+=2) {
            buf[i / 2] = (byte)(Integer.parseInt(hex.substring(i, i+2), 16) & 255);
        }
        return buf;
    }
}
