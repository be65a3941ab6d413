package com.sybetro.smsflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.sybetro.smsflow.activities.Main;
import com.sybetro.smsflow.activities.TabSelectRecipients;
import com.sybetro.smsflow.activities.TabSend;
import com.sybetro.smsflow.activities.TabWriteMessage;

import org.junit.Test;

public class MainTest extends AppTestBase {

  @Test
  public void threeTabsShareOneTask() throws Exception {
    Main main = startMain(null);
    assertEquals(3, main.getTabHost().getTabWidget().getTabCount());
    TabSelectRecipients recipients = tab(main, "recipients");
    TabWriteMessage write = tab(main, "message");
    TabSend send = tab(main, "send");
    assertSame(TabSelectRecipients.getController(recipients), TabSend.getState(send).contacts);
    assertEquals(2, recipients.getListAdapter().getCount());
  }
}
