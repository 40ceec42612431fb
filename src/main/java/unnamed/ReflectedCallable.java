/* A callable as reflection sees it. */
package unnamed;

public interface ReflectedCallable {
}
