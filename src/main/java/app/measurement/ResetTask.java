/*
 * Runnable acting on a ScreenTracker's screen fields: kind 0 promotes the pending screen to
 * active, leaving pending as it is, and any other kind only clears pending.
 */
package app.measurement;

public final class ResetTask implements Runnable {
    public final int kind;
    public final ScreenTracker owner;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.activeScreen = this.owner.pendingScreen;
                return;
            default:
                this.owner.pendingScreen = null;
                return;
        }
    }

    public ResetTask(ScreenTracker tracker, int kind) {
        this.kind = kind;
        this.owner = tracker;
    }
}
