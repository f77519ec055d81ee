/*
 * A mutable generic holder pairing a string key with a value; both are set together and start
 * null.
 */
package sg.cylera.sdkosp.tool;

public class KeyValuePair<T> {
    private String key;
    private T value;

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }

    public void setKeyValue(String key, T value) {
        this.key = key;
        this.value = value;
    }
}
