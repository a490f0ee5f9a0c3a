// Small working replacement for ZBLibrary's BaseModel (zuo.biao.library), written from the app's calls.
package zuo.biao.library.base;

/** Base of the app's stored beans: an id and a validity check. */
public abstract class BaseModel {

    protected long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /** Whether this bean holds usable data. */
    protected abstract boolean isCorrect();
}
