/*
 * Callback contract that receives one string value under a string key.
 */
package app.callback;

public interface KeyValueWriter {
  void put(String key, String value);
}
