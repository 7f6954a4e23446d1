package com.solveren.haima.view;

/**
 * The app's floating window, one per process. The activities dismiss it on every stop; no screen
 * of the app shows it, so there is never a window to remove.
 */
public class FloatWindow {
    private static FloatWindow instance;

    private FloatWindow() {
    }

    public static synchronized FloatWindow getInstance() {
        if (instance == null) {
            instance = new FloatWindow();
        }
        return instance;
    }

    public void dismiss() {
        // Nothing is shown, so nothing is removed.
    }
}
