// Stand-in for the mediation SDK's user information (outside library).
package goodluck;

public final class UserInfo
{
}
