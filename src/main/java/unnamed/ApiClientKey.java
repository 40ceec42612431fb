/* Key naming an API client, told apart by its id. */
package unnamed;

public final class ApiClientKey {
    public final int id;

    public ApiClientKey(int id) {
        this.id = id;
    }
}
