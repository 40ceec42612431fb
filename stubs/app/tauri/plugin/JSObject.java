/* Stand-in for the Tauri Android runtime: a JSON object answered or sent to the web side. */
package app.tauri.plugin;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.LinkedHashMap;

public class JSObject extends LinkedHashMap<String, Object> {
  private static final ObjectMapper JSON = new ObjectMapper();

  /** Keeps a null value as a JSON null, and returns this object for chained puts. */
  @Override
  public JSObject put(String key, Object value) {
    super.put(key, value);
    return this;
  }

  @Override
  public String toString() {
    try {
      return JSON.writeValueAsString(this);
    } catch (JsonProcessingException e) {
      throw new IllegalStateException(e);
    }
  }
}
