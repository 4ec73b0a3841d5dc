package com.bridarex.standin;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * The stand-in's text recognition: Debian's tesseract-ocr command (with its chi_sim data) reads
 * an uploaded picture. Used by recognitionImgs.do and openReg/uploadIdCardImg.do.
 */
final class Ocr {

    private static final long TIMEOUT_SECONDS = 30;

    private Ocr() {
    }

    /**
     * The text tesseract reads in the picture, one line per printed line, with spaces and tabs
     * dropped (it spaces out Chinese characters); "" when it reads none or the bytes are no picture.
     */
    static String read(byte[] picture) {
        File in = null;
        File out = null;
        try {
            in = File.createTempFile("standin-ocr", ".img");
            out = File.createTempFile("standin-ocr", ".txt");
            Files.write(in.toPath(), picture);
            Process p = new ProcessBuilder("tesseract", in.getPath(), "stdout", "-l", "chi_sim+eng")
                    .redirectOutput(out).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            if (!p.waitFor(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                p.destroyForcibly();
                throw new IllegalStateException("tesseract took over " + TIMEOUT_SECONDS + " s");
            }
            return new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8).replaceAll("[ \\t]", "").trim();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } finally {
            if (in != null) {
                in.delete();
            }
            if (out != null) {
                out.delete();
            }
        }
    }
}
