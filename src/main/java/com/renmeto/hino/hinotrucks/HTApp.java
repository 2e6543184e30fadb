/*
 * Final application class extending BaseApplication that holds one static Companion object, which
 * has no state.
 */
package com.renmeto.hino.hinotrucks;

public final class HTApp extends h2.BaseApplication {

  public static final Companion companion = new Companion(null);


  public static final class Companion {
    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {}
  }
}
