// Stand-in for the services' wrapped object type (outside library).
package goodluck;

public interface WrappedObject
{
}
