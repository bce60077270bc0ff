/*
 * Handler callback that returns false for any message whose what is not 0 or 1; for 0 and 1 it
 * checks obj for null and then throws, never returning normally.
 */
package app.accessibility;

import android.os.Handler;
import android.os.Message;

import java.util.Objects;

public final class MessageHandler implements Handler.Callback {

  @Override
  public boolean handleMessage(Message message) {
    switch (message.what) {
      case 0:
        Objects.requireNonNull(message.obj);
        throw null;
      case 1:
        Objects.requireNonNull(message.obj);
        throw null;
      default:
        break;
    }

    return false;
  }
}
