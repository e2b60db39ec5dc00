// Stand-in for blaze3d's BufferBuilder: records the vertices it is given.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    public final List<float[]> vertices = new ArrayList<>();
    private float[] current;

    public void begin() {
        vertices.clear();
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        current = new float[]{(float) x, (float) y, (float) z, 0, 0, 1, 1, 1, 1, 0};
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        current[3] = u;
        current[4] = v;
        return this;
    }

    @Override
    public VertexConsumer m_85950_(float r, float g, float b, float a) {
        current[5] = r;
        current[6] = g;
        current[7] = b;
        current[8] = a;
        return this;
    }

    @Override
    public VertexConsumer m_85969_(int light) {
        current[9] = light;
        return this;
    }

    @Override
    public void m_5752_() {
        vertices.add(current);
    }
}
