// Small working replacement for ZBLibrary's StringUtil (zuo.biao.library), written from the app's calls.
package zuo.biao.library.util;

/** Empty checks; with trim set, text of blanks only counts as empty. */
public class StringUtil {

    public static boolean isEmpty(String s, boolean trim) {
        return s == null || (trim ? s.trim() : s).isEmpty();
    }

    public static boolean isNotEmpty(String s, boolean trim) {
        return !isEmpty(s, trim);
    }

    /** False for null, else whether the value's text is not empty. */
    public static boolean isNotEmpty(Object value, boolean trim) {
        return value != null && isNotEmpty(value.toString(), trim);
    }
}
