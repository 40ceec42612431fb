/*
 * Resumable frame for SuspendTarget.execute: each step stores the resumed value in label, sets the
 * sign bit of result, and re-enters execute with this frame.
 */
package unnamed;

public final class SuspendContinuation extends StepContinuation {
    public SuspendTarget pendingTarget;
    public Object pendingValue;
    public Object label;
    public int result;
    public final SuspendTarget outer;

    public SuspendContinuation(SuspendTarget target, ContinuationHandle continuation) {
        super(continuation);
        this.outer = target;
    }

    @Override
    public final Object invokeStep(Object obj) {
        this.label = obj;
        this.result |= Integer.MIN_VALUE;
        return this.outer.execute(null, this);
    }
}
