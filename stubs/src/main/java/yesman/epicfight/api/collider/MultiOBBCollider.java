// Stand-in for Epic Fight's MultiOBBCollider.
package yesman.epicfight.api.collider;

public record MultiOBBCollider(int count, double sizeX, double sizeY, double sizeZ, double centerX, double centerY, double centerZ) implements Collider {
}
