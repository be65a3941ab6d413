/*
 * Empty TabActivity subclass that adds no behavior to the platform tab activity.
 */
package goodluck;

import android.app.TabActivity;

public class BaseTabActivity extends TabActivity
{
}
