/*
 * Starts the Planner through Planner.start for any broadcast this receiver gets, without reading
 * the intent.
 */
package com.sybetro.smsflow.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sybetro.smsflow.services.Planner;

/**
 * A BroadcastReceiver that starts the Planner
 */
public class StartPlannerReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    Planner.start(context);
  }
}
