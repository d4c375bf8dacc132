// Replacement for the maker's Windows registry reader: reads a value of
// HKEY_LOCAL_MACHINE\key with Windows' "reg query"; null when that fails.
package InforTrend;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class InforTrend_2 {

	public String GetValue(String key, String name) {
		try {
			Process p = Runtime.getRuntime().exec(new String[] {"reg", "query", "HKLM\\" + key, "/v", name});
			BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line;
			String value = null;
			// a value line reads "    name    REG_SZ    data"
			while ((line = reader.readLine()) != null) {
				String[] parts = line.trim().split("\\s{2,}|\\t", 3);
				if (parts.length == 3 && parts[0].equalsIgnoreCase(name) && parts[1].startsWith("REG_")) {
					value = parts[2];
				}
			}
			reader.close();
			return p.waitFor() == 0 ? value : null;
		} catch (Exception e) {
			return null;
		}
	}
}
