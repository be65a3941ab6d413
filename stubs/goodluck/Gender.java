// Stand-in for the mediation SDK's gender values (outside library).
package goodluck;

public enum Gender
{
	MALE, FEMALE, UNKNOWN
}
