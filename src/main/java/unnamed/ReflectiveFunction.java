package unnamed;

/**
 * Base for function references that carry an arity and a receiver, and that compare by name,
 * signature, flags, arity, receiver and owner. Since getReflected returns this, toString always
 * falls back to a plain text description.
 */
public abstract class ReflectiveFunction extends CallableBase implements ArityFunction, ReflectedCallable, FunctionMarker {

    public final int arity;
    public final int flags;

    public ReflectiveFunction(int arity, Object receiver, Class ownerClass, String name, String signature, int options) {
        // Bit 0 of options becomes the boolean passed to the base class. flags is always 0 here.
        super(receiver, ownerClass, name, signature, (options & 1) == 1);
        this.arity = arity;
        this.flags = 0;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final ReflectedCallable getReflected() {
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ReflectiveFunction) {
            ReflectiveFunction other = (ReflectiveFunction) obj;
            // Two references are equal only when every identifying field matches. The receiver is
            // compared through KotlinChecks rather than with a direct equals call.
            return this.name.equals(other.name) && this.signature.equals(other.signature) && this.flags == other.flags && this.arity == other.arity && KotlinChecks.equals(this.receiver, other.receiver) && getOwner().equals(other.getOwner());
        }
        if (!(obj instanceof ReflectiveFunction)) {
            return false;
        }
        ReflectedCallable reflected = this.reflected;
        if (reflected == null) {
            reflected = getReflected();
            this.reflected = reflected;
        }
        return obj.equals(reflected);
    }

    @Override
    public final int hashCode() {
        // Computes (owner hash * 31 + name hash) * 31 + signature hash. Receiver, arity and flags
        // are left out, which stays consistent with equals.
        return this.signature.hashCode() + ((this.name.hashCode() + (getOwner().hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        String string;
        ReflectedCallable reflected = this.reflected;
        if (reflected == null) {
            reflected = getReflected();
            this.reflected = reflected;
        }
        // The resolved callable is cached in reflected. While it is this object, text such as
        // "function foo (Kotlin reflection is not available)" is built, and "<init>" gets the
        // constructor wording.
        if (reflected != this) {
            return reflected.toString();
        }
        String str = this.name;
        if ("<init>".equals(str)) {
            string = "constructor (Kotlin reflection is not available)";
        } else {
            string = StringConcat.join("function ", str, " (Kotlin reflection is not available)");
        }
        return string;
    }

    public ReflectiveFunction(int arity, Class ownerClass, String name, String signature, int options) {
        // Uses ReceiverMarker.NONE as the receiver for references with no bound receiver.
        this(arity, ReceiverMarker.NONE, ownerClass, name, signature, options);
    }
}
