/*
 * Gates a queued action on permission: when run, it asks the app-wide action handler whether the
 * owner's context and two ids may proceed, then either hands a new DelayedTask to the executor or
 * asks the handler to request access instead. The two branches differ only in the DelayedTask mode
 * they pass.
 */
package app.core;

import com.google.android.gms.internal.ads.kq;
import com.google.android.gms.internal.ads.rt0;

import ads.runtime.AppController;

public final class RunnableTask implements Runnable {
    // Selects the DelayedTask mode: 0 queues mode 4, anything else queues mode 5.
    public final int kind;
    public final ShareTarget owner;
    public final rt0 executor;

    public RunnableTask(ShareTarget shareTarget, kq executor, int kind) {
        this.kind = kind;
        this.owner = shareTarget;
        this.executor = executor;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ShareTarget shareTarget = this.owner;
                // getClass() throws a NullPointerException here if no owner was supplied, before
                // any handler call is made.
                shareTarget.getClass();
                AppController appController = AppController.INSTANCE;
                if (appController.actionHandler.canRun(shareTarget.context, shareTarget.primaryId, shareTarget.secondaryId)) {
                    this.executor.execute(new DelayedTask(this.owner, 4));
                    return;
                } else {
                    // Nothing is queued on this path, and this task does not run again after
                    // access is requested.
                    appController.actionHandler.requestAccess(this.owner.context, this.owner.primaryId, this.owner.secondaryId);
                    return;
                }
            default:
                ShareTarget shareTarget2 = this.owner;
                shareTarget2.getClass();
                AppController appController2 = AppController.INSTANCE;
                if (appController2.actionHandler.canRun(shareTarget2.context, shareTarget2.primaryId, shareTarget2.secondaryId)) {
                    this.executor.execute(new DelayedTask(this.owner, 5));
                    return;
                } else {
                    appController2.actionHandler.requestAccess(this.owner.context, this.owner.primaryId, this.owner.secondaryId);
                    return;
                }
        }
    }
}
