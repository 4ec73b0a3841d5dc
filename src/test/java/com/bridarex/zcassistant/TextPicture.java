/*
 * Renders text as a PNG for the tests' ID-card photos: each line is drawn in black on a white
 * canvas sized to the number of lines, then encoded into a byte array.
 */
package com.bridarex.zcassistant;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/** A photo for the stand-in's OCR: the text's lines drawn big, black on white, as a PNG. */
public final class TextPicture {

    /**
     * The font size in pixels; it also sets the line pitch (twice this) and the left margin.
     */
    private static final int SIZE = 64;

    private TextPicture() {
    }

    /** The PNG of text (lines split at '\n'); "" gives a blank picture. */
    public static byte[] png(String text) {
        // Headless mode is set before any AWT object is made, so rendering works without a
        // display.
        System.setProperty("java.awt.headless", "true");
        // split drops trailing empty strings, so a final "\n" adds no line; "" gives one empty
        // line.
        String[] lines = text.split("\n");
        // The canvas is 1536 px wide and 128 px tall per line plus one; the five-line FRONT card
        // is 768 px tall.
        BufferedImage picture = new BufferedImage(SIZE * 24, SIZE * 2 * (lines.length + 1), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, picture.getWidth(), picture.getHeight());
        g.setColor(Color.BLACK);
        g.setFont(new Font("WenQuanYi Zen Hei", Font.PLAIN, SIZE));
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        for (int i = 0; i < lines.length; i++) {
            // Line i has its baseline at 128*(i+1): the first line at y=128 and the fifth at
            // y=640, which leaves a line's height of margin below.
            g.drawString(lines[i], SIZE, SIZE * 2 * (i + 1));
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "png", out);
        } catch (IOException e) {
            // Writing to a memory stream is not expected to fail, so an IOException is rethrown
            // unchecked.
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
