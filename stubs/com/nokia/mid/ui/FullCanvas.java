/*
 * Stand-in for com.nokia.mid.ui.FullCanvas of the Nokia UI API, which no package registry serves.
 * On the phone it is a Canvas that fills the whole screen; here it is a plain MIDP Canvas that
 * switches itself to full-screen mode. Only the constructor is called by the game.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {
    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
