/*
 * Loads a properties file from the classpath, resolved against this class's package, and looks up
 * strings by key.
 */
package configure;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Resource {
  Properties strings = new Properties();
  public Resource(String name) {
    try {
      InputStream is = Resource.class.getResourceAsStream(name);
      strings.load(is);
      is.close();
    }
    catch (IOException e) {
      e.printStackTrace();
    }
  }
  public String getString(String key) {
    // Returns null for keys the file does not define.
    return strings.getProperty(key);
  }
}
