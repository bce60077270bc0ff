/*
 * Abstract screen base that holds an integer position and passes two zeros to its superclass
 * constructor.
 */
package app.screens;

import androidx.fragment.app.i;

public abstract class BaseScreen extends i {
    /**
     * Starts at zero until a caller assigns it.
     */
    public int position;

    public BaseScreen() {
        super(0, 0);
    }
}
