// Stand-in for the services' "not available" exception (outside library).
package goodluck;

public final class ServicesNotAvailableException extends Exception
{
}
