package com.torlelia.android.component;

/**
 * The app-wide graph that AppComponentProvider builds once per process and hands out as the
 * AppComponent every screen and service component depends on.
 */
public interface ViComponent extends AppComponent {
}
