// Stand-in for the mediation SDK's adapter listener type (outside library).
package goodluck;

public interface AdapterListener
{
}
