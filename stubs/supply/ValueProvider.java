// Stand-in for a library interface (part of the ads SDK, not served) that
// app.accessibility.AccessibilityCollectionHolder implements.
package supply;

public interface ValueProvider {
    Object get();
}
