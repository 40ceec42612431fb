/*
 * Checks that FunctionAdapter chooses its work by the integer given first to its constructor. Kind
 * 1 tags a stats snapshot with a name and tracks it, kind 2 answers a WebView permission request
 * from a Boolean, and kind 3 hands a picker result to a file-chooser callback. Each test builds
 * the adapter, calls apply, and reads back what its targets recorded.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FunctionAdapterTest {
  /** Records what the WebView's permission request was answered with. */
  private static final class Request extends PermissionRequest {
    /**
     * Null until grant or deny runs.
     */
    String answer;

    @Override
    public Uri getOrigin() {
      return Uri.parse("http://127.0.0.1");
    }

    @Override
    public String[] getResources() {
      // Only audio capture is asked for, so a grant is recorded as "grant " plus that one
      // resource.
      return new String[] {RESOURCE_AUDIO_CAPTURE};
    }

    @Override
    public void grant(String[] resources) {
      answer = "grant " + String.join(",", resources);
    }

    @Override
    public void deny() {
      answer = "deny";
    }
  }

  @Test
  public void statsSnapshotIsTaggedAndTrackedUnderTheName() {
    StatsTracker tracker = new StatsTracker();
    StatsSnapshot snapshot = new StatsSnapshot();
    new FunctionAdapter(1, tracker, "flock").apply(snapshot);
    assertEquals(Map.of(StatsTracker.DEFAULT_TAG, "flock"), snapshot.tags);
    assertSame(snapshot, tracker.tracked.get("flock"));
  }

  @Test
  public void webPermissionIsGrantedOnlyForTrue() {
    String[] audio = {PermissionRequest.RESOURCE_AUDIO_CAPTURE};
    // The null case checks that a missing answer is treated like FALSE and denied.
    for (Boolean answer : new Boolean[] {Boolean.TRUE, Boolean.FALSE, null}) {
      Request request = new Request();
      assertSame(UnitValue.INSTANCE, new FunctionAdapter(2, request, audio).apply(answer));
      // The == test is exact here because the loop holds only the Boolean.TRUE and Boolean.FALSE
      // constants or null.
      assertEquals(answer == Boolean.TRUE ? "grant " + audio[0] : "deny", request.answer);
    }
  }

  @Test
  public void chooserPassesTheUriOnlyForResultOk() {
    Uri picked = Uri.parse("content://media/x/2");
    List<Uri[]> received = new ArrayList<>();
    ValueCallback<Uri[]> callback = received::add;
    // -1 equals Activity.RESULT_OK and 0 RESULT_CANCELED; null is a missing result.
    for (PickerResult result : new PickerResult[] {new PickerResult(-1), new PickerResult(0), null}) {
      new FunctionAdapter(3, picked, callback).apply(result);
    }
    // The callback runs once per result, in loop order, so index 0 is the OK case; the other two
    // get null rather than an empty array.
    assertArrayEquals(new Uri[] {picked}, received.get(0));
    assertNull(received.get(1));
    assertNull(received.get(2));
  }
}
