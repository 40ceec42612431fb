/* Base of callable references: receiver, owner, name and signature, and the cached reflected form. */
package unnamed;

public abstract class CallableBase implements ReflectedCallable {
    public final Object receiver;
    public final Class ownerClass;
    public final String name;
    public final String signature;
    public final boolean isTopLevel;
    public ReflectedCallable reflected;

    public CallableBase(Object receiver, Class ownerClass, String name, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.ownerClass = ownerClass;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    public abstract ReflectedCallable getReflected();

    public Class getOwner() {
        return this.ownerClass;
    }
}
