/*
 * Checks that Main hosts three tabs sharing one recipients controller, and that its options menu
 * starts the Tasks, History and Preferences screens.
 */
package com.sybetro.smsflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.Menu;

import com.sybetro.smsflow.activities.History;
import com.sybetro.smsflow.activities.Main;
import com.sybetro.smsflow.activities.Preferences;
import com.sybetro.smsflow.activities.TabSelectRecipients;
import com.sybetro.smsflow.activities.TabSend;
import com.sybetro.smsflow.activities.Tasks;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;

public class MainTest extends AppTestBase {

  @Test
  public void threeTabsShareOneTaskAndTheMenuLeadsOn() throws Exception {
    Main main = startMain(null);
    assertEquals(3, main.getTabHost().getTabWidget().getTabCount());
    TabSelectRecipients recipients = tab(main, "recipients");
    TabSend send = tab(main, "send");
    // assertSame requires the very same controller object in both tabs, not an equal copy.
    assertSame(TabSelectRecipients.getController(recipients), TabSend.getState(send).contacts);

    ShadowActivity shadow = Shadow.extract(main);
    Menu menu = new RoboMenu(main);
    main.onCreateOptionsMenu(menu);
    Class[] screens = { Tasks.class, History.class, Preferences.class };
    int[] items = { R.id.tasks, R.id.history, R.id.preferences };
    // Each selection is checked against the next started activity, so the items and screens arrays
    // must stay in matching order.
    for (int i = 0; i < items.length; i++) {
      main.onOptionsItemSelected(menu.findItem(items[i]));
      assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
  }
}
