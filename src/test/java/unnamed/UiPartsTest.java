/*
 * Checks small UI helpers that choose their work by an integer kind or by earlier calls. Each test
 * sets the public fields of a DecorActionBar, a context view, a toolbar, a host activity or a
 * saved-state object directly, then calls one listener method and checks the fields and the view
 * state afterwards. Views are built on Robolectric's application context. The main looper is idled
 * by hand wherever a handler message must be delivered before an assertion runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.view.View;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.appcompat.widget.Toolbar;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UiPartsTest {
  /**
   * The context used to build every view in these tests.
   */
  private final Context context = RuntimeEnvironment.getApplication();

  /**
   * Created with new in the test, so no activity lifecycle runs before its controller is used.
   */
  static class Host extends HostActivity {}

  @Test
  public void animatorEndFinishesHideForKindZeroAndOnlyRelaysOutOtherwise() {
    DecorActionBar bar = new DecorActionBar();
    bar.contentAnimations = true;
    bar.contentView = new View(context);
    // The nonzero translations make the reset to 0 visible.
    bar.contentView.setTranslationY(5f);
    bar.container = new DecorActionBar.Container(context);
    bar.container.setTranslationY(7f);
    bar.container.setTransitioning(true);
    // Any non-null object, so that clearing it to null can be seen.
    bar.currentAnimation = new Object();
    Object mode = new Object();
    List<Object> destroyed = new ArrayList<>();
    bar.deferredCallback = destroyed::add;
    bar.deferredMode = mode;
    int[] insets = {0};
    bar.overlayLayout = new ActionBarOverlayLayout(context) {
      // Counts inset requests instead of applying them.
      @Override public void requestApplyInsets() { insets[0]++; }
    };

    AnimatorEndListener hide = new AnimatorEndListener(bar, 0);
    // Called twice: destroyed must still hold the mode only once, so the deferred callback is
    // delivered on the first end only.
    hide.onAnimationEnd();
    hide.onAnimationEnd();
    assertEquals(0f, bar.contentView.getTranslationY(), 0f);
    assertEquals(0f, bar.container.getTranslationY(), 0f);
    assertEquals(View.GONE, bar.container.getVisibility());
    assertFalse(bar.container.transitioning);
    assertNull(bar.currentAnimation);
    assertEquals(List.of(mode), destroyed);
    // At least one request is required; the exact count is left open.
    assertTrue(insets[0] > 0);

    DecorActionBar other = new DecorActionBar();
    other.container = new DecorActionBar.Container(context);
    // Measure and layout clear the pending layout request, so isLayoutRequested below shows a
    // request made by kind 1.
    other.container.measure(0, 0);
    other.container.layout(0, 0, 1, 1);
    other.currentAnimation = new Object();
    // Kind 1 clears the animation and requests layout, but unlike kind 0 it leaves visibility
    // alone.
    new AnimatorEndListener(other, 1).onAnimationEnd();
    assertNull(other.currentAnimation);
    assertTrue(other.container.isLayoutRequested());
    assertEquals(View.VISIBLE, other.container.getVisibility());
  }

  @Test
  public void actionModeEndIgnoredAfterCancelAndAppliesStateAfterStart() {
    ActionBarContextView view = new ActionBarContextView(context);
    Object anim = new Object();
    view.visibilityAnimation = anim;
    ActionModeListener listener = new ActionModeListener(view);
    listener.actionBarState = View.GONE;

    // After a cancel, the end is ignored: the animation stays set and the visibility keeps its
    // VISIBLE default.
    listener.onAnimationCancel();
    listener.onAnimationEnd();
    assertSame(anim, view.visibilityAnimation);
    assertEquals(View.VISIBLE, view.getVisibility());

    // A new start resets the cancel, so this end clears the animation and applies the stored GONE.
    listener.onAnimationStart();
    listener.onAnimationEnd();
    assertNull(view.visibilityAnimation);
    assertEquals(View.GONE, view.getVisibility());
  }

  @Test
  public void toolbarClickKindsEachDoTheirOneThing() {
    int[] finished = {0};
    new ToolbarClickListener(0, (ActionModeHandle) () -> finished[0]++).onClick(null);
    assertEquals(1, finished[0]);

    List<Message> sent = new ArrayList<>();
    Handler handler = new Handler(Looper.getMainLooper()) {
      // The message is copied because the looper recycles the original once handleMessage returns.
      @Override public void handleMessage(Message msg) { sent.add(Message.obtain(msg)); }
    };
    DialogInterface dialog = new DialogInterface() {
      @Override public void cancel() {}
      @Override public void dismiss() {}
    };
    // Kind 1 posts message 1 with the dialog as its object.
    new ToolbarClickListener(1, new DialogController(handler, dialog)).onClick(null);
    // Runs the queued message before the checks.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, sent.size());
    assertEquals(1, sent.get(0).what);
    assertSame(dialog, sent.get(0).obj);

    Toolbar toolbar = new Toolbar(context);
    toolbar.expandedMenuPresenter = new ExpandedItemPresenter();
    new ToolbarClickListener(2, toolbar).onClick(null); // no expanded item: left alone
    int[] collapsed = {0};
    // Counts each collapse and reports success, so exactly one collapse is expected.
    toolbar.expandedMenuPresenter.expandedItem = () -> ++collapsed[0] > 0;
    new ToolbarClickListener(2, toolbar).onClick(null);
    assertEquals(1, collapsed[0]);
  }

  @Test
  public void consumerAdapterMarksStateNotSavedForConfigurationAndIntent() {
    Host host = new Host();
    // Set to true first so that each accept must clear it.
    host.controller.stateSaved = true;
    new ConsumerAdapter(host, 0).accept(new Configuration());
    assertFalse(host.controller.stateSaved);

    host.controller.stateSaved = true;
    // Kind 1 takes an Intent where kind 0 takes a Configuration, with the same effect.
    new ConsumerAdapter(host, 1).accept(new Intent());
    assertFalse(host.controller.stateSaved);
  }

  @Test
  public void persistedStateSurvivesParcelThroughCreator() {
    Bundle superState = new Bundle();
    superState.putString("k", "v");
    PersistedState state = new PersistedState(superState);
    state.savedId = 42;
    state.savedFlag = true;

    Parcel parcel = Parcel.obtain();
    state.writeToParcel(parcel, 0);
    // Rewinds to the start so the creator reads what was just written.
    parcel.setDataPosition(0);
    PersistedState read = PersistedState.CREATOR.createFromParcel(parcel);
    parcel.recycle();

    assertEquals(42, read.savedId);
    assertTrue(read.savedFlag);
    // The super state comes back as a Bundle with its entries intact.
    assertEquals("v", ((Bundle) read.superState).getString("k"));
  }
}
