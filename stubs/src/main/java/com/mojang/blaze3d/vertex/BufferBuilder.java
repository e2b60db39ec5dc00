// Stand-in for blaze3d's BufferBuilder: records the vertices it is given, taking each element of its format in order.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    public final List<float[]> vertices = new ArrayList<>();
    private final List<String> format;
    private float[] current = new float[10];
    private int element;

    public BufferBuilder(List<String> format) {
        this.format = format;
    }

    public void begin() {
        vertices.clear();
    }

    private boolean next(String name) {
        if (element >= format.size() || !format.get(element).equals(name)) return false;
        element++;
        return true;
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        if (next("position")) current = new float[]{(float) x, (float) y, (float) z, 0, 0, 1, 1, 1, 1, 0};
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        if (next("uv")) {
            current[3] = u;
            current[4] = v;
        }
        return this;
    }

    @Override
    public VertexConsumer m_85950_(float r, float g, float b, float a) {
        if (next("color")) {
            current[5] = r;
            current[6] = g;
            current[7] = b;
            current[8] = a;
        }
        return this;
    }

    @Override
    public VertexConsumer m_86008_(int overlay) {
        next("overlay");
        return this;
    }

    @Override
    public VertexConsumer m_85969_(int light) {
        if (next("light")) current[9] = light;
        return this;
    }

    /**
     * The overlay and normal values are checked against the format but not stored, whereas
     * Minecraft's builder writes them into the vertex.
     */
    @Override
    public VertexConsumer m_5601_(float x, float y, float z) {
        next("normal");
        return this;
    }

    @Override
    public void m_5752_() {
        if (element != format.size()) throw new IllegalStateException("Not filled all elements of the vertex");
        element = 0;
        vertices.add(current);
    }
}
