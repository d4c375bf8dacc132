// Replacement for the maker's autoraidclass.data.EIObject (the maker's library is not to be had):
// a binary record read through a field table "name=offset,length" loaded from the class path.
package autoraidclass.data;

import autoraidclass.Device;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import tool.Tool;

public class EIObject {
	protected byte[] source;
	Properties fields = new Properties();

	public EIObject(byte[] source, int id, String defName, Device device) {
		this.source = source;
		try {
			InputStream is = EIObject.class.getResourceAsStream("/" + defName);
			fields.load(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// index 0 is the field's offset, 1 its length
	public int getKeyValue(String key, int index) {
		return Integer.parseInt(fields.getProperty(key).split(",")[index].trim());
	}

	public byte[] getByteValue(String key) {
		return getByteValue(getKeyValue(key, 0), getKeyValue(key, 1));
	}

	public byte[] getByteValue(int offset, int len) {
		return Tool.getByte(source, offset, len);
	}

	// unsigned, high byte first as Tool.setValue writes it
	public int getIntValue(String key) {
		byte[] value = getByteValue(key);
		int rc = 0;
		for (int i = 0; i < value.length; i++) {
			rc = (rc << 8) | (value[i] & 0xff);
		}
		return rc;
	}
}
