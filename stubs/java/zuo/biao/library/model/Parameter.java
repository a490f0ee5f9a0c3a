// Small working replacement for ZBLibrary's Parameter (zuo.biao.library), written from the app's calls.
package zuo.biao.library.model;

/** One request parameter: a key and its value, sent as String.valueOf(value). */
public class Parameter {

    public final String key;
    public final Object value;

    public Parameter(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
