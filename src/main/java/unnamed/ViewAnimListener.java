/* Hears the start, end and cancel of a view animation. */
package unnamed;

public interface ViewAnimListener {
    void onAnimationStart();

    void onAnimationEnd();

    void onAnimationCancel();
}
