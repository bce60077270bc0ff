package install;

/** The install a committed session reports to; holder is an ActivityHolder. */
public final class PendingInstall {

    /**
     * Typed Object; cast it to ActivityHolder to reach the activity.
     */
    public final Object holder;

    public PendingInstall(Object holder) {
        this.holder = holder;
    }
}
