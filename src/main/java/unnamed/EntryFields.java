/* The fields of an encoded map entry. */
package unnamed;

public enum EntryFields {
    KEY,
    VALUE
}
