// Stand-in for Minecraft's VoxelShape: a single box inside the block, or nothing.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;

public class VoxelShape {
    public static final VoxelShape EMPTY = new VoxelShape(0);
    public static final VoxelShape BLOCK = new VoxelShape(1);
    private final double height;

    private VoxelShape(double height) {
        this.height = height;
    }

    public boolean m_83281_() {
        return height == 0;
    }

    public double m_83297_(Direction.Axis axis) {
        return axis == Direction.Axis.Y ? height : 1;
    }
}
