// Stand-in for the services' "repairable" exception (outside library).
package goodluck;

public final class ServicesRecoverableException extends Exception
{
}
