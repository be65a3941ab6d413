/*
 * Application class that calls the BaseApplication constructor with false.
 */
package com.sybetro.smsflow.app;

import goodluck.BaseApplication;

public class App extends BaseApplication {

  public App() {
    super(false);
  }
}
