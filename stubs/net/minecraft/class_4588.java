// Stand-in for the game: a vertex consumer that records each finished vertex.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_4588 {
	private final List<Vertex> vertices = new ArrayList<>();
	private Vector3f position;
	private Vector3f normal;
	private int color;
	private float u;
	private float v;
	private int overlay;
	private int light;

	public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
		this.position = matrix.transformPosition(x, y, z, new Vector3f());
		return this;
	}

	public class_4588 method_1336(int red, int green, int blue, int alpha) {
		// Unlike the game, which stores each channel as one byte, channels are not masked here, so
		// a value past 255 spills into the next.
		this.color = alpha << 24 | red << 16 | green << 8 | blue;
		return this;
	}

	public class_4588 method_22913(float u, float v) {
		this.u = u;
		this.v = v;
		return this;
	}

	public class_4588 method_22922(int overlay) {
		this.overlay = overlay;
		return this;
	}

	public class_4588 method_22916(int light) {
		this.light = light;
		return this;
	}

	public class_4588 method_23763(Matrix3f matrix, float x, float y, float z) {
		this.normal = matrix.transform(new Vector3f(x, y, z));
		return this;
	}

	public void method_1344() {
		this.vertices.add(new Vertex(this.position, this.color, this.u, this.v, this.overlay, this.light, this.normal));
	}

	public List<Vertex> getVertices() {
		return this.vertices;
	}

	public record Vertex(Vector3f position, int color, float u, float v, int overlay, int light, Vector3f normal) {
	}
}
