/* Base of animation end callbacks: nothing happens unless a subclass says so. */
package unnamed;

public abstract class AnimationListenerAdapter {
    public void onAnimationEnd() {
    }
}
