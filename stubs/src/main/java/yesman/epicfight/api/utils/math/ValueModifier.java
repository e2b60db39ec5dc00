// Stand-in for Epic Fight's ValueModifier (multipliers).
package yesman.epicfight.api.utils.math;

/**
 * Holds only a multiplier; Epic Fight's ValueModifier also offers adders and setters.
 */
public record ValueModifier(float multiplier) {
    public static ValueModifier multiplier(float value) {
        return new ValueModifier(value);
    }
}
