/* One resumable step of a suspended computation, continuing the given completion. */
package unnamed;

public abstract class StepContinuation implements ContinuationHandle {
    public final ContinuationHandle completion;

    public StepContinuation(ContinuationHandle completion) {
        this.completion = completion;
    }

    public abstract Object invokeStep(Object obj);
}
