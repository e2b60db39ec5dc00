// Stand-in for Epic Fight's Collider.
package yesman.epicfight.api.collider;

public interface Collider {
}
