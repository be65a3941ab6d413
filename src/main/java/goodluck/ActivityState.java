package goodluck;

/**
 * What TabSend hands to its next instance across a configuration change.
 */
public final class ActivityState
{
	public Contacts contacts;
	public SendMessagesTask sendTask;
}
