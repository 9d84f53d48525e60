package test.kb51.com.kb51sdk.util.snacks;

import java.io.IOException;
import java.io.Reader;

/**
 * Reader over a fixed String, with mark/reset and peek. All state changes hold the Reader's lock.
 * A null str means the reader is closed.
 */
public class StringCharReader extends Reader {

	/**
	 * The string being read.
	 */
	private String str;

	/**
	 * The number of characters in the string.
	 */
	private int length;

	/**
	 * The current read position in the string.
	 */
	private int position = 0;

	/**
	 * The position of the mark in the string.
	 */
	private int markPosition = 0;

	/**
	 * @param str
	 *            String providing the character stream.
	 */
	public StringCharReader(String str) {
		this.str = str;
		this.length = str.length();
	}

	/**
	 * Check to make sure that the stream has not been closed.
	 */
	private void ensureOpen() throws IOException {
		if (str == null)
			throw new IOException("Stream closed");
	}
	
    /**
     * Returns the next char without advancing, or -1 at the end.
     */
    public int peek() throws IOException
    {
        synchronized (lock)
        {
            ensureOpen();
            if (this.position >= this.length)
                return -1;
            else
                return this.str.charAt(this.position);
        }
    }

	/**
	 * Closes the stream and releases any system resources associated with it.
	 * Once the stream has been closed, further read(), ready(), mark(), reset()
	 * or skip() invocations will throw an IOException. Closing a previously
	 * closed stream has no effect.
	 */
	@Override
	public void close() {
		// Nulling str is the closed flag that ensureOpen checks. Repeated calls do nothing more.
		str = null;
	}

	/**
	 * Marks the present position in the stream. Subsequent calls to reset() will
	 * reposition the stream to this point.
	 * 
	 * @param readAheadLimit
	 *            Limit on the number of characters that may be read while still
	 *            preserving the mark. Because the stream's input comes from a
	 *            string, there is no actual limit, so this argument must not
	 *            be negative, but is otherwise ignored.
	 * @throws IllegalArgumentException
	 *             If readAheadLimit is < 0
	 * @throws IOException
	 *             If an I/O error occurs
	 */
	@Override
	public void mark(int readAheadLimit) throws IOException {
		if (readAheadLimit < 0) {
			throw new IllegalArgumentException("Read-ahead limit < 0");
		}
		synchronized (lock) {
			ensureOpen();
			markPosition = position;
		}
	}

	/**
	 * @return true if and only if this stream supports the mark() operation,
	 *         which it does.
	 */
	@Override
	public boolean markSupported() {
		return true;
	}

	/**
	 * Reads a single character.
	 * 
	 * @return The character read, as an integer in the range 0 to 65535
	 *         (0x00-0xffff), or -1 if the end of the stream has been reached
	 * @exception IOException
	 *                If an I/O error occurs
	 */
	@Override
	public int read() throws IOException {
		synchronized (lock) {
			ensureOpen();
			if (position >= length)
				return -1;
			return str.charAt(position++);
		}
	}

	/**
	 * Reads characters into a portion of an array.
	 * 
	 * @param cbuf
	 *            Destination buffer
	 * @param off
	 *            Offset at which to start storing characters
	 * @param len
	 *            Maximum number of characters to read
	 * @return The number of characters read, or -1 if the end of the stream has
	 *         been reached
	 * @exception IOException
	 *                If an I/O error occurs
	 */
	@Override
	public int read(char cbuf[], int off, int len) throws IOException {
		synchronized (lock) {
			ensureOpen();
			// The (off + len) < 0 test catches int overflow when the sum passes Integer.MAX_VALUE.
			if ((off < 0) || (off > cbuf.length) || (len < 0)
					|| ((off + len) > cbuf.length) || ((off + len) < 0)) {
				throw new IndexOutOfBoundsException();
			} else if (len == 0) {
				return 0;
			}
			// Checked after the len == 0 branch, so a zero-length read at the end returns 0, not
			// -1.
			if (position >= length)
				return -1;
			int n = Math.min(length - position, len);
			str.getChars(position, position + n, cbuf, off);
			position += n;
			return n;
		}
	}

	/**
	 * @return always true
	 * @throws IOException
	 *             If the stream is closed
	 */
	@Override
	public boolean ready() throws IOException {
		synchronized (lock) {
			ensureOpen();
			return true;
		}
	}

	/**
	 * Resets the stream to the most recent mark, or to the beginning of the
	 * string if it has never been marked.
	 */
	@Override
	public void reset() throws IOException {
		synchronized (lock) {
			ensureOpen();
			// With no prior mark, markPosition is 0, so this rewinds to the start.
			position = markPosition;
		}
	}

	/**
	 * Skips the specified number of characters in the stream.
	 * 
	 * @param ns
	 *            Desired number of characters to skip
	 * @return The number of characters actually skipped.
	 * @exception IOException
	 *                If an I/O error occurs
	 */
	@Override
	public long skip(long ns) throws IOException {
		synchronized (lock) {
			ensureOpen();
			if (position >= length)
				return 0;
			// Clamped both ways. From position 5, ns = -8 gives n = -5 and moves to 0. At the end,
			// even a negative ns returns 0.
			long n = Math.min(length - position, ns);
			n = Math.max(-position, n);
			position += n;
			return n;
		}
	}
}
