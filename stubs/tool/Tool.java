// Replacement for the maker's tool.Tool byte helpers (the maker's library is not to be had):
// only the members this program calls. Numbers are stored high byte first.
package tool;

public class Tool {

	// writes value into dst[offset..offset+len-1], high byte first; bytes above an int's four are zero
	public static void setValue(byte[] dst, int value, int offset, int len) {
		for (int i = 0; i < len; i++) {
			int shift = 8 * (len - 1 - i);
			dst[offset + i] = shift < 32 ? (byte) (value >>> shift) : 0;
		}
	}

	public static void setValue(byte[] dst, byte[] src, int offset, int len) {
		System.arraycopy(src, 0, dst, offset, len);
	}

	public static byte[] getByte(byte[] src, int offset, int len) {
		byte[] rc = new byte[len];
		System.arraycopy(src, offset, rc, 0, len);
		return rc;
	}

	public static String getBytesString(byte[] src) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < src.length; i++) {
			sb.append(Integer.toHexString((src[i] & 0xff) | 0x100).substring(1));
		}
		return sb.toString();
	}

	public static void printHexBytes(byte[] src, String title) {
		System.out.println(title + getBytesString(src));
	}
}
