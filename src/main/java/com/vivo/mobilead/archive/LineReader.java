/*
 * Reads lines of text from a byte stream through its own buffer, splitting on LF and dropping a CR
 * just before it. readLine first scans the current buffer. When a line crosses the buffer end, it
 * gathers the pieces in a growing byte array while fill reloads the buffer. Reading and closing
 * both lock on the wrapped stream, and a null buffer marks the reader as closed.
 */
package com.vivo.mobilead.archive;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import app.crypto.StringDecryptor;

class LineReader implements Closeable {
    private final InputStream in;
    private final Charset charset;
    private byte[] buf;
    private int pos;
    private int limit;

    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    public static Charset getCharset(LineReader lineReader) {
        return lineReader.charset;
    }

    /**
     * A null stream or charset throws NullPointerException. A negative capacity, or any charset
     * other than IoUtils.charset, throws IllegalArgumentException.
     */
    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in != null && charset != null) {
            if (capacity < 0) {
                throw new IllegalArgumentException(StringDecryptor.decrypt(new byte[]{}, 105));
            } else if (!charset.equals(IoUtils.charset)) {
                throw new IllegalArgumentException(StringDecryptor.decrypt(new byte[]{}, 140));
            } else {
                this.in = in;
                this.charset = charset;
                this.buf = new byte[capacity];
            }
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Example: with buffer bytes "ab\r\ncd" and pos 0, the LF is found at 3 and byte 2 is a CR, so
     * the line is "ab" and pos becomes 4. At end of stream fill throws EOFException, so bytes
     * after the last LF are never returned as a line.
     */
    public String readLine() throws IOException {
        synchronized(this.in) {
            if (this.buf == null) {
                throw new IOException(StringDecryptor.decrypt(new byte[]{}, 84));
            } else {
                if (this.pos >= this.limit) {
                    this.fill();
                }

                int end;
                for(end = this.pos; end != this.limit; ++end) {
                    if (this.buf[end] == 10) {
                        // The end != pos test keeps an empty line from looking at a byte before
                        // pos, so only a CR inside this line is dropped.
                        int lineEnd = end != this.pos && this.buf[end - 1] == 13 ? end - 1 : end;
                        String res = new String(this.buf, this.pos, lineEnd - this.pos, this.charset.name());
                        this.pos = end + 1;
                        return res;
                    }
                }

                // Sized for the leftover bytes plus some room for the continuation.
                ByteArrayOutputStream out = new ByteArrayOutputStream(this.limit - this.pos + 80) {
                    @Override
                    public String toString() {
                        // Strips a CR that ended an earlier chunk when the LF opened the next one,
                        // a case the in-buffer check above cannot see.
                        int length = this.count;
                        if (length > 0 && this.buf[length - 1] == 13) {
                            --length;
                        }

                        try {
                            return new String(this.buf, 0, length, LineReader.this.charset.name());
                        } catch (UnsupportedEncodingException e) {
                            throw new AssertionError(e);
                        }
                    }
                };

                while(true) {
                    out.write(this.buf, this.pos, this.limit - this.pos);
                    // limit is set to -1 before refilling, so if fill throws EOFException it stays
                    // -1 and isEof reports true.
                    this.limit = -1;
                    this.fill();

                    for(end = this.pos; end != this.limit; ++end) {
                        if (this.buf[end] == 10) {
                            if (end != this.pos) {
                                out.write(this.buf, this.pos, end - this.pos);
                            }

                            this.pos = end + 1;
                            return out.toString();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        // Only the first close releases the buffer and closes the stream; later calls do nothing.
        synchronized(this.in) {
            if (this.buf != null) {
                this.buf = null;
                this.in.close();
            }

        }
    }

    /**
     * Reads up to buf.length bytes. At end of stream it throws and leaves pos and limit untouched.
     */
    private void fill() throws IOException {
        int result = this.in.read(this.buf, 0, this.buf.length);
        if (result == -1) {
            throw new EOFException();
        } else {
            this.pos = 0;
            this.limit = result;
        }
    }

    /**
     * True only when end of stream was hit while a line was being continued across a refill. An
     * EOF on the first fill of readLine leaves it false.
     */
    public boolean isEof() {
        return this.limit == -1;
    }
}
