/* The result of a file chooser activity. */
package unnamed;

public final class PickerResult {
    public final int resultCode;

    public PickerResult(int resultCode) {
        this.resultCode = resultCode;
    }
}
