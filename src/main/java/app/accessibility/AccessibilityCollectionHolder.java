/*
 * Wraps one object and hands it out through get(). obtainCollectionInfo stores a platform
 * CollectionInfo built with the hierarchical flag fixed to false. The no-argument constructor
 * stores a fresh Object and builds a main-looper Handler whose callback is a LocationHandler given
 * this instance. synchronizeOnValue only takes and releases the monitor of whatever value
 * currently holds.
 */
package app.accessibility;

import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityNodeInfo;

import app.location.LocationHandler;

import supply.ValueProvider;

public final class AccessibilityCollectionHolder implements ValueProvider {
  
  public AccessibilityCollectionHolder(Object value) {
    this.value = value;
  }

  public static AccessibilityCollectionHolder obtainCollectionInfo(int rowCount, int colCount, int selectionMode) {
    Object obtainedObjectValue = AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, colCount, false, selectionMode);

    return new AccessibilityCollectionHolder(obtainedObjectValue);
  }

  @Override
  public Object get() {
    return value;
  }

  public static AccessibilityCollectionHolder cachedInstance;

  public Object value;

  public AccessibilityCollectionHolder() {

    this.value = new Object();

    new Handler(Looper.getMainLooper(), new LocationHandler(this, 1));
  }

  /**
   * Reads value once into a local, so the same object is locked and unlocked; a null value makes
   * the synchronized block throw NullPointerException, as after the int constructor, which leaves
   * value null.
   */
  public void synchronizeOnValue() {
    Object value = this.value;
    synchronized (value) {
      // Only acquires and releases the value's monitor
    }
  }

  public AccessibilityCollectionHolder(int variant) {}
}
