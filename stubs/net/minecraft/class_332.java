// Stand-in for the game: a draw context that paints the scaled screen into an image, over a grey scene.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class class_332 {
	private final BufferedImage image;

	public class_332(int width, int height) {
		this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		this.method_25294(0, 0, width, height, 0xFF808080);
	}

	public int method_51421() {
		return this.image.getWidth();
	}

	public int method_51443() {
		return this.image.getHeight();
	}

	public BufferedImage getImage() {
		return this.image;
	}

	/** Blends the colour over the rectangle. */
	public void method_25294(int x1, int y1, int x2, int y2, int argb) {
		Graphics2D graphics = this.image.createGraphics();
		graphics.setColor(new Color(argb, true));
		graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
		graphics.dispose();
	}

	/** Draws the part from (u, v) of size width by height of the texture, the whole counting as textureWidth by textureHeight. */
	public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		String path = "assets/" + texture.namespace() + "/" + texture.path();
		BufferedImage source;
		try (InputStream in = class_332.class.getClassLoader().getResourceAsStream(path)) {
			if (in == null) {
				throw new IllegalStateException("Missing texture " + texture);
			}
			source = ImageIO.read(in);
		} catch (IOException e) {
			throw new IllegalStateException("Unreadable texture " + texture, e);
		}
		double scaleX = (double) source.getWidth() / textureWidth;
		double scaleY = (double) source.getHeight() / textureHeight;
		Graphics2D graphics = this.image.createGraphics();
		graphics.drawImage(source, x, y, x + width, y + height,
			(int) (u * scaleX), (int) (v * scaleY), (int) ((u + width) * scaleX), (int) ((v + height) * scaleY), null);
		graphics.dispose();
	}

	public void write(File file) throws IOException {
		ImageIO.write(this.image, "png", file);
	}
}
