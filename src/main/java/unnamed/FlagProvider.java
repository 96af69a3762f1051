/*
 * Base type whose defaults report the feature as disabled and every value set as unsupported.
 */
package unnamed;

public abstract class FlagProvider
{

    public boolean isEnabled()
    {
        return false;
    }

    public boolean supports(int[] values)
    {
        return false;
    }
}
