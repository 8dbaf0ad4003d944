/*
 * Drives a running Processing sketch from JUnit by injecting AWT key, mouse and wheel events, then
 * checks the sketch fields those events change. One sketch instance is launched once and shared by
 * every test, so tests run against whatever state earlier tests left. Some tests undo their
 * changes, such as flags flipped twice and NbPoint reset. send() blocks until two more frames are
 * drawn, so assertions read fields only after the events were handled.
 */
import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.*;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.*;
import processing.core.PApplet;

public class Mira_Gumowski_05Test {
	static Mira_Gumowski_05 sketch = new Mira_Gumowski_05();

	@BeforeClass
	public static void start() {
		PApplet.runSketch(new String[] { "Mira_Gumowski_05" }, sketch);
		// With no events, this only waits two frames, so the sketch is already drawing before the
		// first test.
		send();
	}

	// les événements sont traités après draw(): on attend deux images
	static void send(AWTEvent... events) {
		for (AWTEvent e : events) sketch.dispatchEvent(e);
		int end = sketch.frameCount + 2;
		while (sketch.frameCount < end) java.util.concurrent.locks.LockSupport.parkNanos(5000000);
	}

	static void keys(String chars) {
		for (char c : chars.toCharArray()) send(new KeyEvent(sketch, KeyEvent.KEY_PRESSED, 0, 0, 0, c));
	}

	static void click(int button) {
		// Press lands at a quarter of the width and height; release coordinates are not checked.
		send(new MouseEvent(sketch, MouseEvent.MOUSE_PRESSED, 0, 0, sketch.width / 4, sketch.height / 4, 1, false, button));
		send(new MouseEvent(sketch, MouseEvent.MOUSE_RELEASED, 0, 0, 0, 0, 1, false, button));
	}

	@Test
	public void leftPressSetsABAndRightPressSetsStartPoint() {
		click(MouseEvent.BUTTON1);
		assertArrayEquals(new float[] { -1, -1 }, new float[] { sketch.a, sketch.b }, 0.01f);
		click(MouseEvent.BUTTON3);
		assertArrayEquals(new float[] { -10, -10 }, new float[] { sketch.x0, sketch.y0 }, 0.1f);
	}

	@Test
	public void nDoublesAndBHalvesNbPointWhichNeverStaysAtZero() {
		int start = sketch.NbPoint;
		keys("n");
		assertEquals(2 * start, sketch.NbPoint);
		keys("b");
		assertEquals(start, sketch.NbPoint);
		while (sketch.NbPoint > 1) keys("b");
		keys("b");
		assertEquals(1, sketch.NbPoint);
		keys("n");
		assertEquals(2, sketch.NbPoint);
		sketch.NbPoint = start;
	}

	@Test
	public void keysFlipTheirFlags() {
		boolean[] flipped = { !sketch.displayInfo, !sketch.randomizer, !sketch.random0, !sketch.cls };
		keys("irtk");
		assertArrayEquals(flipped, new boolean[] { sketch.displayInfo, sketch.randomizer, sketch.random0, sketch.cls });
		// Pressing the same keys again flips each flag back for later tests.
		keys("irtk");
	}

	@Test
	public void wheelZooms() {
		float zoom = sketch.zoom;
		send(new MouseWheelEvent(sketch, MouseEvent.MOUSE_WHEEL, 0, 0, 9, 9, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 3));
		assertEquals(zoom * Math.exp(0.3), sketch.zoom, 0.001);
	}

	@Test
	public void spaceSavesTheFrameWithTheAttractor() throws Exception {
		int n = sketch.frameCount;
		keys(" ");
		File saved;
		while (!(saved = new File(sketch.sketchPath("mira-" + n + ".png"))).exists()) assertTrue(n++ < sketch.frameCount);
		java.awt.image.BufferedImage image = ImageIO.read(saved);
		saved.delete();
		assertEquals(sketch.width + "x" + sketch.height, image.getWidth() + "x" + image.getHeight());
		int coloured = 0;
		for (int rgb : image.getRGB(0, 0, sketch.width, sketch.height, null, 0, sketch.width))
			if (Color.RGBtoHSB(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255, null)[1] > 0.5f) coloured++;
		assertTrue(coloured > 100);
	}
}
