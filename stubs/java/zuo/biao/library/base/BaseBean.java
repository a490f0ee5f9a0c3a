// Small working replacement for ZBLibrary's BaseBean (zuo.biao.library), written from the app's calls.
package zuo.biao.library.base;

/** The SaaS reply envelope {"code":..,"msg":..,"data":..}; code 1 means success. */
public class BaseBean<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
